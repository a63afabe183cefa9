/*
 * Connects a Flutter UI to Android launcher features over one method channel.
 * configureFlutterEngine sends each Dart call by name to a handler that lists installed apps or
 * games, returns an app icon as PNG bytes, opens a settings screen, or starts the clock widget
 * screen. The list loaders scan packages in an AsyncTask's background step. They then post a
 * main-thread Runnable that turns the model list into maps in the shared appItems list and answers
 * the call with it. Icons are drawn into ARG B_8888 bitmaps and encoded as PNG when they are sent.
 */
package com.video.removebackground.console_launcher;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.video.removebackground.console_launcher.clock.SettingClockWidgetScreen;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends FlutterActivity {

    final int code = 74034;
    /**
     * Every incoming channel call overwrites this, so it holds only the Result of the latest call.
     * The handlers here are passed their own Result and do not read this field.
     */
    public static MethodChannel.Result result;
    /**
     * Registered by makeLauncher. On a matching broadcast it enables this activity's component
     * without killing the process, then unregisters itself, so each registration fires at most
     * once.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ComponentName componentName = new ComponentName(context, MainActivity.class);
            context.getPackageManager()
                    .setComponentEnabledSetting(componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
            context.unregisterReceiver(this);
        }
    };
    /**
     * Each loader clears its own list before it scans, so every load reports the apps installed
     * now. The scan and the reply pass each hold the list's lock, so a second load cannot change
     * the list while an earlier reply reads it.
     */
    List<AppModel> appList = new ArrayList<AppModel>();
    /**
     * Filled by getGames: games first, then other user apps appended when five or fewer games were
     * found.
     */
    List<AppModel> gameList = new ArrayList<AppModel>();
    /**
     * Filled by getAllAppWithoutIcon, with a fallback pass when the first pass yields nothing.
     */
    List<AppModel> allAppList = new ArrayList<AppModel>();
    /**
     * One reply list shared by all three loaders. Each reply pass clears it, refills it from its
     * own source list and sends it. Every map has the keys package, name, icon, version and type.
     */
    List<HashMap<String, Object>> appItems = new ArrayList();
    ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

    /**
     * Picks a path by API level. On 26 and up, adaptive icons are handled. Below 26 the icon is
     * cast to BitmapDrawable, and any failure gives null, including a ClassCastException for a
     * non-bitmap icon or an unknown package.
     */
    public static Bitmap getAppIcon(PackageManager packageManager, String packageName) {
        if (Build.VERSION.SDK_INT >= 26) {
            return getAppIconNewer(packageManager, packageName);
        } else {
            try {
                return ((BitmapDrawable) packageManager.getApplicationIcon(packageName)).getBitmap();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * A BitmapDrawable gives its own bitmap; an AdaptiveIconDrawable and any other drawable are
     * drawn at their intrinsic size. Returns null when the package is unknown or the drawable has
     * no intrinsic size.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Bitmap getAppIconNewer(PackageManager packageManager, String packageName) {
        try {
            Drawable icon = packageManager.getApplicationIcon(packageName);
            if (icon instanceof BitmapDrawable) {
                return ((BitmapDrawable) icon).getBitmap();
            } else if (icon instanceof AdaptiveIconDrawable) {
                // The background goes at index 0 so the foreground layer is drawn over it.
                Drawable backgroundDr = ((AdaptiveIconDrawable) icon).getBackground();
                Drawable foregroundDr = ((AdaptiveIconDrawable) icon).getForeground();

                Drawable[] drr = new Drawable[2];
                drr[0] = backgroundDr;
                drr[1] = foregroundDr;

                LayerDrawable layerDrawable = new LayerDrawable(drr);

                // Intrinsic size of a layered drawable is the largest layer, so both layers fill
                // the same bitmap; a zero or negative size makes createBitmap throw.
                int width = layerDrawable.getIntrinsicWidth();
                int height = layerDrawable.getIntrinsicHeight();

                Bitmap bmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bmap);
                // A drawable starts with empty bounds and would draw nothing. Setting them to the
                // whole bitmap scales every layer to fill it.
                layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                layerDrawable.draw(canvas);

                return bmap;
            } else {
                return getBitmapFromDrawable(icon);
            }
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Draws any drawable at its intrinsic size. A width or height of zero or less makes
     * createBitmap throw IllegalArgumentException, which getAppIconNewer, its only caller here,
     * catches and turns into null.
     */
    @NonNull
    private static Bitmap getBitmapFromDrawable(@NonNull Drawable drawable) {
        final Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }

    /**
     * getWallpaperInfo returns null when a static image rather than a live wallpaper is set, so
     * this returns null then. Otherwise it returns a Uri whose text is the live wallpaper
     * component's package name.
     */
    public static Uri getCurrentWallpaperUri(Context context) {
        Uri uri = null;
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        if (wallpaperInfo != null) {
            ComponentName wallpaperComponent = wallpaperInfo.getComponent();
            if (wallpaperComponent != null) {
                uri = Uri.parse(wallpaperComponent.getPackageName());
            }
        }
        return uri;
    }

    /**
     * Runs on every resume. On API 28 and up the window may extend into short-edge display
     * cutouts. The decor view then gets the immersive-sticky flag.
     */
    public void FullScreencall() {
        if (Build.VERSION.SDK_INT >= 28) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        View v = getWindow().getDecorView();
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Linear search by package name that returns true at the first match and false for an empty
     * list. Calling it for each package makes a list build quadratic in the number of apps.
     */
    public boolean checkExitApp(PackageInfo packageInfo, List<AppModel> list) {
        for (int i = 0; i < list.size(); i++) {

            if (packageInfo.packageName.equals(list.get(i).getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * API 26 and up read the category field; older versions test the FLAG_IS_GAME bit. For
     * example, an app whose category equals CATEGORY_GAME returns true on API 26 even if that flag
     * bit is clear.
     */
    public boolean checkIsGame(ApplicationInfo ai) {

        if (Build.VERSION.SDK_INT >= 26) {
            if (ai.category == ApplicationInfo.CATEGORY_GAME) {
                return true;
            } else {
                return false;
            }
        } else {
            if ((ai.flags & ApplicationInfo.FLAG_IS_GAME) == ApplicationInfo.FLAG_IS_GAME) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        // Plugins are registered before the channel is set up, so plugin channels exist before any
        // Dart call arrives here.
        GeneratedPluginRegistrant.registerWith(flutterEngine);

        // Sets a fixed list of test device IDs as the ad request configuration for this process
        // before the channel starts taking calls.
        List<String> testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        // The Dart side must use this exact channel name, spelling included, or its calls never
        // reach this handler.
        new MethodChannel(flutterEngine.getDartExecutor(), "messeage_from_flutter").setMethodCallHandler(
                new MethodChannel.MethodCallHandler() {
                    @Override
                    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                        MainActivity.result = result;
                        if (call.method.equals("get_all_app_without_icon")) {
                            // The three list loaders return at once and answer later from the main
                            // thread, after their background scan.
                            load_all_app_without_icon(result);
                        } else if (call.method.equals("getCurrentWallpaperUri")) {
                            Uri uri = getCurrentWallpaperUri(MainActivity.this);
                            // An empty string, not null, is sent when no live wallpaper is active.
                            String wallpaper_path = "";
                            if (uri != null) {
                                wallpaper_path = uri.toString();
                            }
                            result.success(wallpaper_path);
                        } else if (call.method.equals("open_wifi_setting")) {
                            openWifiSettings(result);
                        } else if (call.method.equals("open_setting_system")) {
                            openSystemSettings(result);
                        } else if (call.method.equals("get_icon_one_by_one")) {
                            // The icon bytes come from toPngBytes, so an unreadable icon still
                            // gets an answer of a single zero byte.
                            String package_name = call.argument("package_name");
                            sendAppIcon(result, package_name);
                        } else if (call.method.equals("set_launcher")) {
                            makeLauncher(result);
                        } else if (call.method.equals("exit_launcher")) {
                            exitLauncher(result);
                        } else if (call.method.equals("load_all_game_apps")) {
                            load_All_game_fun(result);
                        } else if (call.method.equals("load_all_apps")) {
                            load_All_app_fun(result);
                        } else if (call.method.equals("getBatteryLevel")) {
                            // The call always answers "ok".
                            result.success("ok");
                        } else if (call.method.equals("add_widget")) {
                            String typeWidget = call.argument("type_widget");
                            String nameWidget = call.argument("name_widget");
                            String ratioWidget = call.argument("ratio_widget");
                            addWidget(typeWidget, nameWidget, ratioWidget);
                            // addWidget has already run. Only "clock" answers success with 0;
                            // every other type answers notImplemented.
                            if ("clock".equals(typeWidget)) {
                                result.success(0);
                            } else {
                                result.notImplemented();
                            }

                        } else {
                            result.notImplemented();

                        }

                    }

                }

        );
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect.
     */
    byte[] toPngBytes(Bitmap bmp) {
        if (bmp != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG keeps the alpha channel, so transparent icon areas stay transparent.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            return stream.toByteArray();
        }
        // A null bitmap yields a one-element array holding a zero byte, so callers always get a
        // non-null array.
        return new byte[1];
    }

    /**
     * The three channel arguments are passed on unchanged as extras under the keys typeWidget,
     * nameWidget and ratio_widget.
     */
    void addWidget(String typeWidget, String nameWidget, String ratio_widget) {
        // Only "clock" opens a screen; any other type, or none, is ignored.
        if ("clock".equals(typeWidget)) {

            Intent intent = new Intent(this, SettingClockWidgetScreen.class);
            intent.putExtra("typeWidget", typeWidget);
            intent.putExtra("nameWidget", nameWidget);
            intent.putExtra("ratio_widget", ratio_widget);
            startActivity(intent);
        }
    }

    /**
     * Opens the system home-app settings. It answers 0 as soon as the screen is started, before
     * the user chooses anything.
     */
    public void exitLauncher(MethodChannel.Result result) {
        Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS);
        startActivity(intent);
        result.success(0);
    }

    /**
     * Answers with the PNG bytes of the package's icon. If the icon could not be read, toPngBytes
     * supplies a single zero byte.
     */
    void sendAppIcon(MethodChannel.Result result, String packageName) {
        byte[] icon = toPngBytes(getAppIcon(getPackageManager(), packageName));
        if (icon != null) {
            result.success(icon);
        } else {
            result.success(new byte[0]);
        }
    }

    /**
     * Same shape as openWifiSettings: start the settings screen, then answer 0 at once.
     */
    void openSystemSettings(MethodChannel.Result result) {
        Intent showSettings = new Intent(Settings.ACTION_SETTINGS);
        startActivity(showSettings);
        result.success(0);
    }

    /**
     * Runs on the AsyncTask background thread while holding allAppList's lock. The first pass runs
     * only on API 26 and up and adds non-system apps once each, with a game flag. The second pass
     * runs only when the first added nothing, which is always the case below API 26. It adds every
     * non-system app with type "0" and no duplicate check.
     */
    public void getAllAppWithoutIcon() {
        synchronized (allAppList) {
            PackageManager packageManager = getPackageManager();
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            allAppList.clear();

            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // A clear FLAG_SYSTEM bit marks an app installed by the user. Preinstalled
                    // apps, including updated ones, keep the bit and are left out.
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        if (!checkExitApp(packageInfo, allAppList)) {
                            try {
                                // The type is sent as a string, "1" for a game and "0" otherwise,
                                // under the key type.
                                String is_game = "0";
                                if (checkIsGame(packageInfo.applicationInfo) == true) {
                                    is_game = "1";
                                }
                                // An empty BitmapDrawable fills the icon slot, because icons are
                                // fetched separately. If loading the label throws, the app is
                                // silently left out.
                                allAppList.add(new AppModel(packageInfo.packageName,
                                        packageInfo.applicationInfo.loadLabel(getPackageManager()).toString(),
                                        new BitmapDrawable(),
                                        packageInfo.versionName == null ? "" : packageInfo.versionName,
                                        false,
                                        is_game));
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }

            // An empty list after the first pass switches to the plain pass over the same package
            // snapshot.
            if (allAppList.size() == 0) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    PackageInfo packageInfo = packageInfos.get(i);
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        try {
                            allAppList.add(new AppModel(packageInfo.packageName,
                                    packageInfo.applicationInfo.loadLabel(getPackageManager()).toString(),
                                    new BitmapDrawable(),
                                    packageInfo.versionName == null ? "" : packageInfo.versionName,
                                    false,
                                    "0"));
                        } catch (Exception e) {
                        }
                    }
                }
            }

        }

    }

    /**
     * Refills appList with every non-system app.
     */
    public void getApps() {
        // Same lock as the reply pass in GetAppAsync. Unlike the other two loaders there is no API
        // gate and no duplicate check.
        synchronized (appList) {
            PackageManager packageManager = getPackageManager();
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            appList.clear();


            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);

                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    try {
                        String is_game = "0";
                        if (checkIsGame(packageInfo.applicationInfo) == true) {
                            is_game = "1";
                        }
                        appList.add(new AppModel(packageInfo.packageName,
                                packageInfo.applicationInfo.loadLabel(getPackageManager()).toString(),
                                new BitmapDrawable(),
                                packageInfo.versionName == null ? "" : packageInfo.versionName,
                                false,
                                is_game));
                    } catch (Exception e) {
                    }
                }
            }

        }

    }

    /**
     * On API 26 and up, the first pass adds user-installed games with type "1". If that leaves
     * five or fewer entries, a second pass appends every other user app with type "0". For
     * example, 2 games among 30 user apps give 2 entries of type "1" followed by 28 of type "0"; 6
     * games give only those 6.
     */
    public void getGames() {
        synchronized (gameList) {
            PackageManager packageManager = getPackageManager();
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            gameList.clear();

            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        if (checkIsGame(packageInfo.applicationInfo) == true) {
                            if (!checkExitApp(packageInfo, gameList)) {
                                try {
                                    gameList.add(new AppModel(packageInfo.packageName,
                                            packageInfo.applicationInfo.loadLabel(getPackageManager()).toString(),
                                            new BitmapDrawable(),
                                            packageInfo.versionName == null ? "" : packageInfo.versionName,
                                            false,
                                            "1"));
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            }
            // At five or fewer, including zero on versions below API 26, the list is padded with
            // non-game apps. checkExitApp keeps the games already added from appearing twice.
            if (gameList.size() <= 5) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    PackageInfo packageInfo = packageInfos.get(i);

                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        if (!checkExitApp(packageInfo, gameList)) {
                            try {
                                gameList.add(new AppModel(packageInfo.packageName,
                                        packageInfo.applicationInfo.loadLabel(getPackageManager()).toString(),
                                        new BitmapDrawable(),
                                        packageInfo.versionName == null ? "" : packageInfo.versionName,
                                        false,
                                        "0"));
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Opens the wireless settings screen and answers 0 at once.
     */
    void openWifiSettings(MethodChannel.Result result) {
        Intent showSettings = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        startActivity(showSettings);
        result.success(0);
    }

    /**
     * The filter matches the MAIN/HOME intent; the receiver re-enables this activity when such a
     * broadcast arrives, and onDestroy unregisters it if none did.
     */
    public void makeLauncher(MethodChannel.Result result) {

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_HOME);


        ComponentName componentName = new ComponentName(this, MainActivity.class);
        try {
            getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA).exported = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The receiver is registered before the home settings screen opens, so a matching
        // broadcast sent while the user is choosing is caught.
        registerReceiver(mBroadcastReceiver, filter);
        Intent launcherIntent = new Intent(Settings.ACTION_HOME_SETTINGS);
        startActivity(launcherIntent);


        // Answers 0 right away; whether this app becomes the launcher is not known at this point.
        result.success(0);
    }

    @Override
    public void onResume() {

        // The window flags are reapplied each time the activity comes back to the foreground,
        // since other screens opened from here can change system UI state.
        FullScreencall();
        super.onResume();
    }

    public void load_All_app_fun(MethodChannel.Result result) {

        // execute() uses AsyncTask's default serial executor, so loads run one at a time in the
        // order they were requested.
        new GetAppAsync(result).execute();

    }

    public void load_All_game_fun(MethodChannel.Result result) {
        new GetGameAsync(result).execute();
    }

    public void load_all_app_without_icon(MethodChannel.Result result) {
        new GetAllWithoutIconAsync(result).execute();
    }

    /**
     * Scans in the background, then answers on the main thread with maps that carry no real icon.
     */
    class GetAllWithoutIconAsync extends AsyncTask<Void, Integer, String> {
        MethodChannel.Result result;

        GetAllWithoutIconAsync(MethodChannel.Result result) {
            this.result = result;
        }

        @Override
        public String doInBackground(Void... params) {

            //Code that you want to execute in background

            getAllAppWithoutIcon();

            return "You are at PostExecute";
        }

        @Override
        public void onPostExecute(String result1) {
            super.onPostExecute(result1);
            // onPostExecute runs on the main thread. The Handler made here binds to that thread's
            // looper, so the reply is built on a later turn of the main loop.
            final Runnable r = new Runnable() {
                public void run() {
                    // appItems is cleared outside the source list's lock. All three reply passes
                    // run on the main thread, so they cannot interleave on appItems.
                    appItems.clear();
                    synchronized (allAppList) {
                        for (int i = 0; i < allAppList.size(); i++) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("package", allAppList.get(i).getPackageName());
                            hashMap.put("name", allAppList.get(i).getAppName());
                            // A one-byte array stands in for the icon; the real icon can be
                            // requested through get_icon_one_by_one.
                            hashMap.put("icon", new byte[1]);
                            hashMap.put("version", allAppList.get(i).getVersion());
                            hashMap.put("type", allAppList.get(i).getTypeApp());
                            appItems.add(hashMap);

                        }
                    }
                    // The shared list is sent with String and byte[] values, types the standard
                    // message codec can carry.
                    result.success(getMainActivity().appItems);
                }
            };

            //Code to be executed after the background process is completed
            new Handler().post(r);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Lets the Runnable reach the outer activity's appItems.
         */
        final MainActivity getMainActivity() {
            return MainActivity.this;
        }
    }

    /**
     * Same flow as GetAllWithoutIconAsync, but the scan is getGames and the reply is built from
     * gameList.
     */
    class GetGameAsync extends AsyncTask<Void, Integer, String> {
        MethodChannel.Result result;

        GetGameAsync(MethodChannel.Result result) {
            this.result = result;
        }

        @Override
        public String doInBackground(Void... params) {

            //Code that you want to execute in background

            getGames();

            return "You are at PostExecute";
        }

        @Override
        public void onPostExecute(String result1) {
            super.onPostExecute(result1);
            final Runnable r = new Runnable() {
                public void run() {
                    appItems.clear();
                    synchronized (gameList) {
                        for (int i = 0; i < gameList.size(); i++) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("package", gameList.get(i).getPackageName());
                            hashMap.put("name", gameList.get(i).getAppName());
                            // Games also carry the one-byte placeholder instead of an icon.
                            hashMap.put("icon", new byte[1]);
                            hashMap.put("version", gameList.get(i).getVersion());
                            hashMap.put("type", gameList.get(i).getTypeApp());
                            appItems.add(hashMap);

                        }
                    }
                    result.success(getMainActivity().appItems);
                }
            };

            //Code to be executed after the background process is completed
            new Handler().post(r);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        final MainActivity getMainActivity() {
            return MainActivity.this;
        }
    }

    /**
     * Unlike the other loaders, this compresses every icon to PNG on the main thread while it
     * builds the reply, which slows down as more apps are installed.
     */
    class GetAppAsync extends AsyncTask<Void, Integer, String> {
        MethodChannel.Result result;

        GetAppAsync(MethodChannel.Result result) {
            this.result = result;
        }

        /**
         * getApps refills appList while holding its lock; the reply pass below waits for that
         * lock.
         */
        @Override
        public String doInBackground(Void... params) {

            //Code that you want to execute in background

            getApps();

            return "You are at PostExecute";
        }

        @Override
        public void onPostExecute(String result1) {
            super.onPostExecute(result1);
            final Runnable r = new Runnable() {
                public void run() {
                    appItems.clear();
                    synchronized (appList) {
                        for (int i = 0; i < appList.size(); i++) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("package", appList.get(i).getPackageName());
                            hashMap.put("name", appList.get(i).getAppName());
                            // A package whose icon cannot be read gets the single zero byte from
                            // toPngBytes.
                            hashMap.put("icon", toPngBytes(getAppIcon(getPackageManager(), appList.get(i).getPackageName())));
                            hashMap.put("version", appList.get(i).getVersion());
                            hashMap.put("type", appList.get(i).getTypeApp());
                            appItems.add(hashMap);

                        }
                    }
                    result.success(getMainActivity().appItems);
                }
            };

            //Code to be executed after the background process is completed
            new Handler().post(r);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        final MainActivity getMainActivity() {
            return MainActivity.this;
        }
    }

    @Override
    public void onDestroy() {
        // The activity's own teardown runs first, then any receiver still registered is removed.
        super.onDestroy();
        // A receiver that set_launcher registered and that has not fired goes with the activity.
        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            // Not registered, or it already unregistered itself.
        }
    }


}
