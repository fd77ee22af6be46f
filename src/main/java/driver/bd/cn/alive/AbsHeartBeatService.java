/*
 * Subclasses supply the foreground start and stop, both timings, the heartbeat work and any extra
 * keep-alive step. onCreate calls onStartService and startArm in that order before scheduling the
 * first beat. Every onStartCommand repeats the foreground start, schedules the job again and
 * returns START_STICKY.
 */
package driver.bd.cn.alive;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * 心跳服务基类：启动后立即进入前台，延迟后按固定间隔回调 onHeartBeat，并用 JobScheduler 守护
 */
public abstract class AbsHeartBeatService extends Service {

    /**
     * Bound to the main looper, so onHeartBeat runs on the UI thread and must not block.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mHeartBeatTask = new Runnable() {
        @Override
        public void run() {
            onHeartBeat();
            // The task is posted again only after onHeartBeat returns, so a slow beat pushes later
            // ones back instead of overlapping them.
            mHandler.postDelayed(this, getHeartBeatMillis());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        onStartService();
        startArm();
        mHandler.postDelayed(mHeartBeatTask, getDelayExecutedMillis());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 每次启动都要及时进入前台
        onStartService();
        JobSchedulerService.scheduleJobService(this);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removing the pending task first keeps any beat from running after the service is torn
        // down.
        mHandler.removeCallbacks(mHeartBeatTask);
        onStopService();
        super.onDestroy();
    }

    // 服务启动（进入前台）
    public abstract void onStartService();

    // 服务停止
    public abstract void onStopService();

    // 首次心跳延迟
    public abstract long getDelayExecutedMillis();

    // 心跳间隔
    public abstract long getHeartBeatMillis();

    // 心跳回调
    public abstract void onHeartBeat();

    // 额外守护
    public abstract void startArm();
}
