package com.video.removebackground.console_launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.video.removebackground.console_launcher.lib.Gradient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers shared by the screens and the widgets: bitmaps, time text, views built in code
 * and files.
 */
public class Util {
    /**
     * Preferences where the settings screen stores the style name of the widget it adds.
     */
    public static final String PREFS_WIDGET = "clock_widget";
    /**
     * Key under PREFS_WIDGET; addWidget writes it before asking to pin, and getNameWidget reads
     * it.
     */
    public static final String KEY_NAME_WIDGET = "nameWidget";

    /**
     * A copy of bitmap drawn with the given alpha (0 to 255), so pixels that were already
     * partly transparent get fainter still.
     */
    public static Bitmap adjustOpacity(Bitmap bitmap, int alpha) {
        // ARGB_8888 keeps an alpha channel whatever the source config is; the source bitmap is
        // only read.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        new Canvas(output).drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * The shape of bitmap (its alpha) filled with a left-to-right gradient from getColor1() to
     * getColor2(); the bitmap's own colours are dropped.
     */
    public static Bitmap changeBitmapGradient(Bitmap bitmap, Gradient gradient) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Drawn before the gradient rect: SRC_IN needs the bitmap's alpha already on the canvas,
        // or nothing is kept.
        canvas.drawBitmap(bitmap, 0, 0, null);
        Paint paint = new Paint();
        // Horizontal only, y from 0 to 0, so each column is one colour; CLAMP holds the end
        // colours past either edge.
        paint.setShader(new LinearGradient(0, 0, bitmap.getWidth(), 0, gradient.getColor1(), gradient.getColor2(), Shader.TileMode.CLAMP));
        // SRC_IN keeps the gradient only where the bitmap already has alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        return output;
    }

