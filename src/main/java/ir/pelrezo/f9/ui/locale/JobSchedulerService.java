/*
 * A JobService whose jobs end at once: onStartJob reports the job finished without rescheduling
 * and returns false, so no work stays running.
 */
package ir.pelrezo.f9.ui.locale;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

public class JobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        jobFinished(params, false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
    }
}
