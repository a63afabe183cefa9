/*
 * Holds one listed app as immutable values: every field is final and set once by the constructor,
 * and the getters return them unchanged.
 */
package com.video.removebackground.console_launcher;

import android.graphics.drawable.Drawable;

/**
 * One installed app as the launcher lists it; typeApp is "1" for a game and "0" otherwise.
 */
public class AppModel {
    private final String packageName;
    private final String appName;
    private final Drawable icon;
    private final String version;
    private final boolean isSystemApp;
    private final String typeApp;

    /**
     * Stores each argument as given, with no null checks; the icon reference itself is kept, so
     * the caller's Drawable is the one this model holds.
     */
    public AppModel(String packageName, String appName, Drawable icon, String version, boolean isSystemApp, String typeApp) {
        this.packageName = packageName;
        this.appName = appName;
        this.icon = icon;
        this.version = version;
        this.isSystemApp = isSystemApp;
        this.typeApp = typeApp;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersion() {
        return version;
    }

    public String getTypeApp() {
        return typeApp;
    }
}
