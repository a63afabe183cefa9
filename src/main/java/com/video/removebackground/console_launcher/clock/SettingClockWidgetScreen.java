/*
 * Builds the clock-widget settings screen in code and keeps the shared dataClockSetting in step
 * with the user's choices. onCreate resets that object's name, ratio and colour slots, lays out
 * the title, preview, option list and add button from the screen size, then registers
 * widgetViewCreator on the widget preferences and draws the first preview. Each click method
 * writes one field of dataClockSetting and calls widgetDataUpdated, which renders the style
 * through widgetViewCreator into previewContainer. addWidget writes the style name into those same
 * preferences before asking the home screen to pin a provider, and a picked picture comes back
 * through onActivityResult.
 */
package com.video.removebackground.console_launcher.clock;

import static com.video.removebackground.console_launcher.clock.ConstantData.dataClockSetting;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.removebackground.console_launcher.GalleryActivityBG;
import com.video.removebackground.console_launcher.Util;
import com.video.removebackground.console_launcher.lib.Gradient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

/**
 * Edits the look of one clock widget style: a live preview on top, the option rows of
 * RecyleViewAdapterClock below, and a button that adds the widget to the home screen. Built in
 * code from witdhScreen and heightScreen, like the photo picker.
 */
public class SettingClockWidgetScreen extends Activity implements WidgetUpdatedInterface {
    /**
     * Static, and overwritten in each onCreate, so they hold the display size of the most recently
     * created screen.
     */
    public static int witdhScreen;
    public static int heightScreen;
    /**
     * The gradients the "Gradient" row offers.
     */
    public static ArrayList<Gradient> listGradient = new ArrayList<>(Arrays.asList(
            new Gradient(Color.parseColor("#ff512f"), Color.parseColor("#dd2476")),
            new Gradient(Color.parseColor("#2193b0"), Color.parseColor("#6dd5ed")),
            new Gradient(Color.parseColor("#11998e"), Color.parseColor("#38ef7d")),
            new Gradient(Color.parseColor("#8e2de2"), Color.parseColor("#4a00e0")),
            new Gradient(Color.parseColor("#f7971e"), Color.parseColor("#ffd200")),
            new Gradient(Color.parseColor("#232526"), Color.parseColor("#414345"))));
    /**
     * The place the weather1 style draws: the city of the device's time zone.
     */
    public static String locationText = TimeZone.getDefault().getID().replaceAll(".*/", "").replace('_', ' ');

    /**
     * Matched in onActivityResult to tell the photo picker's reply from any other.
     */
    static final int REQUEST_PICK_PICTURE = 1;
    /**
     * Text colour slots after the background slot 0; the styles read slots 1 to 4.
     */
    static final int COUNT_COLOR = 5;

    /**
     * The style name from the intent, or "" when the extra is absent.
     */
    String nameWidget;
    /**
     * "2_1" selects the wide preview and the 2_1 provider; any other value, including the "1_1"
     * default, is treated as square.
     */
    String ratioWidget;
    FrameLayout previewContainer;
    /**
     * Held here because preferences keep their listeners only weakly.
     */
    WidgetViewCreator widgetViewCreator;
    /**
     * The same preferences file that Util.getNameWidget reads.
     */
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view is built, because every size and margin below is a fraction of
        // these.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        witdhScreen = metrics.widthPixels;
        heightScreen = metrics.heightPixels;

        nameWidget = getIntent().getStringExtra("nameWidget");
        ratioWidget = getIntent().getStringExtra("ratio_widget");
        if (nameWidget == null) {
            nameWidget = "";
        }
        if (ratioWidget == null) {
            ratioWidget = "1_1";
        }

