package com.video.removebackground.console_launcher;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.video.removebackground.console_launcher";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 9;
    public static final String VERSION_NAME = "Phosphors";
}
