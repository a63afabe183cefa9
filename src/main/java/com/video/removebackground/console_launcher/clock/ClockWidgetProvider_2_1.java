/*
 * Draws home-screen clock widgets as bitmaps in one of four styles, picked by the widget name that
 * Util.getNameWidget returns when an update broadcast arrives. For each widget id, onUpdate builds
 * RemoteViews with a rounded, opacity-adjusted background taken from a user image file or a
 * gradient-tinted drawable, draws time or date text into new bitmaps, and pushes them with
 * updateAppWidget. For clock7, clock8 and clock9 it also hands the views and canvases to
 * scheduleTimeUpdate, whose task on a static main-thread handler redraws the text and sends a
 * partial update after a fixed delay. The static handler and the task map keyed by id let a later
 * provider instance replace an earlier instance's loop, and onDisabled stops all loops. The art5
 * style is a fixed image with no repeating task. Colours, corner size, opacity and image path all
 * come from the shared ConstantData settings.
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

public class ClockWidgetProvider_2_1 extends AppWidgetProvider {

    /**
     * The left bitmap, canvas and paint are replaced on each onUpdate for clock7, clock8 and
     * clock9; each widget's update task draws into the set that was current when it was
     * scheduled.
     */
    Bitmap leftBitmap;
    Canvas leftCanvas;
    Paint leftPaint = new Paint();

    Bitmap rightBitmap;
    /**
     * Static, unlike the right bitmap and paint, so every provider instance sees it; in this class
     * only the clock9 branch assigns it, and the clock7 and clock8 tasks capture it without
     * drawing on it.
     */
    public static Canvas rightCanvas;
    Paint rightPaint = new Paint();


    /**
     * Handler on the main thread, shared by every instance, since the platform makes a new
     * provider for each broadcast, with the update task of each widget id, so that a later update
     * can remove an earlier one's task.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by app widget id; an entry stays until a new schedule for that id replaces it or
     * onDisabled clears the map.
     */
    static final SparseArray<Runnable> updateTasks = new SparseArray<>();
    /**
     * The task this instance scheduled last.
     */
    Runnable updateTask;

    /**
     * Builds a new ARGB_8888 bitmap the size of the input, in which the input shows only inside a
     * rounded rectangle; the input is only read.
     */
    private static Bitmap createRoundedRectBitmap(@NonNull Bitmap bitmap,
                                                  float topRadius, float bottomRadius,
                                                  float bottomLeftRadius, float bottomRightRadius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final Path path = new Path();
        // Path.addRoundRect reads these eight values as x,y radius pairs for the top-left,
        // top-right, bottom-right and bottom-left corners, in that order; every caller in this
        // class passes one radius four times, so all four corners round alike.
        float[] value = new float[]{topRadius, bottomRightRadius, bottomRadius, bottomRadius, bottomLeftRadius, bottomLeftRadius, bottomRightRadius, bottomRightRadius};

        paint.setAntiAlias(true);
        // Starts the output fully transparent, so whatever lies outside the rounded path stays
        // clear after the SRC_IN pass.
        canvas.drawARGB(0, 0, 0, 0);
        // Only the alpha of the opaque white mask matters for SRC_IN.
        paint.setColor(Color.WHITE);
        path.addRoundRect(rectF, value, Path.Direction.CW);
        canvas.drawPath(path, paint);

        // SRC_IN keeps each source pixel only where the mask already has alpha, scaled by that
        // alpha, so the corners turn transparent and the antialiased edge fades.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Source and destination rects are equal, so pixels map one to one with no scaling.
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }


    /**
     * Posts a task that redraws the widget's text and reposts itself. It keeps to the style and
     * the canvases that the widget was drawn with, until the next onUpdate schedules another.
     */
    void scheduleTimeUpdate(Context context, AppWidgetManager appWidgetManager, int appWidgetId, RemoteViews remoteViews, String time) {
        // The widget name is read from the shared settings now, not when the task runs, so a later
        // broadcast that sets another name does not switch this widget's drawing branch.
        final String nameWidget = ConstantData.dataClockSetting.nameWidget;
        final Canvas leftCanvas = this.leftCanvas;
        final Paint leftPaint = this.leftPaint;
        final Canvas rightCanvas = ClockWidgetProvider_2_1.rightCanvas;
        final Paint rightPaint = this.rightPaint;
        // A widget name other than clock7, clock8 or clock9 makes the task end without reposting.
        // A task reposts the one held for its widget id, which is itself.
        updateTask = () -> {
            if(nameWidget.equals("clock9")) {

                // Multiplying by a fully transparent colour zeroes every pixel's alpha and colour,
                // which clears the bitmap before the redraw.
                leftCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);
                // Colours are read again from the shared settings on every run, so a colour change
                // shows at the next tick; the typeface stays the one set on this paint in
                // onUpdate.
                leftPaint.setColor(ConstantData.dataClockSetting.colors.get(2).getColor1());
                leftPaint.setTextSize(240f);
                leftPaint.setAntiAlias(true);
                leftPaint.setLetterSpacing(0.1f);
                leftCanvas.drawColor(ConstantData.dataClockSetting.colors.get(1).getColor1());
                // Centres the text: a 390-wide canvas and a 200 px wide string give x = 195 - 100
                // = 95. Ascent is negative, so with descent + ascent = -150 on the 300-high
                // canvas, y = 150 + 100 = 250, a baseline below the centre.
                int x = leftCanvas.getWidth() / 2 - (int) (leftPaint.measureText(Util.getTimeHOUR()) / 2.0f);
                int y = (int) (leftCanvas.getHeight() / 2 - ((leftPaint.descent() + leftPaint.ascent()) / 1.5));

                leftCanvas.drawText(Util.getTimeHOUR(), x, y, leftPaint);

                rightCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);
                rightPaint.setColor(ConstantData.dataClockSetting.colors.get(4).getColor1());
                rightPaint.setTextSize(240f);
                rightPaint.setAntiAlias(true);
                rightPaint.setLetterSpacing(0.1f);
                rightCanvas.drawColor(ConstantData.dataClockSetting.colors.get(3).getColor1());
                x = rightCanvas.getWidth() / 2 - (int) (rightPaint.measureText(Util.getTimeMIN()) / 2.0f);
                y = (int) (rightCanvas.getHeight() / 2 - ((rightPaint.descent() + rightPaint.ascent()) / 1.5));

                rightCanvas.drawText(Util.getTimeMIN(), x, y, rightPaint);


                // Re-sends the same RemoteViews, whose image actions refer to the bitmaps just
                // redrawn; a partial update applies those actions over the widget's current views
                // instead of replacing its layout.
                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews);
                // Repeats every 60,000 ms, one minute; the first run came as soon as the task was
                // posted.
                handler.postDelayed(updateTasks.get(appWidgetId), 1000 * 60);


            }

            if(nameWidget.equals("clock8")) {

                leftCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);

                // Dividing by 10 lowers the baseline only slightly: on the 340-high bitmap with
                // descent + ascent = -100, y = 170 + 10 = 180.
                int x = leftCanvas.getWidth() / 2 - (int) (leftPaint.measureText(Util.getTime()) / 2.0f);
                int y = (int) (leftCanvas.getHeight() / 2 - ((leftPaint.descent() + leftPaint.ascent()) / 10.0f));
                leftCanvas.drawText(Util.getTime(), x, y, leftPaint);

                // The date is measured with the smaller rightPaint but drawn on the left canvas,
                // 1.2 ascent-plus-descent spans below centre: with a span of -100, y = 170 + 120 =
                // 290.
                x = leftCanvas.getWidth() / 2 - (int) (rightPaint.measureText(Util.getFormattedMonthAndDay()) / 2.0f);
                y = (int) (leftCanvas.getHeight() / 2 - ((leftPaint.descent() + leftPaint.ascent()) * 1.2));
                leftCanvas.drawText(Util.getFormattedMonthAndDay(), x, y, rightPaint);

                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews);
                // Repeats every 50,000 ms, so a change of minute reaches the widget within 50
                // seconds, apart from handler delays.
                handler.postDelayed(updateTasks.get(appWidgetId), 1000 * 50);
            }

            if(nameWidget.equals("clock7")) {

                leftCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);

                int x = leftCanvas.getWidth() / 2 - (int) (leftPaint.measureText(Util.getDayOfWeekName()) / 2.0f);
                int y = (int) (leftCanvas.getHeight() / 2 - ((leftPaint.descent() + leftPaint.ascent()) / 10.0f));
                leftCanvas.drawText(Util.getDayOfWeekName(), x, y, leftPaint);

                x = leftCanvas.getWidth() / 2 - (int) (rightPaint.measureText(Util.getFormattedMonthAndDay()) / 2.0f);
                // The date baseline sits one ascent-plus-descent span below centre, using the 80
                // px metrics of leftPaint; a span of -60 on the 340-high bitmap gives y = 170 + 60
                // = 230.
                y = (int) (leftCanvas.getHeight() / 2 - ((leftPaint.descent() + leftPaint.ascent()) ));
                leftCanvas.drawText(Util.getFormattedMonthAndDay(), x, y, rightPaint);

                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViews);
                // Repeats every 600,000 ms, ten minutes, so a new day name or date shows at most
                // that long after it changes, apart from handler delays.
                handler.postDelayed(updateTasks.get(appWidgetId), 1000 * 60 * 10);

            }


        };
        // Each widget keeps one task: the one scheduled earlier for this id, by any instance, goes.
        handler.removeCallbacks(updateTasks.get(appWidgetId));
        updateTasks.put(appWidgetId, updateTask);
        // The broadcast is handled on the main thread, which this handler also uses, so the task
        // runs only after onUpdate returns and its first partial update follows the full
        // updateAppWidget.
        handler.post(updateTask);
    }
    /**
     * One name serves the whole batch: every id passed in takes the same branch, and a name
     * matching none of the four leaves those widgets unchanged.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        ConstantData.dataClockSetting.nameWidget = Util.getNameWidget(context);
        Log.d("Clock8--------test"+ConstantData.dataClockSetting.nameWidget,"xxx");

        // Cancels only the task held by this instance; scheduleTimeUpdate also replaces the task
        // that any earlier instance scheduled for the same widget.
        cancelHanlder();
        for (int appWidgetId : appWidgetIds) {

            // art5 draws only a fixed background image, with no text and no update task, so
            // nothing repaints it until the next broadcast.
            if (ConstantData.dataClockSetting.nameWidget.equals("art5")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.art_1);


                Bitmap bitmapNow = Util.getBitmapFromAsset(context, "art/art5.jpg");
                // Stretched to 850x370 whatever the asset's aspect ratio; filter false means no
                // bilinear smoothing.
                bitmapNow = Bitmap.createScaledBitmap(bitmapNow, 850, 370, false);

                // The radius scales with width: 850 × 0.003 = 2.55 per unit, so the default
                // corner_background of 50 gives (int) 127.5 = 127 px on every corner.
                double cornerScale = bitmapNow.getWidth() * 0.003;
                bitmapNow = createRoundedRectBitmap(bitmapNow,
                        (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                        (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                        (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                        (int) (ConstantData.dataClockSetting.corner_background * cornerScale));
                bitmapNow = Util.adjustOpacity(bitmapNow, ConstantData.dataClockSetting.alpha_background);
                views.setImageViewBitmap(R.id.imageView_Background_Widget, bitmapNow);
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }

            if(ConstantData.dataClockSetting.nameWidget.equals("clock9")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.clock9);

                // The background is set only if at least one gradient colour is non-zero; zero is
                // fully transparent black, not Color.BLACK, which has full alpha, so the default
                // settings still draw it.
                if (!(ConstantData.dataClockSetting.backgroundGradient.getColor1() == 0 && ConstantData.dataClockSetting.backgroundGradient.getColor2() == 0)) {

                    // A file at url_background_image, when Util.checkExitFile accepts it, takes
                    // precedence over the gradient-tinted bundled drawable.
                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap bitmapNow = BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image);
                        // Stretched to 800x340 with no filtering, the size all three clock styles
                        // use.
                        bitmapNow = Bitmap.createScaledBitmap(bitmapNow, 800, 340, false);

                        // 800 × 0.003 = 2.4 per unit, so the default corner_background of 50 gives
                        // a 120 px radius.
                        double cornerScale = bitmapNow.getWidth() * 0.003;
                        bitmapNow = createRoundedRectBitmap(bitmapNow,
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale));
                        bitmapNow = Util.adjustOpacity(bitmapNow, ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, bitmapNow);
                    } else {
                        // With no usable file, the bundled drawable is scaled first, then tinted
                        // with the gradient, then rounded and faded.
                        Bitmap bitmapOut = BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test_2_1);
                        bitmapOut = Bitmap.createScaledBitmap(bitmapOut, 800, 340, false);
                        bitmapOut = Util.changeBitmapGradient(bitmapOut, ConstantData.dataClockSetting.backgroundGradient);
                        double cornerScale = bitmapOut.getWidth() * 0.003;
                        bitmapOut = createRoundedRectBitmap(bitmapOut,
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale));
                        bitmapOut = Util.adjustOpacity(bitmapOut, ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, bitmapOut);

                    }
                }

                // The hour half is a 390x300 bitmap filled with colour 1 and written in colour 2;
                // this style reads indices 1 to 4 of the colours list, so it needs at least five
                // entries.
                leftBitmap = Bitmap.createBitmap(390, 300, Bitmap.Config.ARGB_8888);
                leftCanvas = new Canvas(leftBitmap);
                leftPaint = new Paint();

                // Loaded from assets on every update and shared by the paints of both halves.
                Typeface boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/font_clock8.ttf");
                leftPaint.setTypeface(boldTypeface);
                leftPaint.setStyle(Paint.Style.FILL);

                leftPaint.setColor(ConstantData.dataClockSetting.colors.get(2).getColor1());
                leftPaint.setTextSize(240f);
                leftPaint.setAntiAlias(true);
                leftPaint.setLetterSpacing(0.1f);
                leftCanvas.drawColor(ConstantData.dataClockSetting.colors.get(1).getColor1());
                // Same centring as the update task uses, so the first repaint does not move the
                // hour.
                int x = leftCanvas.getWidth() / 2 - (int) (leftPaint.measureText(Util.getTimeHOUR()) / 2.0f);
                int y = (int) (leftCanvas.getHeight() / 2 - ((leftPaint.descent() + leftPaint.ascent()) / 1.5));

                leftCanvas.drawText(Util.getTimeHOUR(), x, y, leftPaint);



                views.setImageViewBitmap(R.id.left_time, leftBitmap);

                // right
                rightBitmap = Bitmap.createBitmap(390, 300, Bitmap.Config.ARGB_8888);
                // Assigning the static field makes this canvas the one every instance sees until
                // the next clock9 update.
                rightCanvas = new Canvas(rightBitmap);
                rightPaint = new Paint();


                rightPaint.setTypeface(boldTypeface);
                rightPaint.setStyle(Paint.Style.FILL);

                // The right half takes colours 4 and 3, as the update task draws it.
                rightPaint.setColor(ConstantData.dataClockSetting.colors.get(4).getColor1());
                rightPaint.setTextSize(240f);
                rightPaint.setAntiAlias(true);
                rightPaint.setLetterSpacing(0.1f);
                rightCanvas.drawColor(ConstantData.dataClockSetting.colors.get(3).getColor1());
                x = rightCanvas.getWidth() / 2 - (int) (rightPaint.measureText(Util.getTimeMIN()) / 2.0f);
                y = (int) (rightCanvas.getHeight() / 2 - ((rightPaint.descent() + rightPaint.ascent()) / 1.5));

                rightCanvas.drawText(Util.getTimeMIN(), x, y, rightPaint);

                views.setImageViewBitmap(R.id.right_time, rightBitmap);



                scheduleTimeUpdate(context, appWidgetManager, appWidgetId, views, Util.getTime());

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }

            if(ConstantData.dataClockSetting.nameWidget.equals("clock8")) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.clock8);

                if (!(ConstantData.dataClockSetting.backgroundGradient.getColor1() == 0 && ConstantData.dataClockSetting.backgroundGradient.getColor2() == 0)) {

                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap bitmapNow = BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image);
                        bitmapNow = Bitmap.createScaledBitmap(bitmapNow, 800, 340, false);

                        double cornerScale = bitmapNow.getWidth() * 0.003;
                        bitmapNow = createRoundedRectBitmap(bitmapNow,
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale));
                        bitmapNow = Util.adjustOpacity(bitmapNow, ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, bitmapNow);
                    } else {
                        Bitmap bitmapOut = BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test_2_1);
                        bitmapOut = Bitmap.createScaledBitmap(bitmapOut, 800, 340, false);

                        bitmapOut = Util.changeBitmapGradient(bitmapOut, ConstantData.dataClockSetting.backgroundGradient);
                        double cornerScale = bitmapOut.getWidth() * 0.003;
                        bitmapOut = createRoundedRectBitmap(bitmapOut,
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale));
                        bitmapOut = Util.adjustOpacity(bitmapOut, ConstantData.dataClockSetting.alpha_background);

                        views.setImageViewBitmap(R.id.imageView_Background_Widget, bitmapOut);

                    }
                }

                // clock8 uses one 450x340 bitmap: the time at 140 px in the asset font, and the
                // date beneath it at 60 px in rightPaint's default typeface; rightCanvas is left
                // as it was.
                leftBitmap = Bitmap.createBitmap(450, 340, Bitmap.Config.ARGB_8888);
                leftCanvas = new Canvas(leftBitmap);
                leftPaint = new Paint();
                rightPaint = new Paint();

                Typeface boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/font_clock8.ttf");
                leftPaint.setTypeface(boldTypeface);
                leftPaint.setStyle(Paint.Style.FILL);
                leftPaint.setColor(Color.WHITE);
                leftPaint.setTextSize(140f);
                leftPaint.setAntiAlias(true);
                leftPaint.setLetterSpacing(0.2f);

                rightPaint.setStyle(Paint.Style.FILL);
                rightPaint.setColor(Color.WHITE);
                rightPaint.setTextSize(60f);
                rightPaint.setAntiAlias(true);


                int x = leftCanvas.getWidth() / 2 - (int) (leftPaint.measureText(Util.getTime()) / 2.0f);
                int y = (int) (leftCanvas.getHeight() / 2 - ((leftPaint.descent() + leftPaint.ascent()) / 10.0f));
                leftCanvas.drawText(Util.getTime(), x, y, leftPaint);

                x = leftCanvas.getWidth() / 2 - (int) (rightPaint.measureText(Util.getFormattedMonthAndDay()) / 2.0f);
                y = (int) (leftCanvas.getHeight() / 2 - ((leftPaint.descent() + leftPaint.ascent()) ));
                leftCanvas.drawText(Util.getFormattedMonthAndDay(), x, y, rightPaint);

                views.setImageViewBitmap(R.id.show_time, leftBitmap);

                scheduleTimeUpdate(context, appWidgetManager, appWidgetId, views, Util.getTime());

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }

            if(ConstantData.dataClockSetting.nameWidget.equals("clock7")) {
                RemoteViews views0 = new RemoteViews(context.getPackageName(), R.layout.clock4);
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.clock7);

                if (!(ConstantData.dataClockSetting.backgroundGradient.getColor1() == 0 && ConstantData.dataClockSetting.backgroundGradient.getColor2() == 0)) {

                    if (Util.checkExitFile(ConstantData.dataClockSetting.url_background_image)) {
                        Bitmap bitmapNow = BitmapFactory.decodeFile(ConstantData.dataClockSetting.url_background_image);
                        bitmapNow = Bitmap.createScaledBitmap(bitmapNow, 800, 340, false);

                        double cornerScale = bitmapNow.getWidth() * 0.003;
                        bitmapNow = createRoundedRectBitmap(bitmapNow,
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale));
                        bitmapNow = Util.adjustOpacity(bitmapNow, ConstantData.dataClockSetting.alpha_background);
                        views.setImageViewBitmap(R.id.imageView_Background_Widget, bitmapNow);
                    } else {
                        Bitmap bitmapOut = BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_test_2_1);
                        bitmapOut = Bitmap.createScaledBitmap(bitmapOut, 800, 340, false);

                        bitmapOut = Util.changeBitmapGradient(bitmapOut, ConstantData.dataClockSetting.backgroundGradient);
                        double cornerScale = bitmapOut.getWidth() * 0.003;
                        bitmapOut = createRoundedRectBitmap(bitmapOut,
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale),
                                (int) (ConstantData.dataClockSetting.corner_background * cornerScale));
                        bitmapOut = Util.adjustOpacity(bitmapOut, ConstantData.dataClockSetting.alpha_background);

                        views.setImageViewBitmap(R.id.imageView_Background_Widget, bitmapOut);

                    }
                }

                // clock7 follows the clock8 layout with the day name at 80 px over the date at 40
                // px, using its own font asset.
                leftBitmap = Bitmap.createBitmap(450, 340, Bitmap.Config.ARGB_8888);
                leftCanvas = new Canvas(leftBitmap);
                leftPaint = new Paint();
                rightPaint = new Paint();

                Typeface boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/clock7_font.ttf");
                leftPaint.setTypeface(boldTypeface);
                leftPaint.setStyle(Paint.Style.FILL);
                leftPaint.setColor(Color.WHITE);
                leftPaint.setTextSize(80f);
                leftPaint.setAntiAlias(true);

                rightPaint.setStyle(Paint.Style.FILL);
                rightPaint.setColor(Color.WHITE);
                rightPaint.setTextSize(40f);
                rightPaint.setAntiAlias(true);


                int x = leftCanvas.getWidth() / 2 - (int) (leftPaint.measureText(Util.getDayOfWeekName()) / 2.0f);
                int y = (int) (leftCanvas.getHeight() / 2 - ((leftPaint.descent() + leftPaint.ascent()) / 10.0f));
                leftCanvas.drawText(Util.getDayOfWeekName(), x, y, leftPaint);

                x = leftCanvas.getWidth() / 2 - (int) (rightPaint.measureText(Util.getFormattedMonthAndDay()) / 2.0f);
                y = (int) (leftCanvas.getHeight() / 2 - ((leftPaint.descent() + leftPaint.ascent()) ));
                leftCanvas.drawText(Util.getFormattedMonthAndDay(), x, y, rightPaint);

                views.setImageViewBitmap(R.id.show_time, leftBitmap);

                scheduleTimeUpdate(context, appWidgetManager, appWidgetId, views, Util.getTime());

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        }

    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
        // The last widget is gone, so no update task has a widget left to draw.
        handler.removeCallbacksAndMessages(null);
        // Emptying the map drops every stored task, so a widget added later starts with no old
        // entry to remove.
        updateTasks.clear();
    }

    /**
     * Acts on this instance's updateTask field alone, which on a new instance is still null when
     * onUpdate calls it.
     */
    public void cancelHanlder(){
        handler.removeCallbacks(updateTask);
    }

}
