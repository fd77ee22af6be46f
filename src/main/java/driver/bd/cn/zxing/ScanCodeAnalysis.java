/*
 * Takes scanned code text, replaces null or empty text with a fixed placeholder, logs it under the
 * class tag and passes it on to showResultDialog.
 */
package driver.bd.cn.zxing;

import android.text.TextUtils;
import android.util.Log;

public class ScanCodeAnalysis {
    private final static String TAG = "ScanCodeAnalysis";
    private CaptureActivity mCaptureActivity;

    public ScanCodeAnalysis(CaptureActivity captureActivity) {
        this.mCaptureActivity = captureActivity;

    }

    public void codeAnalysis(String barCode) {
        // TextUtils.isEmpty treats null and "" the same, so both are replaced.
        if (TextUtils.isEmpty(barCode)) {
            barCode = "无效二维码";
        }
        Log.d(TAG, "codeAnalysis:barCode=" + barCode);
        showResultDialog(barCode);
    }

    private void showResultDialog(String result) {
    }
}
