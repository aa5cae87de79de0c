// Stand-in (stubs/) for the gms OnCompleteListener: called once a task is complete.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
