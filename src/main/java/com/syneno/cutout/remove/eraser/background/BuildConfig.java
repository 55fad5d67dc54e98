package com.syneno.cutout.remove.eraser.background;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.syneno.cutout.remove.eraser.background";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "v25.0";
    public static final int VERSION_CODE = 25;
}
