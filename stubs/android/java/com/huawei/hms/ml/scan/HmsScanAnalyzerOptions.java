// Stand-in for Huawei Scan Kit's options (Scan Kit can't be had here): the ZXing-based ScanUtil
// reads every format ZXing knows whatever the mask, so neither the type mask nor photo mode is kept.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    private HmsScanAnalyzerOptions() {
    }

    public static class Creator {
        public Creator setHmsScanTypes(int type, int... more) {
            return this;
        }

        public Creator setPhotoMode(boolean photoMode) {
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
