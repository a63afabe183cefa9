/*
 * Renders the home-screen widget chosen by the global ConstantData.dataClockSetting. For each
 * widget id, onUpdate reads nameWidget and builds RemoteViews from a background bitmap, art or
 * clock-face images, and for some clocks a time bitmap drawn on a Canvas. The background comes
 * from the user's image file or from a bundled drawable run through the gradient setting. Each
 * background and art image is rounded by createRoundedRectBitmap and then passed to
 * Util.adjustOpacity with the shared corner and alpha settings. For drawn clocks, onUpdate first
 * sets the canvas and paint fields, then calls postClockUpdate, which captures them in a runnable
 * on the main-thread handler that redraws and partially updates the widget every 60 seconds. The
 * static handler and updateRunnables keep one such loop per widget id across provider instances,
 * and onDisabled drops them all.
 */
package com.video.removebackground.console_launcher.clock;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.video.removebackground.console_launcher.R;
import com.video.removebackground.console_launcher.Util;

import java.util.Calendar;

/**
 * The instance fields are scratch state for one onUpdate call. Each drawn-clock branch reassigns
 * them before calling postClockUpdate, which copies the references into locals for its runnable.
 * Reassigning them later for another widget id therefore leaves an already-posted loop drawing
 * into its own bitmaps.
 */
public class ClockWidgetProvider_1_1 extends AppWidgetProvider {
    /**
     * Bitmap behind canvas. onUpdate hands it to views as the show_time or left_time image, and
     * the minute loop keeps drawing into it through the captured canvas.
     */
    Bitmap showTimeBitmap;
    /**
     * Canvas over showTimeBitmap, replaced in each drawn-clock branch. The runnable uses the value
     * current when postClockUpdate is called, not whatever the field holds later.
     */
    Canvas canvas;
    /**
     * Main text paint. It starts as a plain Paint and is replaced and styled per branch (font,
     * size, colour, letter spacing) before anything is measured or drawn with it.
     */
    Paint textPaint = new Paint();
    /**
     * Runnable created by the latest postClockUpdate on this instance. cancelHanlder removes
     * exactly this one from handler.
     */
    Runnable updateRunnable;
    /**
     * Shared by every instance, since the platform makes a new provider for each broadcast, with
     * the minute loop of each widget id, so that a later update can remove an earlier one's loop.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by widget id. Written in postClockUpdate when a loop starts and emptied in onDisabled.
     */
    static final SparseArray<Runnable> updateRunnables = new SparseArray<>();

    /**
     * Minute tile for clock9's right side. rightTimeCanvas draws into it, and onUpdate sets it as
     * the right_time image.
     */
    Bitmap rightTimeBitmap;
    /**
     * postClockUpdate copies this value into a local at call time, so each clock9 loop keeps the
     * minute tile that existed when it was started.
     */
    public static Canvas rightTimeCanvas;
    /**
     * Second paint, used for clock9's minute digits or for the smaller date line of clock8 and
     * clock7.
     */
    Paint secondaryPaint = new Paint();
    /**
     * Returns a new ARGB_8888 bitmap the same size as rectBitmap, holding its pixels only inside a
     * rounded rectangle and transparent outside. It first paints an anti-aliased white
     * rounded-rect mask, then draws the source over it with SRC_IN, which keeps source colour
     * where the mask is opaque and fades it at the soft mask edges. rectBitmap is only read. Every
     * caller here passes one radius for all four corners, so every corner gets the same curve;
     * with a radius of 0 the result is a plain rectangle copy.
     */
    private static Bitmap createRoundedRectBitmap( @NonNull Bitmap rectBitmap, float radiusTopLeft, float radiusTopRight,
                                                  float radiusBottomRight, float radiusBottomLeft)
    {
        // Create destination bitmap
        Bitmap roundedRect = Bitmap.createBitmap(rectBitmap.getWidth(),rectBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Create canvas for mask creation
        Canvas canvas = new Canvas(roundedRect);
        // One paint serves both passes: first as the white mask colour, then with the SRC_IN
        // transfer mode for the bitmap draw.
        Paint paint = new Paint();

        // Source and destination rectangles both cover the whole bitmap, so the later drawBitmap
        // copies it 1:1 without any scaling.
        Rect clipRect = new Rect(0, 0, rectBitmap.getWidth(),rectBitmap.getHeight());
        RectF clipRectF = new RectF(clipRect);
        Path clipPath = new Path();
        float[] radii = new float[] {
                radiusTopLeft,radiusBottomLeft,
                radiusTopRight,radiusTopRight,
                radiusBottomRight,radiusBottomRight,
                radiusBottomLeft,radiusBottomLeft,
        };

        // Draw mask background
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.WHITE);

        // Create rounded rect as mask
        clipPath.addRoundRect(clipRectF, radii, Path.Direction.CW);
        // After this draw the mask is opaque white inside the rounded outline and still fully
        // transparent in the cut-off corners.
        canvas.drawPath(clipPath, paint);

        // Draw Bitmap filled with rounded rect
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // With SRC_IN the result takes the source colour and the product of the two alphas, so
        // pixels outside the mask stay fully transparent. For example, an opaque source pixel over
        // a mask edge pixel of alpha 128 ends at about alpha 128, which gives the anti-aliased
        // edge.
        canvas.drawBitmap(rectBitmap, clipRect, clipRect, paint);

        return roundedRect;
    }



