// Stand-in for Huawei Scan Kit's result (Scan Kit can't be had here): the decoded text.
package com.huawei.hms.ml.scan;

/**
 * Carries only the text. Scan Kit's result also gives the code format and corner points.
 */
public class HmsScan {
    public String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
