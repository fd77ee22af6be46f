/*
 * Exposes the daemon interval: 15 × 60 × 1000 = 900,000 milliseconds.
 */
package driver.bd.cn.alive;

/**
 * 守护任务的参数
 */
public class DaemonUtil {
    // 守护任务间隔：15 分钟（系统周期任务的下限）
    private static final long INTERVAL_TIME = 15 * 60 * 1000L;

    public static long getIntervalTime() {
        return INTERVAL_TIME;
    }
}
