/*
 * Task completion listener whose onComplete ignores the task, so its result is dropped.
 */
package app.review;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReviewFlowListener implements OnCompleteListener {
    public ReviewFlowListener() {
    }

    @Override
    public final void onComplete(Task task) {
    }
}
