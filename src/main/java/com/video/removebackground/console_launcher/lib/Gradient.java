package com.video.removebackground.console_launcher.lib;

/**
 * Two colours of a left-to-right gradient; equal colours make a plain colour.
 */
public class Gradient {
    private final int color1;
    private final int color2;

    /**
     * Packed ARGB ints, as Color.parseColor returns; the pair never changes once built.
     */
    public Gradient(int color1, int color2) {
        this.color1 = color1;
        this.color2 = color2;
    }

    public int getColor1() {
        return color1;
    }

    public int getColor2() {
        return color2;
    }
}
