// Stand-in for the Google Mobile Ads SDK, not the real SDK.
package com.google.android.gms.ads.nativead;

/**
 * Holds only the AdChoices placement and media aspect ratio, unlike the SDK's options, which also
 * carry video and image settings.
 */
public class NativeAdOptions {
    public static final int ADCHOICES_TOP_RIGHT = 1;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT = 3;

    private final int adChoicesPlacement;
    private final int mediaAspectRatio;

    private NativeAdOptions(int adChoicesPlacement, int mediaAspectRatio) {
        this.adChoicesPlacement = adChoicesPlacement;
        this.mediaAspectRatio = mediaAspectRatio;
    }

    public int getAdChoicesPlacement() {
        return adChoicesPlacement;
    }

    public int getMediaAspectRatio() {
        return mediaAspectRatio;
    }

    public static class Builder {
        private int adChoicesPlacement = ADCHOICES_TOP_RIGHT;
        private int mediaAspectRatio;

        public Builder setAdChoicesPlacement(int placement) {
            adChoicesPlacement = placement;
            return this;
        }

        public Builder setMediaAspectRatio(int ratio) {
            mediaAspectRatio = ratio;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(adChoicesPlacement, mediaAspectRatio);
        }
    }
}
