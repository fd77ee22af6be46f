/*
 * Keeps a JobScheduler job that calls DaemonHolder.startService whenever the system starts or
 * stops it. scheduleJobService sizes the job from DaemonUtil's interval. On 7.0 and later it is a
 * one-shot job with a latency window, on 5.0 to 6.x a periodic job, and before 5.0 nothing is
 * scheduled.
 */
package driver.bd.cn.alive;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public class JobSchedulerService extends JobService {

    private static final int JOB_ID = 10000;

    @SuppressLint("WrongConstant")
    public static void scheduleJobService(Context context){
        boolean isSuccess = false;
        // 5.0以上使用JobScheduler
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobInfo.Builder builder = new JobInfo.Builder(JOB_ID,
                    new ComponentName(context, JobSchedulerService.class));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setMinimumLatency(DaemonUtil.getIntervalTime());// 设置任务运行最少间隔时间
                // Example: an interval of 60000 ms lets the job run after 60 s and forces it to
                // run by 120 s.
                builder.setOverrideDeadline(DaemonUtil.getIntervalTime() * 2);// 设置任务最晚运行时间
                builder.setBackoffCriteria(DaemonUtil.getIntervalTime(), JobInfo.BACKOFF_POLICY_LINEAR);// 设置退避算法
            } else {
                builder.setPeriodic(DaemonUtil.getIntervalTime()); // 7.0以下设置运行间隔时间
            }
            builder.setPersisted(true); // 设置设备重启后,是否重新执行任务
            JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (scheduler != null) {
                // Clears every job this app has scheduled, not just JOB_ID, so repeated calls
                // leave a single job.
                scheduler.cancelAll();
                isSuccess = (scheduler.schedule(builder.build()) == JobScheduler.RESULT_SUCCESS);
            }
        }
        // isSuccess stays false below API 21 or when no scheduler service is returned.
        if (isSuccess){
            Log.d("--TAG--", "scheduleJobService: Scheduler Success!");
        }else {
            Log.d("--TAG--", "scheduleJobService: Scheduler Failed!");
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d("--TAG--", "onStartJob: ");
        DaemonHolder.startService();
        // Returning false marks the work finished on return, so jobFinished is never needed.
        return false; // 任务是否为异步执行
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d("--TAG--", "onStopJob: ");
        DaemonHolder.startService();
        return false; // 返回true,系统会根据退避算法重新调度这个Job
    }
}
