// 替身：省级货运平台定位上报（未指定 SDK），只记住正在上报的运单并打日志
package driver.bd.cn.util.hdgq;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 运单开始/结束上报
 */
public class HdLocationUtil {
    private static final String TAG = "HdLocationUtil";
    /**
     * A lazily created singleton; getInstance does not use its context argument.
     */
    private static volatile HdLocationUtil sInstance;

    /**
     * An insertion-ordered set, so a waybill number started twice is kept once and copies list
     * numbers in start order.
     */
    private final Set<String> mWaybills = new LinkedHashSet<>();//正在上报的运单号

    private HdLocationUtil() {
    }

    public static HdLocationUtil getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HdLocationUtil.class) {
                if (sInstance == null) {
                    sInstance = new HdLocationUtil();
                }
            }
        }
        return sInstance;
    }

    // 发车：开始上报
    public synchronized void startOrder(String waybillNo, String startAddress, String endAddress,
                                        String settleCenterName, String carNumber) {
        // A null or empty waybill number is rejected with a warning and is not tracked.
        if (TextUtils.isEmpty(waybillNo)) {
            Log.w(TAG, "startOrder: 运单号为空");
            return;
        }
        mWaybills.add(waybillNo);
        Log.d(TAG, "startOrder: " + waybillNo + " " + startAddress + " -> " + endAddress
                + " " + settleCenterName + " " + carNumber);
    }

    // 到达：结束上报
    public synchronized void stopOrder(String waybillNo, String startAddress, String endAddress,
                                       String settleCenterName, String carNumber) {
        // A null or never-started waybill is only logged with a not-reporting marker; nothing
        // fails.
        boolean removed = waybillNo != null && mWaybills.remove(waybillNo);
        Log.d(TAG, "stopOrder: " + waybillNo + (removed ? "" : "（未在上报）") + " " + startAddress
                + " -> " + endAddress + " " + settleCenterName + " " + carNumber);
    }

    // 正在上报的运单号
    public synchronized Set<String> getReportingWaybills() {
        // Returns a copy taken under the lock, so callers can iterate it without touching the
        // tracked set.
        return new LinkedHashSet<>(mWaybills);
    }
}
