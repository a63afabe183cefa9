/*
 * Holds one clock widget's settings, with a colour list built from the background gradient.
 */
package com.video.removebackground.console_launcher.clock;

import android.graphics.Color;

import com.video.removebackground.console_launcher.lib.Gradient;

import java.util.ArrayList;
import java.util.List;

public class DataClock {
    public String nameWidget = "";
    public int corner_background = 50;
    public int alpha_background = 255;
    public String ratio_widget = "1_1";
    public String url_background_image = "";

    public int count_color = 1;
    Gradient backgroundGradient = new Gradient(Color.BLACK,Color.BLACK);
    List<Gradient> colors = new ArrayList<>();

    public DataClock(Gradient background){
        backgroundGradient = background;
        setCountColor(count_color);
    }

    /**
     * Appends rather than replaces: first the background gradient the constructor was given, then
     * size - 1 black gradients. The constructor's call with 1 adds just the background gradient,
     * so colors starts with one entry; a second call grows the list further.
     */
    public void setCountColor(int size){
        count_color=size;
        colors.add(backgroundGradient);
        for (int i = 1; i < count_color; i++) {
            colors.add(new Gradient(Color.BLACK,Color.BLACK));
        }
    }

    public static DataClock getInstasnt(){
        return new DataClock(new Gradient(Color.BLACK,Color.BLACK));
    }
}