    /**
     * Null when the asset is missing or not an image.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        // try-with-resources closes the stream whether decoding succeeds or open throws.
        try (InputStream stream = context.getAssets().open(filePath)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Rasterises a vector (or any) drawable at its intrinsic size.
     */
    public static Bitmap getBitmapVector(Context context, int drawableId) {
        Drawable drawable = context.getDrawable(drawableId);
        // Needs a positive intrinsic size; createBitmap rejects the 0 or -1 a drawable without one
        // reports.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * True when path names a picture that BitmapFactory can read, so a missing or damaged
     * background picture leaves the styles on their own background.
     */
    public static boolean checkExitFile(String path) {
        if (path == null || path.isEmpty() || !new File(path).exists()) {
            return false;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the header, so no pixels are allocated; outWidth is not above 0 when the file
        // cannot be decoded.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        return bounds.outWidth > 0;
    }

    private static String formatNow(String pattern) {
        // A new formatter on each call, in the default locale and time zone, so day and month
        // names follow the device language.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * Hours and minutes, e.g. "09:05".
     */
    public static String getTime() {
        // HH runs 00 to 23 whatever the device's 12-hour setting.
        return formatNow("HH:mm");
    }

    public static String getTimeHOUR() {
        return formatNow("HH");
    }

    public static String getTimeMIN() {
        return formatNow("mm");
    }

    /**
     * e.g. "Saturday".
     */
    public static String getDayOfWeekName() {
        return formatNow("EEEE");
    }

    /**
     * e.g. "December 12".
     */
    public static String getFormattedMonthAndDay() {
        return formatNow("MMMM d");
    }

    /**
     * The style name the settings screen stored for the widget it added, "" before any.
     */
    public static String getNameWidget(Context context) {
        return context.getSharedPreferences(PREFS_WIDGET, Context.MODE_PRIVATE).getString(KEY_NAME_WIDGET, "");
    }

    /**
     * Frame layout params of width w and height h (pixels, or -1/-2 for match/wrap) placed by
     * gravity, with x and y as the margins from the edges that gravity names.
     */
    private static FrameLayout.LayoutParams params(int x, int y, int w, int h, int gravity) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.gravity = gravity;
        // e.g. x 10, y 20 with RIGHT | BOTTOM give rightMargin 10 and bottomMargin 20; with CENTER
        // they give leftMargin 10 and topMargin 20.
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        // Only RIGHT moves x to the right edge; LEFT, CENTER_HORIZONTAL or no horizontal gravity
        // use leftMargin.
        if (horizontal == Gravity.RIGHT) {
            params.rightMargin = x;
        } else {
            params.leftMargin = x;
        }
        if (vertical == Gravity.BOTTOM) {
            params.bottomMargin = y;
        } else {
            params.topMargin = y;
        }
        return params;
    }

    /**
     * Gives view the params of params(...) and hands it back.
     */
    private static <V extends View> V place(V view, int x, int y, int w, int h, int gravity) {
        view.setLayoutParams(params(x, y, w, h, gravity));
        return view;
    }

    public static FrameLayout createFrameBottom(Context context, int x, int y, int w, int h) {
        // The same left- and bottom-anchored layer as createLayerBottom, so y lifts it off the
        // bottom edge.
        return createLayerBottom(context, x, y, w, h);
    }

    public static FrameLayout createLayerBottom(Context context, int x, int y, int w, int h) {
        return place(new FrameLayout(context), x, y, w, h, Gravity.LEFT | Gravity.BOTTOM);
    }

    public static FrameLayout createLayerTop(Context context, int x, int y, int w, int h) {
        return place(new FrameLayout(context), x, y, w, h, Gravity.LEFT | Gravity.TOP);
    }

    /**
     * A horizontal row.
     */
    public static LinearLayout createLayerLineroButton(Context context, int x, int y, int w, int h) {
        LinearLayout layout = place(new LinearLayout(context), x, y, w, h, Gravity.LEFT | Gravity.TOP);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }

    public static ImageView createImageViewLeft(Context context, int x, int y, int w, int h) {
        return place(new ImageView(context), x, y, w, h, Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public static ImageView createImageViewLeftTOP(Context context, int x, int y, int w, int h) {
        return place(new ImageView(context), x, y, w, h, Gravity.LEFT | Gravity.TOP);
    }

    public static ImageView createImageViewRightTop(Context context, int x, int y, int w, int h) {
        return place(new ImageView(context), x, y, w, h, Gravity.RIGHT | Gravity.TOP);
    }

    public static TextView createTextView(Context context, int x, int y, int w, int h) {
        return place(new TextView(context), x, y, w, h, Gravity.LEFT | Gravity.TOP);
    }

    public static TextView createTextViewCENTERLEFT(Context context, int x, int y, int w, int h) {
        return place(new TextView(context), x, y, w, h, Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public static TextView createTextViewCenter(Context context, int x, int y, int w, int h) {
        // x and y still become left and top margins here, so only 0, 0 keeps the view exactly
        // centred.
        return place(new TextView(context), x, y, w, h, Gravity.CENTER);
    }

    /**
     * Makes the folder and its parents when missing; true when it exists afterwards.
     */
    public static boolean createDirIfNotExistsFullPaht(String path) {
        File dir = new File(path);
        // isDirectory comes first because mkdirs is false for a folder that already exists; a
        // plain file at path gives false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * A file name from the current time, to the millisecond.
     */
    public static String createNameTime() {
        // Two calls in the same millisecond give the same name.
        return formatNow("yyyyMMdd_HHmmss_SSS");
    }

    /**
     * Deletes a file, or a folder with all it holds; true when nothing is left.
     */
    public static boolean deleteDir(File dir) {
        // listFiles is null for a plain file or an unreadable folder, which then goes straight to
        // delete.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Child results are ignored; a child left behind makes this folder's delete fail,
                // and that shows in the result.
                deleteDir(child);
            }
        }
        // A path that was already missing counts as true.
        return dir.delete() || !dir.exists();
    }
}
