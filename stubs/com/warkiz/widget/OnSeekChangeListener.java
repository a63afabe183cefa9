// Small working replacement for the com.warkiz.widget seek bar library (not served by a registry):
// what the seek bar tells as the user moves it.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
