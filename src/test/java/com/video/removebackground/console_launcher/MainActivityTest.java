/*
 * Sends each method name that MainActivity handles on messeage_from_flutter through the engine's
 * DartExecutor, as the Dart side does. Each test checks the reply value along with any activity
 * started or component state changed. A fresh activity is built before each test. install adds
 * fake apps to Robolectric's package manager, each with a label, a version, a game or system
 * marker and a solid-colour icon. send waits on a Reply until it is answered, and byPackage and
 * isPng read the app lists and icon bytes that the loaders return.
 */
package com.video.removebackground.console_launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.video.removebackground.console_launcher.clock.SettingClockWidgetScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Each method of messeage_from_flutter, sent as the Dart side sends it once MainActivity has
 * started, on a device with user apps and games installed.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Rebuilt in setUp for every test, so each test starts from a newly created activity and
     * engine.
     */
    MainActivity activity;
    /**
     * The application's package manager, which the activity queries; install writes to it through
     * its shadow.
     */
    PackageManager packageManager;

    /**
     * What one call got back: the value of success, "notImplemented", or null before any reply.
     */
    public static class Reply implements MethodChannel.Result {
        Object value;
        /**
         * Kept apart from value because a success with null leaves value null, which alone could
         * not tell an answer from no answer yet.
         */
        boolean answered;

        @Override
        public void success(Object result) {
            value = result;
            answered = true;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            // Only the error code is kept; the message and details are dropped.
            value = "error " + errorCode;
            answered = true;
        }

        @Override
        public void notImplemented() {
            value = "notImplemented";
            answered = true;
        }
    }

    @Before
    public void setUp() {
        packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // setup() takes the activity through create, start and resume before any test sends a
        // call.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Every fake app reports version "2.0"; game sets CATEGORY_GAME, system sets FLAG_SYSTEM, and
     * the icon is a 48x48 bitmap filled with iconColor.
     */
    void install(String packageName, String label, boolean game, boolean system, int iconColor) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.versionName = "2.0";
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        packageInfo.applicationInfo.category = game ? ApplicationInfo.CATEGORY_GAME : ApplicationInfo.CATEGORY_UNDEFINED;
        packageInfo.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(packageManager).installPackage(packageInfo);
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.eraseColor(iconColor);
        // Builds the drawable with the activity's resources, so install must run after setUp.
        shadowOf(packageManager).setApplicationIcon(packageName, new BitmapDrawable(activity.getResources(), icon));
    }

    /**
     * Sends one call and runs the main thread until it is answered, for the loaders that reply
     * from a background task.
     */
    Reply send(String method, Map<String, Object> arguments) throws InterruptedException {
        Reply reply = new Reply();
        activity.getFlutterEngine().getDartExecutor().send("messeage_from_flutter", new MethodCall(method, arguments), reply);
        // Polls the answered flag through GalleryActivityBGTest's waiting helper, since some
        // loaders reply from a background task and only answer once the main thread runs.
        GalleryActivityBGTest.waitFor(() -> reply.answered);
        return reply;
    }

    Reply send(String method) throws InterruptedException {
        // A call with no arguments still carries an empty map.
        return send(method, new HashMap<>());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> byPackage(Object reply) {
        Map<String, Map<String, Object>> apps = new HashMap<>();
        for (HashMap<String, Object> app : (List<HashMap<String, Object>>) reply) {
            apps.put((String) app.get("package"), app);
        }
        return apps;
    }

    static boolean isPng(Object bytes) {
        byte[] data = (byte[]) bytes;
        // Checks the first four bytes of the PNG signature, 0x89 then P, N, G; the mask is needed
        // because a Java byte is signed, so 0x89 reads as -119.
        return data.length > 4 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
    }

    @Test
    public void plainCallsReachTheHandler() throws Exception {
        // The replies are exact values: "ok" for the battery call, an empty string for the
        // wallpaper URI, and notImplemented for an unknown name.
        assertEquals("ok", send("getBatteryLevel").value);
        assertEquals("", send("getCurrentWallpaperUri").value);
        assertEquals("notImplemented", send("no_such_method").value);
    }

    @Test
    public void appListWithoutIconsMarksGamesAndSkipsSystemApps() throws Exception {
        install("com.example.notes", "Notes", false, false, Color.RED);
        install("com.example.racer", "Racer", true, false, Color.BLUE);
        install("com.example.system", "System", false, true, Color.GREEN);

        Map<String, Map<String, Object>> apps = byPackage(send("get_all_app_without_icon").value);

        assertEquals("Notes", apps.get("com.example.notes").get("name"));
        assertEquals("2.0", apps.get("com.example.notes").get("version"));
        // The type is sent as a string: "0" for an ordinary app and "1" for a game.
        assertEquals("0", apps.get("com.example.notes").get("type"));
        assertEquals("1", apps.get("com.example.racer").get("type"));
        // Without icons, each entry still carries a one-byte zero array in the icon slot.
        assertArrayEquals(new byte[1], (byte[]) apps.get("com.example.racer").get("icon"));
        // An app flagged as system is left out of the list.
        assertNull(apps.get("com.example.system"));
    }

    @Test
    public void loadAllAppsSendsEachIconAsPng() throws Exception {
        install("com.example.notes", "Notes", false, false, Color.RED);
        install("com.example.racer", "Racer", true, false, Color.BLUE);

        // Unlike the list without icons, load_all_apps puts PNG bytes in each icon slot.
        Map<String, Map<String, Object>> apps = byPackage(send("load_all_apps").value);

        assertTrue(isPng(apps.get("com.example.notes").get("icon")));
        assertEquals("1", apps.get("com.example.racer").get("type"));
        // A second load lists each app once.
        assertEquals(apps.size(), ((List<?>) send("load_all_apps").value).size());
    }

    @Test
    public void gameListIsToppedUpOnlyWithFiveGamesOrFewer() throws Exception {
        install("com.example.notes", "Notes", false, false, Color.RED);
        install("com.example.racer", "Racer", true, false, Color.BLUE);

        // With a single game installed, the list is topped up with ordinary apps, so notes appears
        // with type "0".
        Map<String, Map<String, Object>> few = byPackage(send("load_all_game_apps").value);
        assertEquals("1", few.get("com.example.racer").get("type"));
        assertEquals("0", few.get("com.example.notes").get("type"));

        for (int i = 0; i < 5; i++) {
            install("com.example.game" + i, "Game " + i, true, false, Color.BLUE);
        }
        List<?> many = (List<?>) send("load_all_game_apps").value;
        // There are now six games (racer plus game0 to game4), more than five, so only games come
        // back and notes is gone.
        assertEquals(6, many.size());
        assertNull(byPackage(many).get("com.example.notes"));
    }

    @Test
    public void iconOneByOneIsThatAppsIconAsPng() throws Exception {
        install("com.example.notes", "Notes", false, false, Color.RED);
        ((BitmapDrawable) packageManager.getApplicationIcon("com.example.notes")).getBitmap().setPixel(0, 0, Color.TRANSPARENT);
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("package_name", "com.example.notes");

        byte[] icon = (byte[]) send("get_icon_one_by_one", arguments).value;

        assertTrue(isPng(icon));
        Bitmap decoded = android.graphics.BitmapFactory.decodeByteArray(icon, 0, icon.length);
        // A width of 48 shows the icon is encoded at its own size, not rescaled.
        assertEquals(48, decoded.getWidth());
        assertEquals(Color.RED, decoded.getPixel(24, 24));
        // The icon's transparent corner stays transparent.
        assertEquals(0, Color.alpha(decoded.getPixel(0, 0)));

        arguments.put("package_name", "com.example.missing");
        // An unknown package gets the same one-byte placeholder used in the list without icons.
        assertArrayEquals(new byte[1], (byte[]) send("get_icon_one_by_one", arguments).value);
    }

    @Test
    public void anAdaptiveIconWithoutASizeGivesNoIconAndNoCrash() throws Exception {
        Map<String, Object> arguments = new HashMap<>();
        install("com.example.adaptive", "Adaptive", false, false, Color.RED);
        // Both layers are ColorDrawables, which report no intrinsic size, so the icon has no pixel
        // size to draw into; the handler is still expected to answer with the one-byte
        // placeholder.
        shadowOf(packageManager).setApplicationIcon("com.example.adaptive", new AdaptiveIconDrawable(new ColorDrawable(Color.RED), new ColorDrawable(Color.BLUE)));
        arguments.put("package_name", "com.example.adaptive");
        assertArrayEquals(new byte[1], (byte[]) send("get_icon_one_by_one", arguments).value);
    }

    @Test
    public void settingsCallsStartTheirScreenAndReplyZero() throws Exception {
        String[][] calls = {
                {"open_wifi_setting", Settings.ACTION_WIRELESS_SETTINGS},
                {"open_setting_system", Settings.ACTION_SETTINGS},
                {"exit_launcher", Settings.ACTION_HOME_SETTINGS}};
        for (String[] call : calls) {
            // The reply must be the Integer 0, not the string "0", because the values are compared
            // as boxed objects.
            assertEquals(call[0], 0, send(call[0]).value);
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // activity its own call started; exit_launcher leads to the home settings screen.
            assertEquals(call[0], call[1], shadowOf(activity).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void setLauncherRegistersTheReceiverThatReEnablesTheActivity() throws Exception {
        ComponentName component = new ComponentName(activity, MainActivity.class);
        // Disables MainActivity first, so the test can see the receiver turn it back on.
        packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);

        assertEquals(0, send("set_launcher").value);
        // set_launcher also opens the home settings screen.
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        activity.sendBroadcast(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addCategory(Intent.CATEGORY_DEFAULT));
        // Idling delivers the broadcast to the receiver that set_launcher registered.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packageManager.getComponentEnabledSetting(component));
        // The receiver unregistered itself, so a second set_launcher can register it again.
        assertEquals(0, send("set_launcher").value);
    }

    @Test
    public void addWidgetOpensTheClockSettingsOnlyForClocks() throws Exception {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("type_widget", "clock");
        arguments.put("name_widget", "clock9");
        arguments.put("ratio_widget", "2_1");
        assertEquals(0, send("add_widget", arguments).value);

        Intent started = shadowOf(activity).getNextStartedActivity();
        // A clock widget opens SettingClockWidgetScreen with the three values under the keys
        // typeWidget, nameWidget and ratio_widget, mixing two naming styles.
        assertEquals(SettingClockWidgetScreen.class.getName(), started.getComponent().getClassName());
        assertEquals("clock", started.getStringExtra("typeWidget"));
        assertEquals("clock9", started.getStringExtra("nameWidget"));
        assertEquals("2_1", started.getStringExtra("ratio_widget"));

        arguments.put("type_widget", "weather");
        // Another type is answered with notImplemented, and so is a call with the type missing.
        assertEquals("notImplemented", send("add_widget", arguments).value);
        arguments.remove("type_widget");
        assertEquals("notImplemented", send("add_widget", arguments).value);
        // The clock intent was already taken above, so an empty queue here means neither rejected
        // call started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resumeSetsTheImmersiveFlags() {
        // Clears every flag first, so the check below shows onResume set them.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        activity.onResume();
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
        // The window is also expected to draw into short-edge display cutouts.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }
}