    /**
     * Draws the current time onto this widget's canvas and pushes it to the widget. It keeps the
     * style, canvases and paints that the widget's onUpdate branch has just set up.
     */
    void postClockUpdate(Context context, AppWidgetManager appWidgetManager, int appWidgetId, RemoteViews views, String time) {
        // The widget style is read once here, so the loop keeps the branch of this update even if
        // the setting changes later. Colours read inside run() from ConstantData are read again on
        // each tick.
        final String nameWidget = ConstantData.dataClockSetting.nameWidget;
        // These locals pin the canvases and paints set up just before this call. The fields may be
        // reassigned by the next widget id in the same onUpdate loop, and this runnable must keep
        // drawing into this widget's own bitmaps.
        final Canvas canvas = this.canvas;
        final Paint textPaint = this.textPaint;
        // Taken from the static field at call time. For clock9 this is the minute tile that
        // onUpdate created just before the call.
        final Canvas rightTimeCanvas = ClockWidgetProvider_1_1.rightTimeCanvas;
        final Paint secondaryPaint = this.secondaryPaint;
        // Each run draws on the main looper. A matching branch reposts the same runnable 60,000 ms
        // later, so the interval is counted from one run to the next rather than aligned to the
        // wall-clock minute.
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d("Clock8---update------","xxx");
                // Only clock14, clock10, clock9 and clock8 reschedule themselves. For any other
                // nameWidget the runnable does nothing and does not post again.
                if(nameWidget.equals("clock14")) {

                    // Vẽ màu nền
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);
                    // Tính vị trí văn bản
                    int xPos = (canvas.getWidth() / 2 - (int) (textPaint.measureText(Util.getTime()) / 1.95));
                    // No paint setup happens here, so clock14 ticks reuse onUpdate's paint (size
                    // 57, colour index 1). The baseline sits below the centre because ascent is
                    // negative: if ascent were -50 and descent 13, the sum is -37, and 150 minus
                    // -37/1.5 gives 174 on the 300 px bitmap.
                    int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 1.5));

                    // Vẽ văn bản
                    canvas.drawText(Util.getTime(), xPos, yPos, textPaint);
                    // Cập nhật nội dung văn bản
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId,views);

                    // Tự động cập nhật lại sau 1 phút
                    handler.postDelayed(this,60*1000);
                }
                // clock10 re-applies colour index 1, size 100, anti-aliasing and 0.1 em letter
                // spacing on every tick, so a colour changed in ConstantData shows at the next
                // tick without a new onUpdate. As in the other branches, a transparent MULTIPLY
                // fill first multiplies every pixel by zero, which clears the previous time.
                if(nameWidget.equals("clock10")) {

                    // Vẽ màu nền
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);
                    //Đặt màu
                    textPaint.setColor(ConstantData.dataClockSetting.colors.get(1).getColor1());
                    // Đặt kích thước chữ *** TO hơn
                    textPaint.setTextSize(100);
                    textPaint.setAntiAlias(true);
                    textPaint.setLetterSpacing(0.1f);
                    // Tính vị trí văn bản
                    int xPos = (canvas.getWidth() / 2 - (int) (textPaint.measureText(Util.getTime()) / 2.0f));
                    // Same centring as onUpdate's clock10 draw on the 300x300 bitmap: x is 150
                    // minus half the measured width, so a 180 px wide time starts at x = 60.
                    int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 1.5));


                    // Vẽ văn bản
                    canvas.drawText(Util.getTime(), xPos, yPos, textPaint);
                    // Cập nhật nội dung văn bản
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId,views);

                    // Tự động cập nhật lại sau 1 phút
                    handler.postDelayed(this,60*1000);
                }
                // clock9: hours on the left tile, minutes on the right, as onUpdate drew them.
                if(nameWidget.equals("clock9")) {
                    // The MULTIPLY clear wipes the hour tile's background as well, so the
                    // background colour (index 1) is filled again before the digits are drawn.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);
                    canvas.drawColor(ConstantData.dataClockSetting.colors.get(1).getColor1());
                    // Hour digits are centred on the 390 px wide tile: x is 195 minus half their
                    // width, so 160 px wide digits start at x = 115. The paint keeps onUpdate's
                    // font, size 240 and colour index 2.
                    int xPos = (canvas.getWidth() / 2 - (int) (textPaint.measureText(Util.getTimeHOUR()) / 2.0f));
                    int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 1.5));
                    canvas.drawText(Util.getTimeHOUR(), xPos, yPos, textPaint);

                    // The minute tile goes through the same clear, fill and centre steps, using
                    // colour index 3 and secondaryPaint. A single partial update below then sends
                    // both tiles.
                    rightTimeCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);
                    rightTimeCanvas.drawColor(ConstantData.dataClockSetting.colors.get(3).getColor1());
                    xPos = (rightTimeCanvas.getWidth() / 2 - (int) (secondaryPaint.measureText(Util.getTimeMIN()) / 2.0f));
                    yPos = (int) ((rightTimeCanvas.getHeight() / 2) - ((secondaryPaint.descent() + secondaryPaint.ascent()) / 1.5));
                    rightTimeCanvas.drawText(Util.getTimeMIN(), xPos, yPos, secondaryPaint);

                    // Resends the views that onUpdate filled with these two tile bitmaps. No new
                    // bitmap is set here.
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId,views);
                    handler.postDelayed(this,60*1000);
                }
                // clock8: the time with the month and day under it, as onUpdate drew them.
                if(nameWidget.equals("clock8")) {
                    // Clears the whole 370x450 bitmap, so both the time and the date line must be
                    // redrawn on every tick.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);
                    int xPos = (canvas.getWidth() / 2 - (int) (textPaint.measureText(Util.getTime()) / 2.0f));
                    // The time baseline sits just below the centre. If the time paint's descent
                    // plus ascent were -100, the baseline would be 225 + 10 = 235 on the 450 px
                    // high bitmap.
                    int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 10));
                    canvas.drawText(Util.getTime(), xPos, yPos, textPaint);
                    int xPosDay = (canvas.getWidth() / 2 - (int) (secondaryPaint.measureText(Util.getFormattedMonthAndDay()) / 2.0f));
                    // The date baseline uses the time paint's metrics and sits a full time-line
                    // height below the centre. With the same -100 it lands at 225 + 100 = 325,
                    // under the time.
                    int yPosDay = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent())));
                    canvas.drawText(Util.getFormattedMonthAndDay(), xPosDay, yPosDay, secondaryPaint);

                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId,views);
                    handler.postDelayed(this,60*1000);
                }
            }
        };
        // Each widget keeps one loop: the one posted earlier for this id, by any instance, goes.
        handler.removeCallbacks(updateRunnables.get(appWidgetId));
        updateRunnables.put(appWidgetId, updateRunnable);
        // post only queues the first run on the main looper. onUpdate also runs on the main
        // thread, so that first run happens after onUpdate returns, which is after its full
        // updateAppWidget for this id.
        handler.post(updateRunnable);
    }

    /**
     * Called by the platform with the widget ids to refresh. Every id gets the style named by the
     * single global ConstantData.dataClockSetting, since no check here depends on the id. The
     * names tested are all different, so at most one branch matches per id; if none matches, that
     * id is not updated at all. Each branch builds a fresh RemoteViews from its layout, sets its
     * bitmaps and ends with updateAppWidget. The clock9, clock8, clock7, clock14 and clock10
     * branches also call postClockUpdate.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Calendar calendar = Calendar.getInstance();
        int hours = calendar.get(Calendar.HOUR);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        Log.d("Clock8---------test_1_1","xxx");

        // Removes this instance's pending minute loop; postClockUpdate also replaces the loop that
        // any earlier instance posted for the same widget.
        cancelHanlder();

        // Ids are handled in order. The drawn-clock branches overwrite the instance fields for
        // each id, which is why postClockUpdate copies them before the next id is processed.
        for (int appWidgetId : appWidgetIds) {

            // art5 stretches the bundled art/art5.jpg to 850x370 and uses it as the background of
            // the art_1 layout. Unlike the clock branches, it does not depend on the gradient
            // colours or a user image. createScaledBitmap with filter false stretches to the exact
            // size whatever the source's aspect ratio.
            if (ConstantData.dataClockSetting.nameWidget.equals("art5")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.art_1);
                Bitmap scaleBitmapArt = Bitmap.createScaledBitmap(Util.getBitmapFromAsset(context,"art/art5.jpg"), 850, 370, false);
                // Multiplying by 0.003 makes the radius proportional to the bitmap width, so one
                // corner setting looks alike on 512, 800 or 960 px bitmaps. Here 850 x 0.003 =
                // 2.55, so a setting of 10 gives 25.5, truncated by the int cast to 25 px.
                double size_bitmap = scaleBitmapArt.getWidth() * 0.003;
                int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                int radius2 = radius1;
                int radius3 = radius1;
                int radius4 = radius1;
                Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapArt,radius1,radius2,radius3,radius4);
                // Opacity is applied to the already rounded copy, so the transparent corners stay
                // transparent and only the inner pixels are faded by alpha_background.
                scaleBitmapArt = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapArt);
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }

            // clock9 shows an 800x340 background and two drawn digit tiles, hours in left_time and
            // minutes in right_time, both kept current by the minute loop.
            if (ConstantData.dataClockSetting.nameWidget.equals("clock9")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.clock9);

                // A background bitmap is set only when at least one gradient colour is non-zero.
                // With both at 0 (fully transparent), these views carry no background bitmap.
                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    // A user image at url_background_image takes precedence when
                    // Util.checkExitFile accepts the path: it is decoded, stretched to 800x340,
                    // rounded and faded. Otherwise the bundled clock_test_2_1 drawable is
                    // stretched to the same size and passed through Util.changeBitmapGradient with
                    // backgroundGradient before the same rounding and fading.
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 800, 340, false);
                        // Radius example for this 800 px width: 800 x 0.003 = 2.4 per unit, so a
                        // corner setting of 10 gives 24 px.
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);
                    } else {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test_2_1), 800, 340, false);
                        scaleBitmap = Util.changeBitmapGradient(scaleBitmap, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);

                    }
                }

                // clock9 uses two 390x300 tiles: hours on the left, minutes on the right. Colour
                // indices 1 to 4 of colors are background and text for each tile, so colors needs at least
                // five entries.
                showTimeBitmap = Bitmap.createBitmap(390, 300, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(showTimeBitmap);
                // A new paint is made for each update, so no styling from another branch or an
                // earlier widget id carries over.
                textPaint = new Paint();

                // One typeface loaded from the app assets serves both tiles. The loop later reuses
                // both paints without changes, so their font, size and text colours stay as set
                // here.
                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/font_clock8.ttf");
                textPaint.setTypeface(font);
                // Đặt kiểu Fill
                textPaint.setStyle(Paint.Style.FILL);
                // Đặt màu cho văn bản
                textPaint.setColor(ConstantData.dataClockSetting.colors.get(2).getColor1());
                // Đặt kích thước chữ *** TO hơn
                textPaint.setTextSize(240);
                textPaint.setAntiAlias(true);
                textPaint.setLetterSpacing(0.1f);
                // Vẽ màu nền
                canvas.drawColor(ConstantData.dataClockSetting.colors.get(1).getColor1());
                // The same centring formula that the loop uses, so later ticks line up with this
                // first frame: x is 195 minus half the width, and y is 150 minus (descent +
                // ascent)/1.5.
                int xPos = (canvas.getWidth() / 2 - (int) (textPaint.measureText(Util.getTimeHOUR()) / 2.0f));
                int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 1.5));


                // Vẽ văn bản
                canvas.drawText(Util.getTimeHOUR(), xPos, yPos, textPaint);
                // Cập nhật nội dung văn bản
                views.setImageViewBitmap(R.id.left_time, showTimeBitmap);

                // Bên phải: phút
                // Tạo một Bitmap mới
                rightTimeBitmap = Bitmap.createBitmap(390, 300, Bitmap.Config.ARGB_8888);
                // rightTimeCanvas is static, so all instances share it, and it always points at the most
                // recently created minute tile.
                rightTimeCanvas = new Canvas(rightTimeBitmap);
                secondaryPaint = new Paint();
                // Đặt font
                secondaryPaint.setTypeface(font);
                // Đặt kiểu Fill
                secondaryPaint.setStyle(Paint.Style.FILL);
                // Đặt màu cho văn bản
                int color = ConstantData.dataClockSetting.colors.get(4).getColor1();
                secondaryPaint.setColor(color);
                // Đặt kích thước chữ *** TO hơn
                secondaryPaint.setTextSize(240);
                secondaryPaint.setAntiAlias(true);
                secondaryPaint.setLetterSpacing(0.1f);
                // Vẽ màu nền
                rightTimeCanvas.drawColor(ConstantData.dataClockSetting.colors.get(3).getColor1());
                //Đặt vị trí xuất hiện
                int xPosSecondary = (rightTimeCanvas.getWidth() / 2 - (int) (secondaryPaint.measureText(Util.getTimeMIN()) / 2.0f));
                int yPosSecondary = (int) ((rightTimeCanvas.getHeight() / 2) - ((secondaryPaint.descent() + secondaryPaint.ascent()) / 1.5));
                // Vẽ văn bản
                rightTimeCanvas.drawText(Util.getTimeMIN(), xPosSecondary, yPosSecondary, secondaryPaint);
                // Cập nhật nội dung văn bản
                views.setImageViewBitmap(R.id.right_time, rightTimeBitmap);


                // Start the update loop
                postClockUpdate(context, appWidgetManager, appWidgetId, views, Util.getTime());

                // postClockUpdate only queued its first run, so this full update reaches the
                // widget before the runnable's first partial update.
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }

            // clock8 shows an 800x350 background and a 370x450 show_time bitmap with the time
            // above the month and day, both in white.
            if (ConstantData.dataClockSetting.nameWidget.equals("clock8")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.clock8);

                // Same background rule as clock9, at 800x350; a corner setting of 10 again gives a
                // 24 px radius.
                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 800, 350, false);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);
                    } else {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test_2_1), 800, 350, false);
                        scaleBitmap = Util.changeBitmapGradient(scaleBitmap, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);

                    }
                }

                // Unlike clock9's tiles, this bitmap is never filled with a colour, so it stays
                // transparent around the white text and the background image shows through.
                showTimeBitmap = Bitmap.createBitmap(370, 450, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(showTimeBitmap);
                textPaint = new Paint();
                // secondaryPaint gets no typeface, so the date is drawn in the default font while
                // the time uses font_clock8 at size 130.
                secondaryPaint = new Paint();

                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/font_clock8.ttf");
                textPaint.setTypeface(font);
                // Đặt kiểu Fill
                textPaint.setStyle(Paint.Style.FILL);
                // Đặt màu cho văn bản
                textPaint.setColor(Color.WHITE);
                // Đặt kích thước chữ *** TO hơn
                textPaint.setTextSize(130);
                textPaint.setAntiAlias(true);
                textPaint.setLetterSpacing(0.2f);
                secondaryPaint.setStyle(Paint.Style.FILL);
                secondaryPaint.setColor(Color.WHITE);
                secondaryPaint.setTextSize(60);
                secondaryPaint.setAntiAlias(true);

                // These formulas match the loop's clock8 branch, so later ticks redraw both lines
                // exactly where this first frame put them.
                int xPos = (canvas.getWidth() / 2 - (int) (textPaint.measureText(Util.getTime()) / 2.0f));
                int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 10));
                canvas.drawText(Util.getTime(), xPos, yPos, textPaint);
                int xPosDay = (canvas.getWidth() / 2 - (int) (secondaryPaint.measureText(Util.getFormattedMonthAndDay()) / 2.0f));
                int yPosDay = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent())));
                canvas.drawText(Util.getFormattedMonthAndDay(), xPosDay, yPosDay, secondaryPaint);

                views.setImageViewBitmap(R.id.show_time, showTimeBitmap);

                // The runnable redraws the time and date every minute.
                postClockUpdate(context, appWidgetManager, appWidgetId, views, Util.getTime());

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // clock7 shows an 800x360 background and a 370x450 show_time bitmap with the
            // day-of-week name above the month and day. The name uses the clock7_font asset at
            // size 80, and the date uses the default font at 40.
            if (ConstantData.dataClockSetting.nameWidget.equals("clock7")) {

                RemoteViews viewsTest = new RemoteViews(context.getPackageName(), R.layout.clock4);

                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.clock7);

                // Same background rule as clock9, at 800x360; with a setting of 10 the radius is
                // 24 px.
                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 800, 360, false);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);
                    } else {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test_2_1), 800, 360, false);
                        scaleBitmap = Util.changeBitmapGradient(scaleBitmap, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);
                    }
                }

                showTimeBitmap = Bitmap.createBitmap(370, 450, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(showTimeBitmap);
                textPaint = new Paint();
                secondaryPaint = new Paint();

                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/clock7_font.ttf");
                textPaint.setTypeface(font);
                // Đặt kiểu Fill
                textPaint.setStyle(Paint.Style.FILL);
                // Đặt màu cho văn bản
                textPaint.setColor(Color.WHITE);
                // Đặt kích thước chữ *** TO hơn
                textPaint.setTextSize(80);
                textPaint.setAntiAlias(true);
                secondaryPaint.setStyle(Paint.Style.FILL);
                secondaryPaint.setColor(Color.WHITE);
                secondaryPaint.setTextSize(40);
                secondaryPaint.setAntiAlias(true);

                // Same layout formulas as clock8: the name's baseline sits just below the centre,
                // and the date is one name-line height lower, both measured with textPaint's
                // metrics.
                int xPos = (canvas.getWidth() / 2 - (int) (textPaint.measureText(Util.getDayOfWeekName()) / 2.0f));
                int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 10));
                canvas.drawText(Util.getDayOfWeekName(), xPos, yPos, textPaint);
                int xPosDay = (canvas.getWidth() / 2 - (int) (secondaryPaint.measureText(Util.getFormattedMonthAndDay()) / 2.0f));
                int yPosDay = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent())));
                canvas.drawText(Util.getFormattedMonthAndDay(), xPosDay, yPosDay, secondaryPaint);

                views.setImageViewBitmap(R.id.show_time, showTimeBitmap);

                // The runnable has no clock7 branch, so its first run draws nothing and does not
                // repost, and this frame stays until the next onUpdate. The call still removes any
                // loop registered earlier for this id.
                postClockUpdate(context, appWidgetManager, appWidgetId, views, Util.getTime());

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // art17 through art13, plus art11, art10 and art9, share the art_9 layout. Each sets
            // an optional 960x960 background from the user image or the gradient-tinted clock_test
            // drawable, then its numbered art PNG, also 960x960, in image_art. Both layers take
            // the same corner and alpha settings; with a setting of 10 the radius is 28 px (960 x
            // 0.003 = 2.88, so 28.8 truncated).
            if (ConstantData.dataClockSetting.nameWidget.equals("art17")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.art_9);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmapBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 960, 960, false);
                        double size_bitmap = scaleBitmapBackground.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapBackground,radius1,radius2,radius3,radius4);
                        scaleBitmapBackground = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapBackground);
                    } else {
                        Bitmap scaleBitmapBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 960, 960, false);
                        scaleBitmapBackground = Util.changeBitmapGradient(scaleBitmapBackground, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmapBackground.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapBackground,radius1,radius2,radius3,radius4);
                        scaleBitmapBackground = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapBackground);
                    }
                }
                // The art layer is rounded and faded even when the background block above was
                // skipped because both gradient colours are 0.
                Bitmap scaleBitmapArt = Bitmap.createScaledBitmap(Util.getBitmapFromAsset(context,"art/art17.png"), 960, 960, false);
                double size_bitmap = scaleBitmapArt.getWidth() * 0.003;
                int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                int radius2 = radius1;
                int radius3 = radius1;
                int radius4 = radius1;
                Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapArt,radius1,radius2,radius3,radius4);
                scaleBitmapArt = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                views.setImageViewBitmap(R.id.image_art, scaleBitmapArt);

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // art16 works exactly like art17, with art/art16.png as the image_art layer.
            if (ConstantData.dataClockSetting.nameWidget.equals("art16")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.art_9);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmapBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 960, 960, false);
                        double size_bitmap = scaleBitmapBackground.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapBackground,radius1,radius2,radius3,radius4);
                        scaleBitmapBackground = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapBackground);
                    } else {
                        Bitmap scaleBitmapBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 960, 960, false);
                        scaleBitmapBackground = Util.changeBitmapGradient(scaleBitmapBackground, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmapBackground.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapBackground,radius1,radius2,radius3,radius4);
                        scaleBitmapBackground = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapBackground);
                    }
                }
                Bitmap scaleBitmapArt = Bitmap.createScaledBitmap(Util.getBitmapFromAsset(context,"art/art16.png"), 960, 960, false);
                double size_bitmap = scaleBitmapArt.getWidth() * 0.003;
                int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                int radius2 = radius1;
                int radius3 = radius1;
                int radius4 = radius1;
                Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapArt,radius1,radius2,radius3,radius4);
                scaleBitmapArt = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                views.setImageViewBitmap(R.id.image_art, scaleBitmapArt);

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // art15 works exactly like art17, with art/art15.png as the image_art layer.
            if (ConstantData.dataClockSetting.nameWidget.equals("art15")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.art_9);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmapBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 960, 960, false);
                        double size_bitmap = scaleBitmapBackground.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapBackground,radius1,radius2,radius3,radius4);
                        scaleBitmapBackground = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapBackground);
                    } else {
                        Bitmap scaleBitmapBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 960, 960, false);
                        scaleBitmapBackground = Util.changeBitmapGradient(scaleBitmapBackground, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmapBackground.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapBackground,radius1,radius2,radius3,radius4);
                        scaleBitmapBackground = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapBackground);
                    }
                }
                Bitmap scaleBitmapArt = Bitmap.createScaledBitmap(Util.getBitmapFromAsset(context,"art/art15.png"), 960, 960, false);
                double size_bitmap = scaleBitmapArt.getWidth() * 0.003;
                int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                int radius2 = radius1;
                int radius3 = radius1;
                int radius4 = radius1;
                Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapArt,radius1,radius2,radius3,radius4);
                scaleBitmapArt = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                views.setImageViewBitmap(R.id.image_art, scaleBitmapArt);

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // art14 works exactly like art17, with art/art14.png as the image_art layer.
            if (ConstantData.dataClockSetting.nameWidget.equals("art14")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.art_9);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmapBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 960, 960, false);
                        double size_bitmap = scaleBitmapBackground.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapBackground,radius1,radius2,radius3,radius4);
                        scaleBitmapBackground = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapBackground);
                    } else {
                        Bitmap scaleBitmapBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 960, 960, false);
                        scaleBitmapBackground = Util.changeBitmapGradient(scaleBitmapBackground, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmapBackground.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapBackground,radius1,radius2,radius3,radius4);
                        scaleBitmapBackground = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapBackground);
                    }
                }
                Bitmap scaleBitmapArt = Bitmap.createScaledBitmap(Util.getBitmapFromAsset(context,"art/art14.png"), 960, 960, false);
                double size_bitmap = scaleBitmapArt.getWidth() * 0.003;
                int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                int radius2 = radius1;
                int radius3 = radius1;
                int radius4 = radius1;
                Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapArt,radius1,radius2,radius3,radius4);
                scaleBitmapArt = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                views.setImageViewBitmap(R.id.image_art, scaleBitmapArt);

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // art13 works exactly like art17, with art/art13.png as the image_art layer.
            if (ConstantData.dataClockSetting.nameWidget.equals("art13")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.art_9);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmapBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 960, 960, false);
                        double size_bitmap = scaleBitmapBackground.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapBackground,radius1,radius2,radius3,radius4);
                        scaleBitmapBackground = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapBackground);
                    } else {
                        Bitmap scaleBitmapBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 960, 960, false);
                        scaleBitmapBackground = Util.changeBitmapGradient(scaleBitmapBackground, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmapBackground.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapBackground,radius1,radius2,radius3,radius4);
                        scaleBitmapBackground = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapBackground);
                    }
                }
                Bitmap scaleBitmapArt = Bitmap.createScaledBitmap(Util.getBitmapFromAsset(context,"art/art13.png"), 960, 960, false);
                double size_bitmap = scaleBitmapArt.getWidth() * 0.003;
                int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                int radius2 = radius1;
                int radius3 = radius1;
                int radius4 = radius1;
                Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapArt,radius1,radius2,radius3,radius4);
                scaleBitmapArt = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                views.setImageViewBitmap(R.id.image_art, scaleBitmapArt);

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // art12 works like art5 but square: art/art12.png is stretched to 800x800 in art_1's
            // background slot, with no gradient or user image involved. A setting of 10 gives a 24
            // px radius.
            if (ConstantData.dataClockSetting.nameWidget.equals("art12")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.art_1);
                Bitmap scaleBitmapArt = Bitmap.createScaledBitmap(Util.getBitmapFromAsset(context,"art/art12.png"), 800, 800, false);
                double size_bitmap = scaleBitmapArt.getWidth() * 0.003;
                int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                int radius2 = radius1;
                int radius3 = radius1;
                int radius4 = radius1;
                Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapArt,radius1,radius2,radius3,radius4);
                scaleBitmapArt = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapArt);
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // art11 works exactly like art17, with art/art11.png as the image_art layer.
            if (ConstantData.dataClockSetting.nameWidget.equals("art11")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.art_9);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmapBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 960, 960, false);
                        double size_bitmap = scaleBitmapBackground.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapBackground,radius1,radius2,radius3,radius4);
                        scaleBitmapBackground = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapBackground);
                    } else {
                        Bitmap scaleBitmapBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 960, 960, false);
                        scaleBitmapBackground = Util.changeBitmapGradient(scaleBitmapBackground, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmapBackground.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapBackground,radius1,radius2,radius3,radius4);
                        scaleBitmapBackground = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapBackground);
                    }
                }
                Bitmap scaleBitmapArt = Bitmap.createScaledBitmap(Util.getBitmapFromAsset(context,"art/art11.png"), 960, 960, false);
                double size_bitmap = scaleBitmapArt.getWidth() * 0.003;
                int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                int radius2 = radius1;
                int radius3 = radius1;
                int radius4 = radius1;
                Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapArt,radius1,radius2,radius3,radius4);
                scaleBitmapArt = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                views.setImageViewBitmap(R.id.image_art, scaleBitmapArt);

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // art10 works exactly like art17, with art/art10.png as the image_art layer.
            if (ConstantData.dataClockSetting.nameWidget.equals("art10")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.art_9);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmapBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 960, 960, false);
                        double size_bitmap = scaleBitmapBackground.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapBackground,radius1,radius2,radius3,radius4);
                        scaleBitmapBackground = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapBackground);
                    } else {
                        Bitmap scaleBitmapBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 960, 960, false);
                        scaleBitmapBackground = Util.changeBitmapGradient(scaleBitmapBackground, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmapBackground.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapBackground,radius1,radius2,radius3,radius4);
                        scaleBitmapBackground = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapBackground);
                    }
                }
                Bitmap scaleBitmapArt = Bitmap.createScaledBitmap(Util.getBitmapFromAsset(context,"art/art10.png"), 960, 960, false);
                double size_bitmap = scaleBitmapArt.getWidth() * 0.003;
                int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                int radius2 = radius1;
                int radius3 = radius1;
                int radius4 = radius1;
                Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapArt,radius1,radius2,radius3,radius4);
                scaleBitmapArt = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                views.setImageViewBitmap(R.id.image_art, scaleBitmapArt);

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // art9 works exactly like art17, with art/art9.png as the image_art layer.
            if (ConstantData.dataClockSetting.nameWidget.equals("art9")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.art_9);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmapBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 960, 960, false);
                        double size_bitmap = scaleBitmapBackground.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapBackground,radius1,radius2,radius3,radius4);
                        scaleBitmapBackground = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapBackground);
                    } else {
                        Bitmap scaleBitmapBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 960, 960, false);
                        scaleBitmapBackground = Util.changeBitmapGradient(scaleBitmapBackground, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmapBackground.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapBackground,radius1,radius2,radius3,radius4);
                        scaleBitmapBackground = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapBackground);
                    }
                }
                Bitmap scaleBitmapArt = Bitmap.createScaledBitmap(Util.getBitmapFromAsset(context,"art/art9.png"), 960, 960, false);
                double size_bitmap = scaleBitmapArt.getWidth() * 0.003;
                int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                int radius2 = radius1;
                int radius3 = radius1;
                int radius4 = radius1;
                Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapArt,radius1,radius2,radius3,radius4);
                scaleBitmapArt = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                views.setImageViewBitmap(R.id.image_art, scaleBitmapArt);

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // art8 uses art_1 like art12 but at 960x960, so a setting of 10 gives 28 px rather
            // than the 24 px of the 800 px art_1 entries.
            if (ConstantData.dataClockSetting.nameWidget.equals("art8")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.art_1);
                Bitmap scaleBitmapArt = Bitmap.createScaledBitmap(Util.getBitmapFromAsset(context,"art/art8.jpg"), 960, 960, false);
                double size_bitmap = scaleBitmapArt.getWidth() * 0.003;
                int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                int radius2 = radius1;
                int radius3 = radius1;
                int radius4 = radius1;
                Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapArt,radius1,radius2,radius3,radius4);
                scaleBitmapArt = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapArt);
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // art7 is the same as art12, with art/art7.jpg stretched to 800x800.
            if (ConstantData.dataClockSetting.nameWidget.equals("art7")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.art_1);
                Bitmap scaleBitmapArt = Bitmap.createScaledBitmap(Util.getBitmapFromAsset(context,"art/art7.jpg"), 800, 800, false);
                double size_bitmap = scaleBitmapArt.getWidth() * 0.003;
                int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                int radius2 = radius1;
                int radius3 = radius1;
                int radius4 = radius1;
                Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapArt,radius1,radius2,radius3,radius4);
                scaleBitmapArt = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapArt);
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // art6 is the same as art12, with art/art6.jpg stretched to 800x800.
            if (ConstantData.dataClockSetting.nameWidget.equals("art6")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.art_1);
                Bitmap scaleBitmapArt = Bitmap.createScaledBitmap(Util.getBitmapFromAsset(context,"art/art6.jpg"), 800, 800, false);
                double size_bitmap = scaleBitmapArt.getWidth() * 0.003;
                int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                int radius2 = radius1;
                int radius3 = radius1;
                int radius4 = radius1;
                Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapArt,radius1,radius2,radius3,radius4);
                scaleBitmapArt = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapArt);
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // art4 is the same as art12, with art/art4.jpg stretched to 800x800.
            if (ConstantData.dataClockSetting.nameWidget.equals("art4")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.art_1);
                Bitmap scaleBitmapArt = Bitmap.createScaledBitmap(Util.getBitmapFromAsset(context,"art/art4.jpg"), 800, 800, false);
                double size_bitmap = scaleBitmapArt.getWidth() * 0.003;
                int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                int radius2 = radius1;
                int radius3 = radius1;
                int radius4 = radius1;
                Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapArt,radius1,radius2,radius3,radius4);
                scaleBitmapArt = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapArt);
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // art3 is the same as art12, with art/art3.jpg stretched to 800x800.
            if (ConstantData.dataClockSetting.nameWidget.equals("art3")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.art_1);
                Bitmap scaleBitmapArt = Bitmap.createScaledBitmap(Util.getBitmapFromAsset(context,"art/art3.jpg"), 800, 800, false);
                double size_bitmap = scaleBitmapArt.getWidth() * 0.003;
                int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                int radius2 = radius1;
                int radius3 = radius1;
                int radius4 = radius1;
                Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapArt,radius1,radius2,radius3,radius4);
                scaleBitmapArt = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapArt);
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // art2 is the same as art12, with art/art2.jpg stretched to 800x800.
            if (ConstantData.dataClockSetting.nameWidget.equals("art2")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.art_1);
                Bitmap scaleBitmapArt = Bitmap.createScaledBitmap(Util.getBitmapFromAsset(context,"art/art2.jpg"), 800, 800, false);
                double size_bitmap = scaleBitmapArt.getWidth() * 0.003;
                int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                int radius2 = radius1;
                int radius3 = radius1;
                int radius4 = radius1;
                Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapArt,radius1,radius2,radius3,radius4);
                scaleBitmapArt = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapArt);
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // art1 is the same as art12, with art/art1.jpg stretched to 800x800.
            if (ConstantData.dataClockSetting.nameWidget.equals("art1")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.art_1);
                Bitmap scaleBitmapArt = Bitmap.createScaledBitmap(Util.getBitmapFromAsset(context,"art/art1.jpg"), 800, 800, false);
                double size_bitmap = scaleBitmapArt.getWidth() * 0.003;
                int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                int radius2 = radius1;
                int radius3 = radius1;
                int radius4 = radius1;
                Bitmap newBitmap = createRoundedRectBitmap(scaleBitmapArt,radius1,radius2,radius3,radius4);
                scaleBitmapArt = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmapArt);
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }

            // clock16 sets only an 800x800 background in the clock_16 layout; nothing is drawn in
            // code. When both gradient colours are 0, these views carry no bitmap at all.
            if (ConstantData.dataClockSetting.nameWidget.equals("clock16")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.clock_16);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 800, 800, false);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);
                    } else {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 800, 800, false);
                        scaleBitmap = Util.changeBitmapGradient(scaleBitmap, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);

                    }
                }
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }


            // clock15 follows the same pattern as clock16, a background-only 800x800 bitmap in the
            // clock_15 layout.
            if (ConstantData.dataClockSetting.nameWidget.equals("clock15")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.clock_15);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 800, 800, false);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);
                    } else {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 800, 800, false);
                        scaleBitmap = Util.changeBitmapGradient(scaleBitmap, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);

                    }
                }
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // clock14 shows an 800x800 background and a 300x300 show_time bitmap with the time in
            // colour index 1 at size 57. The minute loop redraws that time each minute with this
            // same paint.
            if (ConstantData.dataClockSetting.nameWidget.equals("clock14")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.clock_14);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 800, 800, false);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);
                    } else {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 800, 800, false);
                        scaleBitmap = Util.changeBitmapGradient(scaleBitmap, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);

                    }
                }
                // Like clock8's bitmap, this one is never filled, so it stays transparent around
                // the text.
                showTimeBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(showTimeBitmap);
                textPaint = new Paint();

                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/font_clock8.ttf");
                textPaint.setTypeface(font);
                // Đặt kiểu Fill
                textPaint.setStyle(Paint.Style.FILL);
                // Đặt màu cho văn bản
                textPaint.setColor(ConstantData.dataClockSetting.colors.get(1).getColor1());
                // Đặt kích thước chữ *** TO hơn
                textPaint.setTextSize(57);
                textPaint.setAntiAlias(true);
                textPaint.setLetterSpacing(0.1f);
                // x is 150 minus half the text width. The loop's clock14 branch divides by 1.95
                // instead of 2, so later ticks start the text slightly further left, about 3 px
                // for a 195 px wide string (150 - 100 = 50 versus 150 - 97 = 53).
                int xPos = (canvas.getWidth() / 2 - (int) (textPaint.measureText(Util.getTime()) / 2.0f));
                int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 1.5));


                // Vẽ văn bản
                canvas.drawText(Util.getTime(), xPos, yPos, textPaint);
                // Cập nhật nội dung văn bản
                views.setImageViewBitmap(R.id.show_time, showTimeBitmap);

                // Start the update loop
                postClockUpdate(context, appWidgetManager, appWidgetId, views, Util.getTime());

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // clock13 sets only a background, at 700x700 in the clock_13 layout. A setting of 10
            // gives a 21 px radius (700 x 0.003 = 2.1).
            if (ConstantData.dataClockSetting.nameWidget.equals("clock13")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.clock_13);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 700, 700, false);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);
                    } else {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 700, 700, false);
                        scaleBitmap = Util.changeBitmapGradient(scaleBitmap, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);

                    }
                }
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }

            // clock12 is the same as clock13 (700x700, background only), in the clock_12 layout.
            if (ConstantData.dataClockSetting.nameWidget.equals("clock12")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.clock_12);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 700, 700, false);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);
                    } else {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 700, 700, false);
                        scaleBitmap = Util.changeBitmapGradient(scaleBitmap, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);

                    }
                }
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // clock11 sets only a 600x600 background in the clock_11 layout. A setting of 10 gives
            // an 18 px radius (600 x 0.003 = 1.8).
            if (ConstantData.dataClockSetting.nameWidget.equals("clock11")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.clock_11);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 600, 600, false);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);
                    } else {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 600, 600, false);
                        scaleBitmap = Util.changeBitmapGradient(scaleBitmap, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);

                    }
                }
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }

            // clock10 shows a 600x600 background in clock_10 (18 px radius for a setting of 10)
            // and a drawn 300x300 time that the minute loop keeps current.
            if (ConstantData.dataClockSetting.nameWidget.equals("clock10")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.clock_10);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 600, 600, false);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);
                    } else {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 600, 600, false);
                        scaleBitmap = Util.changeBitmapGradient(scaleBitmap, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);

                    }
                }

                // clock10 also redraws every minute. Its runnable branch sets the colour from colors[1]
                // and a size of 100, matching these values.
                showTimeBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(showTimeBitmap);
                textPaint = new Paint();

                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/font_clock8.ttf");
                textPaint.setTypeface(font);
                // Đặt kiểu Fill
                textPaint.setStyle(Paint.Style.FILL);
                // Đặt màu cho văn bản
                textPaint.setColor(ConstantData.dataClockSetting.colors.get(1).getColor1());
                // Đặt kích thước chữ *** TO hơn
                textPaint.setTextSize(100);
                textPaint.setAntiAlias(true);
                textPaint.setLetterSpacing(0.1f);
                // For a 180 px wide time, x = 150 - 90 = 60, and the loop's clock10 branch uses
                // the same formula.
                int xPos = (canvas.getWidth() / 2 - (int) (textPaint.measureText(Util.getTime()) / 2.0f));
                int yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 1.5));


                // Vẽ văn bản
                canvas.drawText(Util.getTime(), xPos, yPos, textPaint);
                // Cập nhật nội dung văn bản
                views.setImageViewBitmap(R.id.show_time, showTimeBitmap);

                // Start the update loop
                postClockUpdate(context, appWidgetManager, appWidgetId, views, Util.getTime());

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // clock5 and clock3 use widget_clock_1: a 512x512 background and a face image from
            // assets in imageView_Layer2. A setting of 10 gives a 15 px radius (512 x 0.003 =
            // 1.536).
            if (ConstantData.dataClockSetting.nameWidget.equals("clock5")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_clock_1);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 512, 512, false);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);
                    } else {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 512, 512, false);
                        scaleBitmap = Util.changeBitmapGradient(scaleBitmap, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);

                    }
                }
                // The face image is stretched to 512x512 but neither rounded nor faded, so the
                // corner and alpha settings affect only the background.
                views.setImageViewBitmap(R.id.imageView_Layer2, Bitmap.createScaledBitmap(Util.getBitmapFromAsset(context, "clock/clock5.png"), 512, 512, false));

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // clock3 is the same as clock5, with the clock/clock3.png face.
            if (ConstantData.dataClockSetting.nameWidget.equals("clock3")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_clock_1);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 512, 512, false);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);
                    } else {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 512, 512, false);
                        scaleBitmap = Util.changeBitmapGradient(scaleBitmap, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);

                    }
                }
                views.setImageViewBitmap(R.id.imageView_Layer2, Bitmap.createScaledBitmap(Util.getBitmapFromAsset(context, "clock/clock3.png"), 512, 512, false));

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }


            // clock1 also uses widget_clock_1, but sets its face as the clock1 drawable resource
            // on imagView_Layer1 instead of an asset bitmap on imageView_Layer2.
            if (ConstantData.dataClockSetting.nameWidget.equals("clock1")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_clock_1);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 512, 512, false);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);
                    } else {

                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 512, 512, false);
                        scaleBitmap = Util.changeBitmapGradient(scaleBitmap, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);

                    }
                }
                // A resource id is passed rather than a bitmap, so the host loads the drawable
                // when it applies the views.
                views.setImageViewResource(R.id.imagView_Layer1, R.drawable.clock1);

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
            // clock2 uses widget_clock_2, with the same 512x512 background rule and the clock2
            // drawable on imageView_Layer2.
            if (ConstantData.dataClockSetting.nameWidget.equals("clock2")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_clock_2);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 512, 512, false);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);
                    } else {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 512, 512, false);
                        scaleBitmap = Util.changeBitmapGradient(scaleBitmap, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);

                    }
                }

                views.setImageViewResource(R.id.imageView_Layer2, R.drawable.clock2);

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }


            // clock6 sets only a 512x512 background in widget_clock_6, with no face image set from
            // code.
            if (ConstantData.dataClockSetting.nameWidget.equals("clock6")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_clock_6);

                if (ConstantData.dataClockSetting.backgroundGradient.getColor1() != 0 || ConstantData.dataClockSetting.backgroundGradient.getColor2() != 0) {
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image), 512, 512, false);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);
                    } else {
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test), 512, 512, false);
                        scaleBitmap = Util.changeBitmapGradient(scaleBitmap, ConstantData.dataClockSetting.backgroundGradient);
                        double size_bitmap = scaleBitmap.getWidth() * 0.003;
                        int radius1 = (int)(ConstantData.dataClockSetting.corner_background * size_bitmap);
                        int radius2 = radius1;
                        int radius3 = radius1;
                        int radius4 = radius1;
                        Bitmap newBitmap = createRoundedRectBitmap(scaleBitmap,radius1,radius2,radius3,radius4);
                        scaleBitmap = Util.adjustOpacity(newBitmap,ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, scaleBitmap);

                    }
                }

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        }
    }

    /**
     * Removes only the runnable this provider instance created last. It is called at the start of
     * onUpdate, before any new loop is posted, so it never cancels a loop started in the same
     * call.
     */
    public void cancelHanlder() {
        handler.removeCallbacks(updateRunnable);
    }

    /**
     * Nothing is prepared when the first widget is added; loops start only from onUpdate.
     */
    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
        // The last widget is gone, so no minute loop has a widget left to draw.
        handler.removeCallbacksAndMessages(null);
        // Emptying the map as well keeps no runnable references after the last widget is gone, so
        // a widget added later starts with no entry to remove.
        updateRunnables.clear();
    }
}
