// Stand-in for AndroidX's JobIntentService: queues intents as JobScheduler work and handles each off the main thread.
package androidx.core.app;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.concurrent.Executor;

public abstract class JobIntentService extends JobService {
    /** Runs the work of each started job; a subclass or test may replace it. */
    public Executor workExecutor = AsyncTask.THREAD_POOL_EXECUTOR;

    public static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
        JobInfo jobInfo = new JobInfo.Builder(jobId, new ComponentName(context, cls)).build();
        context.getSystemService(JobScheduler.class).enqueue(jobInfo, new JobWorkItem(work));
    }

    protected abstract void onHandleWork(Intent intent);

    @Override
    public boolean onStartJob(JobParameters params) {
        workExecutor.execute(() -> {
            JobWorkItem item;
            while ((item = params.dequeueWork()) != null) {
                onHandleWork(item.getIntent());
                params.completeWork(item);
            }
            jobFinished(params, false);
        });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
