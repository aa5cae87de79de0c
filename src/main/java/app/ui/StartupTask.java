package app.ui;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.ht.commons.reminder.ReminderWork;

import java.util.concurrent.TimeUnit;

import app.support.BillingApplication;

/**
 * Run once on a worker thread when the application starts: schedules the daily reminder, keeping
 * the one already scheduled.
 */
public final class StartupTask implements Runnable {
    @Override
    public final void run() {
        WorkManager.getInstance(BillingApplication.appContext).enqueueUniquePeriodicWork("ReminderWork",
                ExistingPeriodicWorkPolicy.KEEP, new PeriodicWorkRequest.Builder(ReminderWork.class, 1, TimeUnit.DAYS).build());
    }
}
