/*
 * Holds the one static settings object that the widget provider and its update tasks read and
 * write.
 */
package com.video.removebackground.console_launcher.clock;

import android.graphics.Color;

import com.video.removebackground.console_launcher.lib.Gradient;

public class ConstantData {
    public static DataClock dataClockSetting = new DataClock(new Gradient(Color.BLACK,Color.BLACK));
}
