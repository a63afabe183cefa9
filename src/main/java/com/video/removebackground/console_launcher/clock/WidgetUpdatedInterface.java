/*
 * Callback contract with one no-argument method, widgetDataUpdated.
 */
package com.video.removebackground.console_launcher.clock;

public interface WidgetUpdatedInterface {
    void widgetDataUpdated();
}
