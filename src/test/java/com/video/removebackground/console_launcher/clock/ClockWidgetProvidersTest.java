/*
 * Robolectric tests of the two clock widget providers. Before each widget is built, `settings`
 * puts a prepared `DataClock` into `ConstantData.dataClockSetting`. `ShadowAppWidgetManager` then
 * creates the widget, runs the provider's `onUpdate` and inflates the result. The tests read the
 * bitmaps inside the widget's `ImageView`s to check each style. For the update loops, a test
 * erases the time bitmaps, advances the main looper's clock, and checks whether ink comes back.
 */
package com.video.removebackground.console_launcher.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.video.removebackground.console_launcher.R;
import com.video.removebackground.console_launcher.Util;
import com.video.removebackground.console_launcher.lib.Gradient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Both home-screen widgets render the styles their code handles from the shared settings, and
 * their update tasks redraw the time.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockWidgetProvidersTest {
    Context context = RuntimeEnvironment.getApplication();
    /**
     * `createWidget` and `createWidgets` instantiate the provider and call its `onUpdate`.
     * `getViewFor` gives the inflated view of what that update produced.
     */
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    /**
     * Settings as the settings screen leaves them, five colour slots, with a red background and a
     * yellow minutes tile.
     */
    static void settings(String name) {
        DataClock data = DataClock.getInstasnt();
        data.colors.clear();
        data.setCountColor(5);
        // Slot 1 is white and slot 3 is yellow so later tests can recognise them. Pixel (2,2) of
        // the 2x1 hours tile should be white and of its minutes tile yellow.
        data.colors.set(1, new Gradient(Color.WHITE, Color.WHITE));
        data.colors.set(3, new Gradient(Color.YELLOW, Color.YELLOW));
        data.backgroundGradient = new Gradient(Color.RED, Color.RED);
        data.nameWidget = name;
        // Providers read their settings from this static field, so each call replaces whatever an
        // earlier test or iteration left there.
        ConstantData.dataClockSetting = data;
    }

    static Bitmap bitmapOf(View widget, int id) {
        // Fails the test when the view holds no `BitmapDrawable`, for example a layout drawable
        // that was never replaced. The cast throws if `id` is not an `ImageView`.
        Drawable drawable = ((ImageView) widget.findViewById(id)).getDrawable();
        assertTrue(drawable instanceof BitmapDrawable);
        return ((BitmapDrawable) drawable).getBitmap();
    }

    static boolean hasInk(Bitmap bitmap) {
        // Samples every second pixel on both axes, a quarter of the bitmap. Any pixel with
        // non-zero alpha counts as drawn. An empty bitmap gives false.
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void oneByOneRendersEveryStyleItHandles() {
        // `LinkedHashMap` keeps the styles in the order written, so the run and its failure
        // messages follow that order.
        Map<String, int[]> styles = new LinkedHashMap<>();
        for (int i = 1; i <= 17; i++) {
            // Styles art9 to art17, except art12, are expected to fill `image_art`. For example,
            // art8 maps to no ids, art9 to `image_art`, and art12 to none.
            boolean layered = i >= 9 && i != 12;
            styles.put("art" + i, layered ? new int[]{R.id.image_art} : new int[0]);
        }
        for (String name : new String[]{"clock7", "clock8", "clock10", "clock14"}) {
            styles.put(name, new int[]{R.id.show_time});
        }
        styles.put("clock9", new int[]{R.id.left_time, R.id.right_time});
        styles.put("clock1", new int[]{R.id.imagView_Layer1});
        for (String name : new String[]{"clock2", "clock3", "clock5"}) {
            styles.put(name, new int[]{R.id.imageView_Layer2});
        }
        for (String name : new String[]{"clock6", "clock11", "clock12", "clock13", "clock15", "clock16"}) {
            styles.put(name, new int[0]);
        }

        for (Map.Entry<String, int[]> style : styles.entrySet()) {
            settings(style.getKey());
            // A fresh 1x1 widget is created for each style, so its `onUpdate` sees the settings
            // just written.
            View widget = widgets.getViewFor(widgets.createWidget(ClockWidgetProvider_1_1.class, R.layout.widget_clock_1));
            // The layouts' own backgrounds are 128 px placeholders; every style draws a larger one.
            assertTrue(style.getKey(), bitmapOf(widget, R.id.imageView_Background_Widget).getWidth() >= 300);
            // For styles mapped to an empty array, only the background check above applies.
            for (int id : style.getValue()) {
                assertNotNull(style.getKey(), ((ImageView) widget.findViewById(id)).getDrawable());
            }
        }
    }

    @Test
    public void oneByOneRedrawsItsClocksEveryMinute() {
        Map<String, int[]> styles = new LinkedHashMap<>();
        styles.put("clock10", new int[]{R.id.show_time});
        styles.put("clock14", new int[]{R.id.show_time});
        styles.put("clock8", new int[]{R.id.show_time});
        styles.put("clock9", new int[]{R.id.left_time, R.id.right_time});
        for (Map.Entry<String, int[]> style : styles.entrySet()) {
            String name = style.getKey();
            settings(name);
            int id = widgets.createWidget(ClockWidgetProvider_1_1.class, R.layout.widget_clock_1);
            ClockWidgetProvider_1_1 provider = (ClockWidgetProvider_1_1) widgets.getAppWidgetProviderFor(id);
            List<Bitmap> times = new ArrayList<>();
            for (int view : style.getValue()) {
                times.add(bitmapOf(widgets.getViewFor(id), view));
            }

            // The bitmaps are the ones held by the widget's views, so erasing them and then
            // looking again shows whether the provider drew into them once more.
            times.forEach(time -> time.eraseColor(Color.TRANSPARENT));
            // `idle()` runs only tasks already due, so this checks the draw posted right away by
            // `onUpdate`.
            shadowOf(Looper.getMainLooper()).idle();
            times.forEach(time -> assertTrue(name, hasInk(time)));

            times.forEach(time -> time.eraseColor(Color.TRANSPARENT));
            // Nothing is redrawn within 59 seconds, and the redraw arrives by the 60th second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
            times.forEach(time -> assertFalse(name, hasInk(time)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            times.forEach(time -> assertTrue(name, hasInk(time)));
            // Stops this provider's pending redraw before the next style's widget is created and
            // the looper is advanced again.
            provider.cancelHanlder();
        }
    }

    /**
     * Two widgets updated together each redraw their own time in their own style, whatever style
     * the settings screen opens on later, and the platform's next update, which comes to a new
     * provider, replaces the loops of the one before.
     */
    @Test
    public void eachWidgetKeepsOneUpdateLoopOfItsOwn() {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        settings("clock10");
        // Both 1x1 widgets take clock10 from the settings object written just above.
        int[] square = widgets.createWidgets(ClockWidgetProvider_1_1.class, R.layout.widget_clock_1, 2);
        // The 2x1 provider takes its style from this stored preference rather than from the
        // settings object, as `twoByOneRendersTheStoredStyle` checks.
        context.getSharedPreferences(Util.PREFS_WIDGET, Context.MODE_PRIVATE).edit().putString(Util.KEY_NAME_WIDGET, "clock8").commit();
        // `rightCanvas` is static, so a value left from an earlier test would carry into these
        // widgets. Setting it to null starts them without one.
        ClockWidgetProvider_2_1.rightCanvas = null;
        int[] wide = widgets.createWidgets(ClockWidgetProvider_2_1.class, R.layout.clock8, 2);
        // Changing the shared name after creation checks that the running loops keep the style
        // each widget was built with.
        ConstantData.dataClockSetting.nameWidget = "clock9";
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap[] times = new Bitmap[4];
        for (int i = 0; i < 2; i++) {
            times[i] = bitmapOf(widgets.getViewFor(square[i]), R.id.show_time);
            times[i + 2] = bitmapOf(widgets.getViewFor(wide[i]), R.id.show_time);
        }
        for (Bitmap time : times) {
            time.eraseColor(Color.TRANSPARENT);
        }
        // One minute of looper time covers one tick of all four loops, so all four time bitmaps
        // must be drawn again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        for (Bitmap time : times) {
            assertTrue(hasInk(time));
        }

        ClockWidgetProvider_1_1 squareProvider = (ClockWidgetProvider_1_1) widgets.getAppWidgetProviderFor(square[0]);
        ClockWidgetProvider_2_1 wideProvider = (ClockWidgetProvider_2_1) widgets.getAppWidgetProviderFor(wide[0]);
        // New provider instances get `onUpdate` for the same ids, the way the platform's next
        // update arrives. The old instances' posted tasks must be gone afterwards.
        new ClockWidgetProvider_1_1().onUpdate(context, manager, square);
        new ClockWidgetProvider_2_1().onUpdate(context, manager, wide);
        assertFalse(squareProvider.handler.hasCallbacks(squareProvider.updateRunnable));
        assertFalse(wideProvider.handler.hasCallbacks(wideProvider.updateTask));
        // `onDisabled` ends the loops that the new providers started.
        squareProvider.onDisabled(context);
        wideProvider.onDisabled(context);
    }

    @Test
    public void twoByOneRendersTheStoredStyle() {
        Map<String, int[]> styles = new LinkedHashMap<>();
        styles.put("art5", new int[0]);
        styles.put("clock7", new int[]{R.id.show_time});
        styles.put("clock8", new int[]{R.id.show_time});
        styles.put("clock9", new int[]{R.id.left_time, R.id.right_time});
        for (Map.Entry<String, int[]> style : styles.entrySet()) {
            // Blanks the name in the settings object so the test can see that the 2x1 provider
            // copies the stored style into it.
            settings("");
            context.getSharedPreferences(Util.PREFS_WIDGET, Context.MODE_PRIVATE).edit().putString(Util.KEY_NAME_WIDGET, style.getKey()).commit();

            // Every style is created with the `clock9` layout. The drawn background and time
            // bitmaps come from the stored style, not from the layout.
            View widget = widgets.getViewFor(widgets.createWidget(ClockWidgetProvider_2_1.class, R.layout.clock9));

            assertEquals(style.getKey(), ConstantData.dataClockSetting.nameWidget);
            assertTrue(style.getKey(), bitmapOf(widget, R.id.imageView_Background_Widget).getWidth() >= 300);
            for (int id : style.getValue()) {
                assertTrue(style.getKey(), hasInk(bitmapOf(widget, id)));
            }
            if (style.getKey().equals("clock9")) {
                // The first draw, before the update task runs, gives the minutes tile its own
                // background, colour slot 3.
                assertEquals(Color.YELLOW, bitmapOf(widget, R.id.right_time).getPixel(2, 2));
            }
        }
    }

    @Test
    public void twoByOneUpdateTaskRedraws() {
        settings("");
        context.getSharedPreferences(Util.PREFS_WIDGET, Context.MODE_PRIVATE).edit().putString(Util.KEY_NAME_WIDGET, "clock9").commit();
        int id = widgets.createWidget(ClockWidgetProvider_2_1.class, R.layout.clock9);
        ClockWidgetProvider_2_1 provider = (ClockWidgetProvider_2_1) widgets.getAppWidgetProviderFor(id);
        // Runs the first draw posted at creation, so the minute of looper time below measures the
        // next tick.
        shadowOf(Looper.getMainLooper()).idle();

        // `leftBitmap` is the provider's hours bitmap. Erasing it shows whether the update task
        // draws into it again.
        provider.leftBitmap.eraseColor(Color.TRANSPARENT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(hasInk(provider.leftBitmap));
        // The hours tile takes colour slot 1 as its background.
        assertEquals(Color.WHITE, provider.leftBitmap.getPixel(2, 2));
        provider.cancelHanlder();
    }
}
