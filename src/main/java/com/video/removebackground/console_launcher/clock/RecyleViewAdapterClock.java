/*
 * Feeds a RecyclerView of clock-widget setting rows, one row per label in the list, and builds
 * each row's controls entirely in code inside a horizontally scrolling strip. onBindViewHolder
 * clears the row's container and, by the label text, fills it with background swatches,
 * number-colour swatches, gradient tiles or a single seek bar. Each control that binding creates
 * reports taps or drags straight to the SettingClockWidgetScreen that owns the adapter. All sizes
 * are fractions of that screen's static witdhScreen and heightScreen, so those must be set before
 * the first row is built. Seek-bar positions live in adapter fields and outlast row recycling.
 */
package com.video.removebackground.console_launcher.clock;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.video.removebackground.console_launcher.R;
import com.video.removebackground.console_launcher.Util;
import com.video.removebackground.console_launcher.lib.Gradient;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.List;

/**
 * One adapter serves every row, and each row is told apart only by its label string, so renaming a
 * label in the activity's list changes which controls that row shows.
 */
public class RecyleViewAdapterClock extends RecyclerView.Adapter<RecyleViewAdapterClock.MyViewHolder> {
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder inflates the same layout
     * whatever code it receives.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_AD_VIEW_TYPE = 1;
    private static final int COLOR = 2;

    private static final int MY_AD = 4;

    /**
     * The caller's own list is kept, not a copy, so item count and labels follow whatever the
     * activity later puts in it.
     */
    private List<String> listData;
    /**
     * Receiver of every click and seek callback and the Context used to create every view here.
     */
    private SettingClockWidgetScreen activity;
    /**
     * Written by each MyViewHolder constructor as the full screen width, and read back there to
     * size the card, content area and scroll strip.
     */
    int itemWidth;
    /**
     * Reassigned by every swatch builder, so it only ever refers to the swatch built most
     * recently.
     */
    ImageView imageView;

    // Item background
    String[] backgroundColors = {"tran", "pic",
            "#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
            "#ffee90", "#ffd700", "#daa520", "#b8860b",
            "#ccff66", "#adff2f", "#01fa9a", "#01ff7f", "#01ff00", "#32cd32", "#3cb371",
            "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",
            "#ffcccc", "#ff9999", "#ff3333", "#ff0033", "#cc0033",
            "#f3cebd", "#ebc243", "#404041", "#72c2bd", "#f96f7e", "#aeed9e",


    };

    // Text Color
    String[] numberColors = {"#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
            "#ffee90", "#ffd700", "#daa520", "#b8860b",
            "#ccff66", "#adff2f", "#01fa9a", "#01ff7f", "#01ff00", "#32cd32", "#3cb371",
            "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",
            "#ffcccc", "#ff9999", "#ff3333", "#ff0033", "#cc0033",
            "#f3cebd", "#ebc243", "#404041", "#72c2bd", "#f96f7e", "#aeed9e",};


    /**
     * Slider position from 0 to 100 for the corner bar; updated while dragging so that a rebuilt
     * bar reopens at the last value instead of 50.
     */
    int cornerProgress = 50;
    /**
     * Slider position from 0 to 100 for the alpha bar; it is scaled to 0..255 only when passed to
     * the activity, so this field stays on the 0..100 scale.
     */
    int alphaProgress = 100;


    /**
     * Stores references only; no views are built until rows are bound.
     */
    public RecyleViewAdapterClock(SettingClockWidgetScreen activity, List<String> listData) {

        this.listData = listData;
        this.activity = activity;
    }

    /**
     * Shortens a count by checking thresholds from largest to smallest, so the first that fits
     * wins: 1,500 gives "1.5K", 150,000 gives "1.5L", 2,300,000 gives "2.3M", and anything below
     * 1,000 (negatives included) is returned unchanged. String.format uses the default locale, so
     * the decimal mark may be a comma.
     */
    public static String convertNumberToCharactor(long number) {
        if (number >= 1000000000) {
            return String.format("%.1fB", (double) number / 1000000000D);
        } else if (number >= 1000000) {
            return String.format("%.1fM", (double) number / 1000000D);
        } else if (number >= 100000) {
            return String.format("%.1fL", (double) number / 100000D);
        } else if (number >= 1000) {
            return String.format("%.1fK", (double) number / 1000D);
        } else {
            return String.valueOf(number);
        }
    }