        // Name, ratio and colour slots are rewritten on each opening; the background gradient,
        // picture, corner and alpha are not touched here, so they keep whatever the object already
        // held.
        dataClockSetting = DataClock.getInstasnt();
        dataClockSetting.nameWidget = nameWidget;
        dataClockSetting.ratio_widget = ratioWidget;
        // The clear must come before setCountColor, and the set calls below need the slots that
        // setCountColor leaves in place.
        dataClockSetting.colors.clear();
        dataClockSetting.setCountColor(COUNT_COLOR);
        // Odd slots are tile backgrounds or single text colours, even slots the text drawn on
        // those tiles: white and black keep every style readable before the user picks.
        dataClockSetting.colors.set(1, new Gradient(Color.WHITE, Color.WHITE));
        dataClockSetting.colors.set(3, new Gradient(Color.WHITE, Color.WHITE));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.WHITE);
        setContentView(root);

        // On a 1080 x 2400 screen this gives a 43 px left margin and a 168 px tall title.
        TextView title = Util.createTextView(this, (int) (witdhScreen * 0.04), 0, -2, (int) (heightScreen * 0.07));
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.parseColor("#222222"));
        title.setText("Widget " + nameWidget);
        root.addView(title);

        int previewHeight = (int) (heightScreen * 0.25);
        // With height 2400 the preview is 600 px tall; a 2_1 widget is min(1200, 972) = 972 px
        // wide, a square one 600 px.
        int previewWidth = ratioWidget.equals("2_1") ? Math.min(previewHeight * 2, (int) (witdhScreen * 0.9)) : previewHeight;
        // Centred horizontally: for width 972 on a 1080 screen the left margin is 54 px, and the
        // top sits at 8% of the height, 192 px.
        previewContainer = Util.createLayerTop(this, (witdhScreen - previewWidth) / 2, (int) (heightScreen * 0.08), previewWidth, previewHeight);
        previewContainer.setBackgroundColor(Color.parseColor("#d8d8d8"));
        root.addView(previewContainer);

        // The "Color N" labels carry the slot number that clickChangeColorNumberColor parses back;
        // with count_color 5 the list has eight rows.
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 1; i <= dataClockSetting.count_color; i++) {
            rows.add("Color " + i);
        }
        rows.add("Gradient");
        rows.add("Round Corners");
        rows.add("Alpha");
        RecyclerView recyclerView = new RecyclerView(this);
        int listTop = (int) (heightScreen * 0.35);
        int buttonHeight = (int) (heightScreen * 0.08);
        // Fills the gap from 35% down to the button: 2400 - 840 - 192 = 1368 px on a 2400 px
        // screen.
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(witdhScreen, heightScreen - listTop - buttonHeight);
        listParams.gravity = Gravity.TOP;
        listParams.topMargin = listTop;
        recyclerView.setLayoutParams(listParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyleViewAdapterClock(this, rows));
        root.addView(recyclerView);

        TextView addButton = Util.createTextViewCenter(this, 0, 0, witdhScreen, buttonHeight);
        ((FrameLayout.LayoutParams) addButton.getLayoutParams()).gravity = Gravity.BOTTOM;
        addButton.setGravity(Gravity.CENTER);
        addButton.setBackgroundColor(Color.parseColor("#1565c0"));
        addButton.setTextColor(Color.WHITE);
        addButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addButton.setText("Add Widget");
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addWidget();
            }
        });
        root.addView(addButton);

        widgetViewCreator = new WidgetViewCreator(this, this);
        preferences = getSharedPreferences(Util.PREFS_WIDGET, MODE_PRIVATE);
        // While registered, every change to the widget preferences, including the write in
        // addWidget, reaches widgetViewCreator.
        preferences.registerOnSharedPreferenceChangeListener(widgetViewCreator);
        // Runs last, since it needs previewContainer and widgetViewCreator to be set.
        widgetDataUpdated();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate, so the creator stops hearing preference changes
        // once the screen is gone.
        preferences.unregisterOnSharedPreferenceChangeListener(widgetViewCreator);
        super.onDestroy();
    }

    /**
     * Rebuilds the preview from dataClockSetting; an unknown style shows nothing.
     */
    @Override
    public void widgetDataUpdated() {
        // Cleared first, so a style that yields no RemoteViews leaves the preview empty rather
        // than showing the previous render.
        previewContainer.removeAllViews();
        RemoteViews remoteViews = widgetViewCreator.createWidgetRemoteView(dataClockSetting, nameWidget);
        if (remoteViews != null) {
            // apply inflates the RemoteViews into ordinary views, which then fill the whole
            // container.
            previewContainer.addView(remoteViews.apply(this, previewContainer), new FrameLayout.LayoutParams(-1, -1));
        }
    }

    /**
     * Stores the style name where the widgets read it, then asks the home screen to pin the
     * provider of the widget's ratio.
     */
    void addWidget() {
        // apply updates the in-memory preferences at once and writes to disk later, so anything
        // that reads the name after this line sees it.
        preferences.edit().putString(Util.KEY_NAME_WIDGET, nameWidget).apply();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        ComponentName provider = new ComponentName(this, ratioWidget.equals("2_1") ? ClockWidgetProvider_2_1.class : ClockWidgetProvider_1_1.class);
        // The pin request is only attempted when supported; when it is unsupported or returns
        // false, the toast points the user to the manual route.
        if (!appWidgetManager.isRequestPinAppWidgetSupported() || !appWidgetManager.requestPinAppWidget(provider, null, null)) {
            Toast.makeText(this, "Add the widget from the home screen's widget list", Toast.LENGTH_LONG).show();
        }
    }

    private void changeBackground(Gradient gradient) {
        dataClockSetting.backgroundGradient = gradient;
        // The picture is cleared so the new colour or gradient is not hidden behind an earlier
        // photo.
        dataClockSetting.url_background_image = "";
        widgetDataUpdated();
    }

    public void clickChangeColorBackground(String color) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, before
        // anything is changed.
        int value = Color.parseColor(color);
        changeBackground(new Gradient(value, value));
    }

    /**
     * Both colours 0 make the styles leave the layout's own background.
     */
    public void clickChangeColorBackgroundTransparent() {
        changeBackground(new Gradient(Color.TRANSPARENT, Color.TRANSPARENT));
    }

    public void clickChangeGradientBackground(Gradient gradient) {
        changeBackground(gradient);
    }

    /**
     * The row "Color N" sets colour slot N - 1.
     */
    public void clickChangeColorNumberColor(String purpose, String color) {
        // Only digits are kept, so "Color 3" gives 3 and slot 2; a label with no digits makes
        // parseInt throw NumberFormatException.
        int slot = Integer.parseInt(purpose.replaceAll("\\D", "")) - 1;
        int value = Color.parseColor(color);
        dataClockSetting.colors.set(slot, new Gradient(value, value));
        widgetDataUpdated();
    }

    /**
     * 0 to 100.
     */
    public void clickChangeCornerBackground(int corner) {
        // Stored as given, with no clamping; the caller keeps the value in range.
        dataClockSetting.corner_background = corner;
        widgetDataUpdated();
    }

    /**
     * 0 to 255.
     */
    public void clickChangeAlphaBackground(int alpha) {
        // Stored as given, with no clamping, like the corner value.
        dataClockSetting.alpha_background = alpha;
        widgetDataUpdated();
    }

    /**
     * Opens the photo picker for one photo; it becomes the background.
     */
    public void pickPictureGallery() {
        Intent intent = new Intent(this, GalleryActivityBG.class);
        // Asks the picker for exactly one photo.
        intent.putExtra("limit_number", 1);
        startActivityForResult(intent, REQUEST_PICK_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Read before the checks, since a cancelled picker can return null data.
        String picture = data == null ? null : data.getStringExtra("link_pic");
        // All three must hold; a cancel or a reply without a path leaves the current background as
        // it is.
        if (requestCode == REQUEST_PICK_PICTURE && resultCode == RESULT_OK && picture != null) {
            dataClockSetting.url_background_image = picture;
            widgetDataUpdated();
        }
    }
}
