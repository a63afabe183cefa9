/*
 * Robolectric tests of the clock-widget settings screen, opened through the same path the Flutter
 * UI uses. `open` sends `add_widget` to `MainActivity`, captures the `Intent` it starts, and
 * builds `SettingClockWidgetScreen` from it. The helpers bind the screen's own adapter rows and
 * click or touch their options. Each test then checks the shared `ConstantData.dataClockSetting`
 * and the pixels of the preview's `ImageView` bitmaps. The last test also checks the stored widget
 * name and which provider the pinned widget belongs to.
 */
package com.video.removebackground.console_launcher.clock;

import static com.video.removebackground.console_launcher.clock.ClockWidgetProvidersTest.hasInk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.removebackground.console_launcher.GalleryActivityBG;
import com.video.removebackground.console_launcher.MainActivity;
import com.video.removebackground.console_launcher.MainActivityTest;
import com.video.removebackground.console_launcher.R;
import com.video.removebackground.console_launcher.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;

/**
 * The clock-widget settings screen as add_widget opens it: preview, option rows, picture, adding.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingClockWidgetScreenTest {

    /**
     * Opens the screen the way the Flutter UI does: add_widget on MainActivity's channel.
     */
    static SettingClockWidgetScreen open(String name, String ratio) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("type_widget", "clock");
        arguments.put("name_widget", name);
        arguments.put("ratio_widget", ratio);
        // Sending through the Dart executor delivers the call to the channel handler as if it came
        // from Dart. `MainActivityTest.Reply` receives the answer.
        main.getFlutterEngine().getDartExecutor().send("messeage_from_flutter", new MethodCall("add_widget", arguments), new MainActivityTest.Reply());
        // This is the `Intent` `MainActivity` started in response to `add_widget`. Building the
        // screen from it passes on the style and ratio arguments.
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingClockWidgetScreen screen = Robolectric.buildActivity(SettingClockWidgetScreen.class, intent).setup().get();
        // Lets drawing the screen posted to the main looper finish before the preview is read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static Bitmap preview(SettingClockWidgetScreen screen, int id) {
        // The preview view is the only child read from `previewContainer`, at index 0. Changing a
        // setting can replace it, as the adding test shows.
        ImageView view = screen.previewContainer.getChildAt(0).findViewById(id);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static int center(Bitmap bitmap) {
        // For a 128 px bitmap this reads pixel (64, 64).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * The option buttons of one row, bound by the screen's own adapter and laid out at screen
     * width.
     */
    static ViewGroup row(SettingClockWidgetScreen screen, int position) {
        // The option list is looked up among the siblings of `previewContainer`. If there were
        // several, the last `RecyclerView` would win, and with none `list` stays null.
        ViewGroup root = (ViewGroup) screen.previewContainer.getParent();
        RecyclerView list = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof RecyclerView) {
                list = (RecyclerView) root.getChildAt(i);
            }
        }
        RecyleViewAdapterClock adapter = (RecyleViewAdapterClock) list.getAdapter();
        // Binding a holder directly gives any row by position, including rows a laid-out
        // `RecyclerView` would not have created yet.
        RecyleViewAdapterClock.MyViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        View item = holder.itemView;
        // Measured at exactly the screen width and at most the screen height, so the seek bars get
        // a real width for `seek` to compute taps against.
        item.measure(View.MeasureSpec.makeMeasureSpec(SettingClockWidgetScreen.witdhScreen, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SettingClockWidgetScreen.heightScreen, View.MeasureSpec.AT_MOST));
        item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
        return holder.optionsContainer;
    }

    /**
     * The image of option k of a row, which carries the colour rows' click listeners.
     */
    static View option(ViewGroup row, int k) {
        // Option k of a row is child k of the row; its image sits two levels down, as the first
        // child of the first child.
        return ((ViewGroup) ((ViewGroup) row.getChildAt(k)).getChildAt(0)).getChildAt(0);
    }

    /**
     * A tap on the seek bar of a row, at a fraction of its width, as a user's finger.
     */
    static void seek(ViewGroup row, float fraction) {
        // In a seek-bar row, the bar is the first child of the row's first child.
        SeekBar seekBar = (SeekBar) ((ViewGroup) row.getChildAt(0)).getChildAt(0);
        // The x position lies inside the track between the paddings. With width 300 and padding 20
        // on each side, fraction 0.5 gives 20 + 0.5 × 260 = 150, fraction 0 gives 20 and fraction
        // 1 gives 280.
        float x = seekBar.getPaddingLeft() + fraction * (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight());
        float y = seekBar.getHeight() / 2f;
        // A press and a release at the same point, 10 ms apart. The bar moves its progress to the
        // touched position as a user change.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void addWidgetOpensThePreviewOfTheStyle() {
        SettingClockWidgetScreen square = open("clock10", "1_1");
        // The `name_widget` argument of `add_widget` reaches the shared settings.
        assertEquals("clock10", ConstantData.dataClockSetting.nameWidget);
        assertTrue(hasInk(preview(square, R.id.show_time)));

        SettingClockWidgetScreen wide = open("clock9", "2_1");
        assertEquals("2_1", ConstantData.dataClockSetting.ratio_widget);
        assertTrue(hasInk(preview(wide, R.id.left_time)));
        assertTrue(hasInk(preview(wide, R.id.right_time)));
        // With ratio 2_1 the preview is laid out wider than it is tall.
        assertTrue(wide.previewContainer.getWidth() > wide.previewContainer.getHeight());
    }

    @Test
    public void backgroundRowsChangeTheBackground() {
        SettingClockWidgetScreen screen = open("clock10", "1_1");
        // Row 0 holds the background colour options. Below, option 2 gives white and option 0
        // gives transparent.
        ViewGroup colours = row(screen, 0);

        option(colours, 2).performClick();
        assertEquals(Color.WHITE, ConstantData.dataClockSetting.backgroundGradient.getColor1());
        assertEquals(Color.WHITE, center(preview(screen, R.id.imageView_Background_Widget)));

        option(colours, 0).performClick();
        assertEquals(0, ConstantData.dataClockSetting.backgroundGradient.getColor1());
        assertEquals(0, ConstantData.dataClockSetting.backgroundGradient.getColor2());
        // Transparent leaves the layout's own background, a 128 px placeholder.
        assertEquals(128, preview(screen, R.id.imageView_Background_Widget).getWidth());

        ((ViewGroup) row(screen, 5)).getChildAt(0).performClick();
        assertSame(SettingClockWidgetScreen.listGradient.get(0), ConstantData.dataClockSetting.backgroundGradient);
        Bitmap background = preview(screen, R.id.imageView_Background_Widget);
        // Reads near the left edge at mid-height, where the drawn background should show the
        // gradient's first colour, within the given tolerance.
        assertEquals(SettingClockWidgetScreen.listGradient.get(0).getColor1(), background.getPixel(1, background.getHeight() / 2), 0x030303);
    }

    @Test
    public void aTextColourRowSetsItsSlot() {
        SettingClockWidgetScreen screen = open("clock10", "1_1");

        // Option 7 of row 1 sets colour slot 1 to the colour checked below.
        option(row(screen, 1), 7).performClick();

        assertEquals(Color.parseColor("#ffd700"), ConstantData.dataClockSetting.colors.get(1).getColor1());
        Bitmap time = preview(screen, R.id.show_time);
        boolean gold = false;
        // Scans the preview until it finds one pixel of exactly that colour. Both loops stop at
        // the first match.
        for (int x = 0; x < time.getWidth() && !gold; x++) {
            for (int y = 0; y < time.getHeight() && !gold; y++) {
                gold = time.getPixel(x, y) == Color.parseColor("#ffd700");
            }
        }
        assertTrue(gold);
    }

    @Test
    public void seekBarsSetCornersAndAlpha() {
        SettingClockWidgetScreen screen = open("clock10", "1_1");
        // Switches to a white background first, so the corner and alpha changes show in the
        // preview's pixels.
        option(row(screen, 0), 2).performClick();

        // Row 6 sets the corner radius. A tap at the start gives 0 and an opaque corner pixel, and
        // a tap at the end gives 100 and a transparent corner pixel (0, 0).
        seek(row(screen, 6), 0f);
        assertEquals(0, ConstantData.dataClockSetting.corner_background);
        assertEquals(255, Color.alpha(preview(screen, R.id.imageView_Background_Widget).getPixel(0, 0)));
        seek(row(screen, 6), 1f);
        assertEquals(100, ConstantData.dataClockSetting.corner_background);
        assertEquals(0, Color.alpha(preview(screen, R.id.imageView_Background_Widget).getPixel(0, 0)));

        // Row 7 sets the background alpha. A tap at the middle is expected to land between 100 and
        // 155, and the preview's centre alpha must match it within 1.
        seek(row(screen, 7), 0.5f);
        int alpha = ConstantData.dataClockSetting.alpha_background;
        assertTrue(alpha > 100 && alpha < 155);
        assertEquals(alpha, Color.alpha(center(preview(screen, R.id.imageView_Background_Widget))), 1);
    }

    @Test
    public void aPictureFromThePickerBecomesTheBackground() throws Exception {
        SettingClockWidgetScreen screen = open("clock10", "1_1");
        option(row(screen, 0), 2).performClick();
        int own = center(preview(screen, R.id.imageView_Background_Widget));

        // Option 1 of row 0 starts the picture picker for a single picture, checked below.
        option(row(screen, 0), 1).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(GalleryActivityBG.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, picker.getIntExtra("limit_number", 0));

        // Writes a 50×50 blue JPEG to the cache so the picker result can point at a real file.
        File photo = new File(screen.getCacheDir(), "blue.jpg");
        Bitmap blue = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            blue.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Delivers the picker's answer as the gallery would, with the path in `link_pic`.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("link_pic", photo.getPath()));

        assertEquals(photo.getPath(), ConstantData.dataClockSetting.url_background_image);
        int pixel = center(preview(screen, R.id.imageView_Background_Widget));
        // JPEG compression can shift the colours slightly, so the test checks a range instead of
        // exact blue.
        assertTrue(Color.blue(pixel) > 230 && Color.red(pixel) < 25);

        // A picture that cannot be read leaves the style on its own background.
        File damaged = new File(screen.getCacheDir(), "damaged.jpg");
        try (FileOutputStream out = new FileOutputStream(damaged)) {
            out.write("not a picture".getBytes());
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("link_pic", damaged.getPath()));
        assertEquals(own, center(preview(screen, R.id.imageView_Background_Widget)));
    }

    @Test
    public void addingStoresTheNameAndPinsTheProviderOfTheRatio() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        ComponentName square = new ComponentName(RuntimeEnvironment.getApplication(), ClockWidgetProvider_1_1.class);
        ComponentName wide = new ComponentName(RuntimeEnvironment.getApplication(), ClockWidgetProvider_2_1.class);

        SettingClockWidgetScreen screen = open("clock9", "2_1");
        ViewGroup root = (ViewGroup) screen.previewContainer.getParent();
        // The Add button is the last child of the screen's root.
        TextView add = (TextView) root.getChildAt(root.getChildCount() - 1);
        assertEquals("Add Widget", add.getText().toString());

        // When pinning is not supported, a tap only shows a toast whose text mentions the widget
        // list.
        widgets.setRequestPinAppWidgetSupported(false);
        add.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("widget list"));

        widgets.setRequestPinAppWidgetSupported(true);
        // Clearing the stored name lets the next assertion prove that the tap stored it.
        screen.getSharedPreferences(Util.PREFS_WIDGET, 0).edit().putString(Util.KEY_NAME_WIDGET, "").commit();
        View before = screen.previewContainer.getChildAt(0);
        add.performClick();
        assertEquals("clock9", Util.getNameWidget(screen));
        // Ratio 2_1 pins the 2x1 provider only, so the 1x1 provider has no widget.
        assertEquals(1, AppWidgetManager.getInstance(screen).getAppWidgetIds(wide).length);
        assertEquals(0, AppWidgetManager.getInstance(screen).getAppWidgetIds(square).length);
        // Storing the name reaches the preview through WidgetViewCreator's preference listener.
        assertNotSame(before, screen.previewContainer.getChildAt(0));

        SettingClockWidgetScreen other = open("clock10", "1_1");
        ViewGroup otherRoot = (ViewGroup) other.previewContainer.getParent();
        // A second screen with ratio 1_1 and clock10 stores that name and pins the 1x1 provider.
        otherRoot.getChildAt(otherRoot.getChildCount() - 1).performClick();
        assertEquals("clock10", Util.getNameWidget(other));
        assertEquals(1, AppWidgetManager.getInstance(other).getAppWidgetIds(square).length);
    }
}
