// Small working replacement for the com.warkiz.widget seek bar library (not served by a registry):
// a real SeekBar between min and max, built through the builder members this app calls, that
// reports the user's moves to an OnSeekChangeListener. Tick, indicator and size settings are
// taken and not drawn.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.SeekBar;

/**
 * The library's bar supports float progress, but this one is a platform `SeekBar` holding whole
 * numbers. `setProgress(float)` and the builder's max and min round their values, so 12.6 becomes
 * 13.
 */
public class IndicatorSeekBar extends SeekBar {
    private OnSeekChangeListener onSeekChangeListener;

    IndicatorSeekBar(Context context) {
        super(context);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && onSeekChangeListener != null) {
                    onSeekChangeListener.onSeeking(new SeekParams(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        onSeekChangeListener = listener;
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public void thumbColor(int color) {
        setThumbTintList(ColorStateList.valueOf(color));
    }

    public static class Builder {
        private final Context context;
        private float max = 100;
        private float min = 0;
        private float progress = 0;
        private int thumbColor;
        private int trackProgressColor;
        private int trackBackgroundColor;

        Builder(Context context) {
            this.context = context;
        }

        public Builder max(float max) { this.max = max; return this; }

        public Builder min(float min) { this.min = min; return this; }

        public Builder progress(float progress) { this.progress = progress; return this; }

        public Builder tickCount(int tickCount) { return this; }

        public Builder showIndicatorType(int type) { return this; }

        public Builder indicatorColor(int color) { return this; }

        public Builder indicatorTextColor(int color) { return this; }

        public Builder indicatorTextSize(int size) { return this; }

        public Builder thumbColor(int color) { this.thumbColor = color; return this; }

        public Builder thumbSize(int size) { return this; }

        public Builder trackProgressColor(int color) { this.trackProgressColor = color; return this; }

        public Builder trackProgressSize(int size) { return this; }

        public Builder trackBackgroundColor(int color) { this.trackBackgroundColor = color; return this; }

        public Builder trackBackgroundSize(int size) { return this; }

        public Builder onlyThumbDraggable(boolean only) { return this; }

        public IndicatorSeekBar build() {
            IndicatorSeekBar seekBar = new IndicatorSeekBar(context);
            seekBar.setMax(Math.round(max));
            seekBar.setMin(Math.round(min));
            seekBar.setProgress(progress);
            seekBar.thumbColor(thumbColor);
            seekBar.setProgressTintList(ColorStateList.valueOf(trackProgressColor));
            seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(trackBackgroundColor));
            return seekBar;
        }
    }
}
