// Stand-in for Huawei ML Kit (com.huawei.hms.mlsdk), not the real SDK.
package com.huawei.hms.mlsdk.imgseg;

/**
 * Carries only the analyzer type, while ML Kit's factory also sets the scene and exact or fast
 * mode.
 */
public class MLImageSegmentationSetting {
    public static final int BODY_SEG = 0;
    public static final int IMAGE_SEG = 1;
    public static final int HAIR_SEG = 2;

    private final int analyzerType;

    private MLImageSegmentationSetting(int analyzerType) {
        this.analyzerType = analyzerType;
    }

    public int getAnalyzerType() {
        return analyzerType;
    }

    public static class Factory {
        private int analyzerType = BODY_SEG;

        public Factory setAnalyzerType(int analyzerType) {
            this.analyzerType = analyzerType;
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(analyzerType);
        }
    }
}
