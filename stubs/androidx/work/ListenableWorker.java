// Stand-in (stubs/) for AndroidX WorkManager's ListenableWorker: holds the context and parameters; Result carries the output data.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    private final Context appContext;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext;
    }

    public final Context getApplicationContext() {
        return appContext.getApplicationContext();
    }

    public abstract static class Result {
        public static Result success(Data outputData) {
            return new Success(outputData);
        }

        public static final class Success extends Result {
            private final Data outputData;

            Success(Data outputData) {
                this.outputData = outputData;
            }

            public Data getOutputData() {
                return outputData;
            }
        }
    }
}
