// Stand-in (stubs/) for the gms SuccessContinuation: maps a successful result to a new task.
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
