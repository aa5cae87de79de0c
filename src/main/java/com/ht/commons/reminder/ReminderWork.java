/*
 * Background job that sends the reminder notification through the shared ReminderHelper, creating
 * that shared instance first if nothing has set it yet.
 */
package com.ht.commons.reminder;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import reminder.ReminderHelper;

public class ReminderWork extends Worker {
    public ReminderWork(final Context context, final WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        if(ReminderHelper.instance == null){
            ReminderHelper.instance = new ReminderHelper();
        }
        ReminderHelper.instance.sendNotification();

        // Reports success with no output data once sendNotification returns.
        return ListenableWorker.Result.success(Data.EMPTY);

    }
}
