// Stand-in (stubs/) for AndroidX WorkManager's ListenableWorker: Result.success gives a Success, which carries nothing.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
    }

    public abstract static class Result {
        public static Result success(Data outputData) {
            return new Success(outputData);
        }

        public static final class Success extends Result {
            Success(Data outputData) {
            }
        }
    }
}
