// Stand-in (stubs/) for Play's ReviewManagerFactory: with no Play Store, a manager whose flows succeed and show nothing, like Play's testing fake; a test may set requestError to make requests fail, and launches counts the flows launched.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public final class ReviewManagerFactory {
    public static Exception requestError;
    public static int launches;

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                if (requestError != null) {
                    TaskCompletionSource<ReviewInfo> source = new TaskCompletionSource<>();
                    source.setException(requestError);
                    return source.getTask();
                }
                return Tasks.forResult(new ReviewInfo());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                launches++;
                return Tasks.forResult(null);
            }
        };
    }
}
