/*
 * Exercises the app's static helper classes under Robolectric and checks what each call leaves
 * behind: the ad fields of ADMOB, the dialogs held by DialogLoading, the folder tree AppUtil
 * builds, the copied image list in AppConst, number shortening, bitmap opacity and gradient
 * tinting, clock text, and the file helpers in Util. Several helpers keep their results in static
 * fields. So each test reads those fields right after the call, and it sets any field it depends
 * on before it starts.
 */
package com.video.removebackground.console_launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.video.removebackground.console_launcher.clock.RecyleViewAdapterClock;
import com.video.removebackground.console_launcher.lib.Gradient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * The shared helpers' public calls, and the rules of Util that the widgets rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * The Robolectric application, passed wherever a helper needs a Context; AppUtil roots its
     * folders in this context's external files directory.
     */
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void admobKeepsOneInterstitialAndReplacesTheNativeAd() {
        // Clears the static field first, so the first load below starts with no ad, whatever an
        // earlier test left there.
        ADMOB.mInterstitialAd = null;
        ADMOB.loadFULL(context);
        InterstitialAd first = ADMOB.mInterstitialAd;
        assertNotNull(first);
        ADMOB.loadFULL(context);
        // A second loadFULL is expected to keep the interstitial already held rather than build
        // another.
        assertSame(first, ADMOB.mInterstitialAd);

        ADMOB.loadNativeAd(context);
        NativeAd nativeAd = ADMOB.mNativeAd;
        assertNotNull(nativeAd);
        ADMOB.loadNativeAd(context);
        // The native ad, unlike the interstitial, is expected to be replaced on every load.
        assertNotSame(nativeAd, ADMOB.mNativeAd);
    }

    @Test
    public void dialogsShowAndDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ProgressDialog plain = DialogLoading.getNewIntast(activity, "Loading", false);
        assertTrue(plain.isShowing());
        // Opening a second plain dialog is expected to dismiss the first, so at most one is
        // showing; the percent dialog below lives in a separate static slot.
        ProgressDialog second = DialogLoading.getNewIntast(activity, "Again", true);
        assertFalse(plain.isShowing());
        // Dismissing also sets progressStatus to null, which the assertion two lines down checks.
        DialogLoading.dimissedDialog();
        assertFalse(second.isShowing());
        assertNull(DialogLoading.progressStatus);

        ProgressDialog percent = DialogLoading.getNewProcess_Have_percent(activity, "Title", false);
        assertTrue(percent.isShowing());
        DialogLoading.setMessageProcess_have_percent("1/2");
        DialogLoading.dimissedDialog_have_perent();
        assertFalse(percent.isShowing());
        assertNull(DialogLoading.progressStatus_have_percent);
        // Without a percent dialog the message call does nothing.
        DialogLoading.setMessageProcess_have_percent("2/2");
    }

    @Test
    public void appUtilBuildsPathsAndTheFolderTreeUnderTheAppFolder() {
        new AppUtil(context);
        // The constructor has to run first because it sets the static rootFilePath that every path
        // helper below builds on, here the external files dir, then "/", then PACKAGE_APP.
        String root = context.getExternalFilesDir("") + "/" + AppConst.PACKAGE_APP;
        assertEquals(root, AppUtil.rootFilePath);

        String temp = AppUtil.getPath_DataTemp(".jpg");
        assertTrue(temp.startsWith(root + "/data_temp/") && temp.endsWith(".jpg"));
        // The prefix keeps a %d placeholder for String.format, so formatting it with 3 would give
        // root/input_image/3.jpg.
        assertEquals(root + "/input_image/%d.jpg", AppUtil.getPrefixInputImage());

        for (String folder : Arrays.asList("pattern", "image_temp", "source_effect/pixay", "LOGO_DATA")) {
            assertTrue(folder, new File(root, folder).isDirectory());
        }
        // Each of these folders gets an empty .nomedia file, the Android marker that keeps the
        // media scanner from indexing its contents; image_temp is both created and marked.
        for (String folder : Arrays.asList("source_effect", "out_temp_video", "Music_Magic", "video_ex", "image_temp", "image_ex")) {
            assertTrue(folder, new File(root + "/" + folder, ".nomedia").isFile());
        }
        assertTrue(new File(AppUtil.getPath_Out_LOGO_final()).isDirectory());
    }

    @Test
    public void setDataImageInputKeepsACopy() {
        ArrayList<String> input = new ArrayList<>(Arrays.asList("a.jpg", "b.jpg"));
        AppConst.setDataImageInput(input);
        // Changing the caller's list after the call must not reach dataLinkInputImage, which shows
        // the setter stores a copy.
        input.add("c.jpg");
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), AppConst.dataLinkInputImage);
        AppConst.setDataImageInput(new ArrayList<>());
        assertTrue(AppConst.dataLinkInputImage.isEmpty());
    }

    @Test
    public void numbersShortenAtEachThreshold() {
        // Pins the default locale so any locale-dependent decimal formatting writes "1.5" rather
        // than "1,5"; the setting stays in force for the rest of the JVM.
        Locale.setDefault(Locale.US);
        assertEquals("999", RecyleViewAdapterClock.convertNumberToCharactor(999));
        // A negative value is left as plain digits, at least at -5000.
        assertEquals("-5000", RecyleViewAdapterClock.convertNumberToCharactor(-5000));
        assertEquals("1.5K", RecyleViewAdapterClock.convertNumberToCharactor(1500));
        assertEquals("99.9K", RecyleViewAdapterClock.convertNumberToCharactor(99900));
        // The expected values put the "K" form up to at least 99,900, the "L" form at 250,000, "M"
        // at 2,500,000 and "B" at 1,000,000,000.
        assertEquals("2.5L", RecyleViewAdapterClock.convertNumberToCharactor(250000));
        assertEquals("2.5M", RecyleViewAdapterClock.convertNumberToCharactor(2500000));
        assertEquals("1.0B", RecyleViewAdapterClock.convertNumberToCharactor(1000000000));
    }

    @Test
    public void opacityAndGradientChangeThePixels() {
        Bitmap shape = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
        shape.eraseColor(Color.GRAY);
        // One transparent pixel in the grey shape, used below to check that tinting keeps each
        // pixel's alpha.
        shape.setPixel(50, 5, Color.TRANSPARENT);

        Bitmap faded = Util.adjustOpacity(shape, 128);
        // A delta of 1 allows for rounding when opacity 128 is applied to a fully opaque pixel;
        // the next line shows the input bitmap itself is left unchanged.
        assertEquals(128, Color.alpha(faded.getPixel(10, 5)), 1);
        assertEquals(255, Color.alpha(shape.getPixel(10, 5)));

        Bitmap tinted = Util.changeBitmapGradient(shape, new Gradient(Color.RED, Color.BLUE));
        int left = tinted.getPixel(0, 5);
        int right = tinted.getPixel(99, 5);
        // Columns 0 and 99 are the two ends of the 100-pixel row, so they should be almost pure
        // red and almost pure blue; the 240 and 15 bounds leave room for interpolation at the edge
        // pixels.
        assertTrue(Color.red(left) > 240 && Color.blue(left) < 15);
        assertTrue(Color.blue(right) > 240 && Color.red(right) < 15);
        assertEquals(0, Color.alpha(tinted.getPixel(50, 5)));
    }

    @Test
    public void timeTextFollowsTheClock() {
        // The clock is read before and after the call, so a minute that turns over in between
        // still matches one of the two readings.
        String before = new SimpleDateFormat("HH:mm").format(new Date());
        String time = Util.getTime();
        String after = new SimpleDateFormat("HH:mm").format(new Date());
        assertTrue(time.equals(before) || time.equals(after));
        assertTrue(time.matches("\\d\\d:\\d\\d"));
        // Both sides format with the default locale, so the names match whatever locale is set.
        assertEquals(new SimpleDateFormat("EEEE").format(new Date()), Util.getDayOfWeekName());
        assertEquals(new SimpleDateFormat("MMMM d").format(new Date()), Util.getFormattedMonthAndDay());
    }

    @Test
    public void filesAreMadeCheckedAndDeletedWithWhatTheyHold() throws Exception {
        File dir = new File(context.getCacheDir(), "a/b/c");
        // Three missing levels are made in one call, so the helper must create every parent
        // folder.
        assertTrue(Util.createDirIfNotExistsFullPaht(dir.getPath()));
        File file = new File(dir, "x.txt");
        assertTrue(file.createNewFile());
        File picture = new File(dir, "x.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only a file that is a picture counts, as the widgets' background.
        assertTrue(Util.checkExitFile(picture.getPath()));
        assertFalse(Util.checkExitFile(file.getPath()));
        // An empty path counts as no file.
        assertFalse(Util.checkExitFile(""));

        // Deletion has to be recursive: the tree under "a" holds a folder chain and two files, and
        // all of it must be gone.
        assertTrue(Util.deleteDir(new File(context.getCacheDir(), "a")));
        assertFalse(new File(context.getCacheDir(), "a").exists());
    }
}
