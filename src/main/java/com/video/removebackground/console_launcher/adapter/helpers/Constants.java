package com.video.removebackground.console_launcher.adapter.helpers;

/**
 * Settings of the photo picker that outlive one screen.
 */
public class Constants {
    /**
     * The "limit" extra of the picker's last start, 10 when absent.
     */
    public static int limit = 10;
}