    /**
     * Adds one full-width strip holding a 0..100 slider that drives background opacity; the strip
     * is 12% of screen height so it fills most of the 15% row.
     */
    public void addAlphaBackground(LinearLayout layoutItem) {
        FrameLayout layoutProgress = new FrameLayout(activity);
        LinearLayout.LayoutParams layoutParamsRow1 = new LinearLayout.LayoutParams(SettingClockWidgetScreen.witdhScreen,
                (int) (SettingClockWidgetScreen.heightScreen * 0.12));
        layoutParamsRow1.gravity = Gravity.CENTER;
        layoutParamsRow1.setMargins((int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0,
                (int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0);
        layoutProgress.setLayoutParams(layoutParamsRow1);
        layoutItem.addView(layoutProgress);
        // Built with ten ticks over 0..100 and started at the saved alphaProgress, so recycling a
        // row does not reset the user's choice.
        IndicatorSeekBar seekBar = IndicatorSeekBar.with(activity)
                .max(100)
                .min(0)
                .progress(alphaProgress)
                .tickCount(10)
                .showIndicatorType(2)
                .indicatorColor(Color.BLUE)
                .indicatorTextColor(Color.WHITE)
                .indicatorTextSize(13)
                .thumbColor(Color.BLUE)
                .thumbSize(14)
                .trackProgressColor(Color.BLUE)
                .trackProgressSize(4)

                .trackBackgroundColor(Color.BLUE)
                .trackBackgroundSize(2)
                .onlyThumbDraggable(false)
                .build();

        // The bar takes 80% of the screen width and is centred in its strip, leaving a margin on
        // both sides.
        FrameLayout.LayoutParams layoutParamsRow2 = new FrameLayout.LayoutParams((int) (SettingClockWidgetScreen.witdhScreen * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsRow2.gravity = Gravity.CENTER;
        seekBar.setLayoutParams(layoutParamsRow2);
        seekBar.setProgress(alphaProgress);
        seekBar.thumbColor(Color.BLUE);
        seekBar.setEnabled(true);

        layoutProgress.addView(seekBar);

        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Saved before notifying the activity so a rebind during the callback would still
                // start the bar at this value.
                alphaProgress = seekParams.progress;
                // Integer scaling from percent to an 8-bit alpha: 100 gives 255, 50 gives 12750 /
                // 100 = 127, 0 gives 0.
                activity.clickChangeAlphaBackground(alphaProgress * 255 / 100);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });
    }

    /**
     * Same strip and slider as the alpha bar, but the value drives corner rounding and starts from
     * cornerProgress.
     */
    public void addBorerConterBar(LinearLayout layoutItem) {
        FrameLayout layoutProgress = new FrameLayout(activity);
        LinearLayout.LayoutParams layoutParamsRow1 = new LinearLayout.LayoutParams(SettingClockWidgetScreen.witdhScreen,
                (int) (SettingClockWidgetScreen.heightScreen * 0.12));
        layoutParamsRow1.gravity = Gravity.CENTER;
        layoutParamsRow1.setMargins((int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0,
                (int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0);
        layoutProgress.setLayoutParams(layoutParamsRow1);
        layoutItem.addView(layoutProgress);
        IndicatorSeekBar seekBar = IndicatorSeekBar.with(activity)
                .max(100)
                .min(0)
                .progress(cornerProgress)
                .tickCount(10)
                .showIndicatorType(2)
                .indicatorColor(Color.BLUE)
                .indicatorTextColor(Color.WHITE)
                .indicatorTextSize(13)

                .thumbColor(Color.BLUE)
                .thumbSize(14)
                .trackProgressColor(Color.BLUE)
                .trackProgressSize(4)
                .trackBackgroundColor(Color.BLUE)
                .trackBackgroundSize(2)

                .onlyThumbDraggable(false)
                .build();

        FrameLayout.LayoutParams layoutParamsRow2 = new FrameLayout.LayoutParams((int) (SettingClockWidgetScreen.witdhScreen * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsRow2.gravity = Gravity.CENTER;
        seekBar.setLayoutParams(layoutParamsRow2);
        seekBar.setProgress(cornerProgress);
        seekBar.thumbColor(Color.BLUE);
        seekBar.setEnabled(true);

        layoutProgress.addView(seekBar);

        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Stored so the next bind of this row restores the slider at the dragged position.
                cornerProgress = seekParams.progress;
                // Passed on unscaled, so the activity receives a plain 0..100 value.
                activity.clickChangeCornerBackground(cornerProgress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });
    }

    /**
     * Adds one square tile painted with a two-colour gradient; tapping anywhere on the tile
     * applies that gradient.
     */
    public void addButtonGradient(LinearLayout layoutItem, Gradient gradient, int checkSelect) {
        // Only a checkSelect below 0 or above the list size skips the tile; bind passes 0, so
        // every gradient gets a tile.
        if ((checkSelect < 0) || (checkSelect > SettingClockWidgetScreen.listGradient.size())) {

        } else {
            FrameLayout btParent = new FrameLayout(activity);
            // The tile is a square of 8% screen height, for example 160 by 160 pixels when
            // heightScreen is 2000.
            LinearLayout.LayoutParams layoutParamsBtParent = new LinearLayout.LayoutParams((int) (SettingClockWidgetScreen.heightScreen * 0.08),
                    (int) (SettingClockWidgetScreen.heightScreen * 0.08));
            layoutParamsBtParent.gravity = Gravity.CENTER;
            layoutParamsBtParent.setMargins((int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0,
                    (int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0);
            btParent.setLayoutParams(layoutParamsBtParent);

            layoutItem.addView(btParent);

            CardView cardViewPlus = new CardView(activity);
            FrameLayout.LayoutParams layoutparamCardViewPlus = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutparamCardViewPlus.gravity = Gravity.CENTER;
            cardViewPlus.setLayoutParams(layoutparamCardViewPlus);
            btParent.addView(cardViewPlus);
            cardViewPlus.setRadius((int) (SettingClockWidgetScreen.witdhScreen * 0.01));
            cardViewPlus.setUseCompatPadding(true);
            cardViewPlus.setElevation((int) (SettingClockWidgetScreen.witdhScreen * 0.005));

            imageView = new ImageView(activity);
            FrameLayout.LayoutParams layoutParamsIvItemSelected = new FrameLayout.LayoutParams(
                    (int) (SettingClockWidgetScreen.heightScreen * 0.08), (int) (SettingClockWidgetScreen.heightScreen * 0.08));
            layoutParamsIvItemSelected.gravity = Gravity.CENTER;
            imageView.setLayoutParams(layoutParamsIvItemSelected);
            cardViewPlus.addView(imageView);
            // The gradient runs left to right from getColor1 to getColor2 with square corners;
            // rounding comes from the surrounding CardView radius.
            int[] colors = new int[2];
            colors[0] = gradient.getColor1();
            colors[1] = gradient.getColor2();
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gradientDrawable.setCornerRadius(0F);
            imageView.setBackground(gradientDrawable);


            // The listener sits on the outer frame and captures this tile's gradient, so each tile
            // reports its own entry.
            btParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    activity.clickChangeGradientBackground(gradient);
                }
            });
        }
    }

    /**
     * Builds a plain colour swatch of the same size as the background swatches but attaches no
     * click handling, so it is display only.
     */
    public void addButtonTypeArtColor(LinearLayout layoutItem, String color, int checkSelect) {
        FrameLayout btParent = new FrameLayout(activity);
        LinearLayout.LayoutParams layoutParamsBtParent = new LinearLayout.LayoutParams((int) (SettingClockWidgetScreen.heightScreen * 0.08),
                (int) (SettingClockWidgetScreen.heightScreen * 0.08));
        layoutParamsBtParent.gravity = Gravity.CENTER;
        layoutParamsBtParent.setMargins((int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0,
                (int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0);
        btParent.setLayoutParams(layoutParamsBtParent);
        layoutItem.addView(btParent);

        CardView cardViewPlus = new CardView(activity);
        FrameLayout.LayoutParams layoutparamCardViewPlus = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutparamCardViewPlus.gravity = Gravity.CENTER;
        cardViewPlus.setLayoutParams(layoutparamCardViewPlus);
        btParent.addView(cardViewPlus);
        cardViewPlus.setRadius((int) (SettingClockWidgetScreen.witdhScreen * 0.01));
        cardViewPlus.setUseCompatPadding(true);
        cardViewPlus.setElevation((int) (SettingClockWidgetScreen.witdhScreen * 0.005));

        imageView = new ImageView(activity);
        FrameLayout.LayoutParams layoutParamsIvItemSelected = new FrameLayout.LayoutParams(
                (int) (SettingClockWidgetScreen.heightScreen * 0.08), (int) (SettingClockWidgetScreen.heightScreen * 0.08));
        layoutParamsIvItemSelected.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParamsIvItemSelected);
        cardViewPlus.addView(imageView);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so color
        // must be a colour string.
        imageView.setBackgroundColor(Color.parseColor(color));

    }

    /**
     * Builds a square tile showing the bundled pick.png asset at 4.5% of screen height, smaller
     * than the tile, with no corner radius set on its card.
     */
    public void addButtonTypeArtColorPick1(LinearLayout layoutItem, String color, int checkSelect) {
        FrameLayout btParent = new FrameLayout(activity);
        LinearLayout.LayoutParams layoutParamsBtParent = new LinearLayout.LayoutParams((int) (SettingClockWidgetScreen.heightScreen * 0.08),
                (int) (SettingClockWidgetScreen.heightScreen * 0.08));
        layoutParamsBtParent.gravity = Gravity.CENTER;
        layoutParamsBtParent.setMargins((int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0,
                (int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0);
        btParent.setLayoutParams(layoutParamsBtParent);

        layoutItem.addView(btParent);

        CardView cardViewPlus = new CardView(activity);
        FrameLayout.LayoutParams layoutparamCardViewPlus = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutparamCardViewPlus.gravity = Gravity.CENTER;
        cardViewPlus.setLayoutParams(layoutparamCardViewPlus);
        btParent.addView(cardViewPlus);

        cardViewPlus.setUseCompatPadding(true);
        cardViewPlus.setElevation((int) (SettingClockWidgetScreen.witdhScreen * 0.005));

        imageView = new ImageView(activity);
        FrameLayout.LayoutParams layoutParamsIvItemSelected = new FrameLayout.LayoutParams(
                (int) (SettingClockWidgetScreen.heightScreen * 0.045), (int) (SettingClockWidgetScreen.heightScreen * 0.045));
        layoutParamsIvItemSelected.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParamsIvItemSelected);
        cardViewPlus.addView(imageView);

        Glide.with(activity)
                .load(Uri.parse("file:///android_asset/logomaker/pick.png")) // Uri of the picture
                .into(imageView);

        // The listener is empty, so a tap on this tile changes nothing.
        btParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Builds a wider tile, 13% by 8% of screen height, with a two-line text label instead of a
     * swatch; it has no click listener.
     */
    public void addButtonTypeImageOrginalBlur_and_Gray(LinearLayout layoutItem, String color, int checkSelect) {
        FrameLayout btParent = new FrameLayout(activity);
        LinearLayout.LayoutParams layoutParamsBtParent = new LinearLayout.LayoutParams((int) (SettingClockWidgetScreen.heightScreen * 0.13),
                (int) (SettingClockWidgetScreen.heightScreen * 0.08));
        layoutParamsBtParent.gravity = Gravity.CENTER;
        layoutParamsBtParent.setMargins((int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0,
                (int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0);
        btParent.setLayoutParams(layoutParamsBtParent);
        layoutItem.addView(btParent);

        CardView cardViewPlus = new CardView(activity);
        FrameLayout.LayoutParams layoutparamCardViewPlus = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutparamCardViewPlus.gravity = Gravity.CENTER;
        cardViewPlus.setLayoutParams(layoutparamCardViewPlus);
        btParent.addView(cardViewPlus);
        cardViewPlus.setRadius((int) (SettingClockWidgetScreen.witdhScreen * 0.01));
        cardViewPlus.setUseCompatPadding(true);
        cardViewPlus.setElevation((int) (SettingClockWidgetScreen.witdhScreen * 0.005));

        // Created with wrap-content size so the label keeps its natural size and sits centred in
        // the card.
        TextView textView = Util.createTextViewCenter(activity, 0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        textView.setText("Blur\n&GrayScale");
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);

        cardViewPlus.addView(textView);

    }

    /**
     * Adds one background choice; the sentinels "tran" and "pic" are tested before any colour
     * parsing because Color.parseColor would throw on them.
     */
    public void addItemColorBackground(LinearLayout layoutItem, String color, int checkSelect) {
        // "tran" shows the bundled transparent.png asset and, when tapped, asks the activity to
        // clear the background colour.
        if (color.equals("tran")) {
            FrameLayout btParent = new FrameLayout(activity);
            LinearLayout.LayoutParams layoutParamsBtParent = new LinearLayout.LayoutParams((int) (SettingClockWidgetScreen.heightScreen * 0.08),
                    (int) (SettingClockWidgetScreen.heightScreen * 0.08));
            layoutParamsBtParent.gravity = Gravity.CENTER;
            layoutParamsBtParent.setMargins((int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0,
                    (int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0);
            btParent.setLayoutParams(layoutParamsBtParent);
            layoutItem.addView(btParent);

            CardView cardViewPlus = new CardView(activity);
            FrameLayout.LayoutParams layoutparamCardViewPlus = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutparamCardViewPlus.gravity = Gravity.CENTER;
            cardViewPlus.setLayoutParams(layoutparamCardViewPlus);
            btParent.addView(cardViewPlus);
            cardViewPlus.setRadius((int) (SettingClockWidgetScreen.witdhScreen * 0.01));
            cardViewPlus.setUseCompatPadding(true);
            cardViewPlus.setElevation((int) (SettingClockWidgetScreen.witdhScreen * 0.005));

            imageView = new ImageView(activity);
            FrameLayout.LayoutParams layoutParamsIvItemSelected = new FrameLayout.LayoutParams(
                    (int) (SettingClockWidgetScreen.heightScreen * 0.08), (int) (SettingClockWidgetScreen.heightScreen * 0.08));
            layoutParamsIvItemSelected.gravity = Gravity.CENTER;
            imageView.setLayoutParams(layoutParamsIvItemSelected);
            cardViewPlus.addView(imageView);

            Glide.with(activity)
                    .load(Uri.parse("file:///android_asset/icon/transparent.png")) // Uri of the picture
                    .into(imageView);

            // Here and in the other two branches the listener is on the image view, not the outer
            // frame, so taps are caught by the image that fills the card.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.clickChangeColorBackgroundTransparent();
                }
            });
        } else if (color.equals("pic")) {
            FrameLayout btParent = new FrameLayout(activity);
            LinearLayout.LayoutParams layoutParamsBtParent = new LinearLayout.LayoutParams((int) (SettingClockWidgetScreen.heightScreen * 0.08),
                    (int) (SettingClockWidgetScreen.heightScreen * 0.08));
            layoutParamsBtParent.gravity = Gravity.CENTER;
            layoutParamsBtParent.setMargins((int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0,
                    (int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0);
            btParent.setLayoutParams(layoutParamsBtParent);
            layoutItem.addView(btParent);

            CardView cardViewPlus = new CardView(activity);
            FrameLayout.LayoutParams layoutparamCardViewPlus = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutparamCardViewPlus.gravity = Gravity.CENTER;
            cardViewPlus.setLayoutParams(layoutparamCardViewPlus);
            btParent.addView(cardViewPlus);
            cardViewPlus.setRadius((int) (SettingClockWidgetScreen.witdhScreen * 0.01));
            cardViewPlus.setUseCompatPadding(true);
            cardViewPlus.setElevation((int) (SettingClockWidgetScreen.witdhScreen * 0.005));

            imageView = new ImageView(activity);
            // The picture icon is sized by screen width, 10%, unlike the other swatches, which use
            // 8% of screen height.
            FrameLayout.LayoutParams layoutParamsIvItemSelected = new FrameLayout.LayoutParams(
                    (int) (SettingClockWidgetScreen.witdhScreen * 0.1), (int) (SettingClockWidgetScreen.witdhScreen * 0.1));
            layoutParamsIvItemSelected.gravity = Gravity.CENTER;
            imageView.setLayoutParams(layoutParamsIvItemSelected);
            cardViewPlus.addView(imageView);

            // centerCrop makes the icon fill its square by cropping rather than leaving empty
            // bands.
            RequestOptions options = new RequestOptions();
            options.centerCrop();

            Glide.with(activity)
                    .applyDefaultRequestOptions(options)
                    .load(Uri.parse("file:///android_asset/icon/picture.png")) // Uri of the picture
                    .into(imageView);

            // Opens the gallery picker in the activity instead of applying a colour directly.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.pickPictureGallery();
                }
            });
        } else {
            // Any other value is treated as a colour string and painted as a solid swatch.
            FrameLayout btParent = new FrameLayout(activity);
            LinearLayout.LayoutParams layoutParamsBtParent = new LinearLayout.LayoutParams((int) (SettingClockWidgetScreen.heightScreen * 0.08),
                    (int) (SettingClockWidgetScreen.heightScreen * 0.08));
            layoutParamsBtParent.gravity = Gravity.CENTER;
            layoutParamsBtParent.setMargins((int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0,
                    (int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0);
            btParent.setLayoutParams(layoutParamsBtParent);
            layoutItem.addView(btParent);

            CardView cardViewPlus = new CardView(activity);
            FrameLayout.LayoutParams layoutparamCardViewPlus = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutparamCardViewPlus.gravity = Gravity.CENTER;
            cardViewPlus.setLayoutParams(layoutparamCardViewPlus);
            btParent.addView(cardViewPlus);
            cardViewPlus.setRadius((int) (SettingClockWidgetScreen.witdhScreen * 0.01));
            cardViewPlus.setUseCompatPadding(true);
            cardViewPlus.setElevation((int) (SettingClockWidgetScreen.witdhScreen * 0.005));

            imageView = new ImageView(activity);
            FrameLayout.LayoutParams layoutParamsIvItemSelected = new FrameLayout.LayoutParams(
                    (int) (SettingClockWidgetScreen.heightScreen * 0.08), (int) (SettingClockWidgetScreen.heightScreen * 0.08));
            layoutParamsIvItemSelected.gravity = Gravity.CENTER;
            imageView.setLayoutParams(layoutParamsIvItemSelected);
            cardViewPlus.addView(imageView);
            imageView.setBackgroundColor(Color.parseColor(color));

            // The listener captures this swatch's own colour string and hands it to the activity
            // unparsed.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.clickChangeColorBackground(color);
                }
            });
        }

    }

    /**
     * Adds one text-colour swatch; purpose is the row label, so the activity can tell which clock
     * element the colour is for.
     */
    public void addItemColorNumber(LinearLayout layoutItem, String purpose, String color, int checkSelect) {
        FrameLayout btParent = new FrameLayout(activity);
        LinearLayout.LayoutParams layoutParamsBtParent = new LinearLayout.LayoutParams((int) (SettingClockWidgetScreen.heightScreen * 0.08),
                (int) (SettingClockWidgetScreen.heightScreen * 0.08));
        layoutParamsBtParent.gravity = Gravity.CENTER;
        layoutParamsBtParent.setMargins((int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0,
                (int) (SettingClockWidgetScreen.witdhScreen * 0.0), 0);
        btParent.setLayoutParams(layoutParamsBtParent);
        layoutItem.addView(btParent);

        CardView cardViewPlus = new CardView(activity);
        FrameLayout.LayoutParams layoutparamCardViewPlus = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutparamCardViewPlus.gravity = Gravity.CENTER;
        cardViewPlus.setLayoutParams(layoutparamCardViewPlus);
        btParent.addView(cardViewPlus);
        cardViewPlus.setRadius((int) (SettingClockWidgetScreen.witdhScreen * 0.01));
        cardViewPlus.setUseCompatPadding(true);
        cardViewPlus.setElevation((int) (SettingClockWidgetScreen.witdhScreen * 0.005));

        imageView = new ImageView(activity);
        FrameLayout.LayoutParams layoutParamsIvItemSelected = new FrameLayout.LayoutParams(
                (int) (SettingClockWidgetScreen.heightScreen * 0.08), (int) (SettingClockWidgetScreen.heightScreen * 0.08));
        layoutParamsIvItemSelected.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParamsIvItemSelected);
        cardViewPlus.addView(imageView);
        // Parsed immediately, so an unreadable colour string throws while the row is being bound.
        imageView.setBackgroundColor(Color.parseColor(color));

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends both the row label and the raw colour string, for example "Color 2" with
                // the swatch's string.
                activity.clickChangeColorNumberColor(purpose, color);
            }
        });

    }

    /**
     * Maps special labels to type codes by exact match; any other label, including every setting
     * label handled in bind, falls to MENU_ITEM_VIEW_TYPE.
     */
    @Override
    public int getItemViewType(int position) {
        if (listData.get(position).equals("ad")) {
            return NATIVE_AD_VIEW_TYPE;
        } else if (listData.get(position).equals("color")) {
            return COLOR;
        } else if (listData.get(position).equals("my_ad")) {
            return MY_AD;
        } else {
            return MENU_ITEM_VIEW_TYPE;
        }
    }

    /**
     * Rebuilds the whole strip on every bind, because the holder is reused for rows with different
     * labels.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

        if (position >= 0 && position <= listData.size()) {
            if (position >= 0 && position <= listData.size()) {
                // Clearing first is required; without it a recycled holder would keep the previous
                // row's swatches and add the new ones after them.
                holder.optionsContainer.removeAllViews();
                // The row title is the label string itself, replacing the placeholder set in the
                // holder constructor.
                holder.titleText.setText(listData.get(position));

                // The exact match "Color 1" must stay ahead of the contains("Color") test, or this
                // row would get text colours instead of backgroundColors, whose first two entries
                // are the sentinels "tran" and "pic".
                if (listData.get(position).equals("Color 1")) {
                    for (int i = 0; i < backgroundColors.length; i++) {
                        addItemColorBackground(holder.optionsContainer, backgroundColors[i], 0);
                    }
                } else if (listData.get(position).contains("Color")) {
                    // Every other label containing "Color" gets one swatch per numberColors entry,
                    // each tagged with the label as its purpose.
                    for (int i = 0; i < numberColors.length; i++)
                        addItemColorNumber(holder.optionsContainer, listData.get(position), numberColors[i], 0);
                } else if (listData.get(position).equals("Gradient")) {
                    // One tile per entry in the activity's static gradient list, in list order.
                    for (int i = 0; i < SettingClockWidgetScreen.listGradient.size(); i++)
                        addButtonGradient(holder.optionsContainer, SettingClockWidgetScreen.listGradient.get(i), 0);
                } else if (listData.get(position).equals("Round Corners")) {
                    // Slider rows hold one control each; a label matching none of these branches
                    // shows only its title over an empty strip.
                    addBorerConterBar(holder.optionsContainer);
                } else if (listData.get(position).equals("Alpha")) {
                    addAlphaBackground(holder.optionsContainer);
                }


            }
        }

    }

    /**
     * The same item_frame1 layout is used for every view type; the holder then adds its card and
     * controls in code.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_frame1, parent, false);
        // viewType is handed to the holder, whose constructor builds the same views whatever its
        // value.
        return new MyViewHolder(v, viewType);
    }

    /**
     * Counts every label, including "ad", "color" and "my_ad" entries, each of which gets a row.
     */
    @Override
    public int getItemCount() {
        return listData.size();
    }


    /**
     * Non-static inner class so its constructor can use the adapter's activity and write its
     * itemWidth.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;

        public FrameLayout layoutRot;
        FrameLayout contentLayout;
        FrameLayout topLayer;
        TextView titleText;
        HorizontalScrollView scrollView;
        LinearLayout optionsContainer;
        int itemHeight;

        /**
         * Assembles the row once per holder: a card in the inflated frame, a title layer across
         * the top and a horizontal scroll strip holding optionsContainer, which bind refills.
         */
        public MyViewHolder(View view, int viewType) {
            super(view);


            // layout_item must exist in item_frame1 and already carry layout params, because its
            // width and height are set below through getLayoutParams.
            layoutRot = view.findViewById(R.id.layout_item);
            // The card is created in code and placed at top centre of the inflated frame.
            cardView = new CardView(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            cardView.setLayoutParams(params);
            // Padding values are raw pixels, not dp, so the gap scales with pixel density rather
            // than staying fixed.
            layoutRot.setPadding(4, 8, 8, 8);
            layoutRot.addView(cardView);
            cardView.setUseCompatPadding(false);
            cardView.setCardBackgroundColor(Color.parseColor("#f6f6f6"));
            // Both the frame and the card are forced to the full screen width and 15% of screen
            // height, for example 1080 by 300 pixels on a 1080 by 2000 screen.
            itemWidth = SettingClockWidgetScreen.witdhScreen;
            itemHeight = (int) (0.15 * SettingClockWidgetScreen.heightScreen);
            layoutRot.getLayoutParams().width = itemWidth;
            layoutRot.getLayoutParams().height = itemHeight;
            cardView.getLayoutParams().width = itemWidth;
            cardView.getLayoutParams().height = itemHeight;

            // Khu vực nội dung
            contentLayout = new FrameLayout(activity);
            // The content area spans the full item width and is centred vertically in the card.
            FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentLayoutParams.gravity = Gravity.CENTER;
            contentLayout.setLayoutParams(contentLayoutParams);
            cardView.addView(contentLayout);

            // Lớp trên cùng
            topLayer = Util.createLayerTop(activity, 0, 0, itemWidth, (int) (0.045 * SettingClockWidgetScreen.heightScreen));
            // The title is 16sp text, inset from the left by 3% of item width and vertically
            // centred in a top layer 4.5% of screen height tall.
            titleText = new TextView(activity);
            FrameLayout.LayoutParams titleTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleTextParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            titleTextParams.leftMargin = (int) (0.03 * itemWidth);
            titleText.setLayoutParams(titleTextParams);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleText.setLetterSpacing(0.05f);
            titleText.setTextColor(Color.parseColor("#000000"));
            // Placeholder text that onBindViewHolder replaces with the row's label.
            titleText.setText("#Loading...");
            topLayer.addView(titleText);

            // HorizontalScrollView cho các tùy chọn
            scrollView = new HorizontalScrollView(activity);
            // The strip starts 3% of screen height below the card top to clear the title, and its
            // scroll bar is hidden.
            FrameLayout.LayoutParams scrollViewParams = new FrameLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            scrollViewParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            scrollViewParams.topMargin = (int) (0.03 * SettingClockWidgetScreen.heightScreen);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setLayoutParams(scrollViewParams);
            contentLayout.addView(scrollView);


            // Container cho các tùy chọn trong HorizontalScrollView
            optionsContainer = new LinearLayout(activity);
            // The container wraps its content so the strip can scroll once the swatches are wider
            // than the screen.
            FrameLayout.LayoutParams optionsContainerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            optionsContainerParams.gravity = Gravity.TOP | Gravity.LEFT;
            optionsContainer.setLayoutParams(optionsContainerParams);
            // After this the title layer is added to the card at index 0, so the FrameLayout draws
            // it first and the content area is drawn over it.
            scrollView.addView(optionsContainer);


            // Thêm lớp trên cùng vào card view
            cardView.addView(topLayer, 0); // Thêm vào vị trí đầu tiên

        }
    }
}
