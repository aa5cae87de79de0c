/*
 * Handles a finished Play Services Task in one of two ways, fixed by the action code given at
 * construction. With action 0 the task is a review-info request from the help screen: on success
 * its ReviewInfo starts the in-app review flow, and on failure an alert is shown. Any other action
 * passes the payload Intent to the IntentTaskService held as context, through finishIntent.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;

import app.review.ReviewFlowListener;
import app.service.IntentTaskService;

import com.galrifen.dogbreed.HelpActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class ActionCompleteListener implements OnCompleteListener {
    public final int action;

    public final Object payload;

    public final ContextWrapper context;

    public ActionCompleteListener(ContextWrapper context, Object payload, int action) {
        this.action = action;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final void onComplete(Task task) {
        // Each branch casts context and payload to the types it expects, so a caller must pair
        // action 0 with a HelpActivity and a ReviewManager, and any other action with an
        // IntentTaskService and an Intent.
        switch (this.action) {
            case 0:
                HelpActivity helpActivity = (HelpActivity) this.context;
                ReviewManager reviewManager = (ReviewManager) this.payload;
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    reviewManager.launchReviewFlow(helpActivity, reviewInfo).addOnCompleteListener(new ReviewFlowListener());
                    return;
                }
                new AlertDialog.Builder(helpActivity).setTitle("Wrong").setMessage("Failed").setPositiveButton(android.R.string.ok, null).show();
                return;
            default:
                IntentTaskService service = (IntentTaskService) this.context;
                Intent intent = (Intent) this.payload;
                service.finishIntent(intent);
                return;
        }
    }
}
