/*
 * Turns a widget style name into a RemoteViews filled with bitmaps built on the spot.
 * createWidgetRemoteView clears the remoteViews field and picks the art, clock or weather setup by
 * substring, and each setup matches the exact name and inflates its layout. Gated backgrounds use
 * a stored photo if checkExitFile finds it, otherwise a bundled drawable recoloured by
 * changeBitmapGradient. They are then scaled to a fixed size, rounded and faded, with radius and
 * opacity taken from the static dataClockSetting. Time text is drawn onto bitmaps held in fields,
 * so some clock styles show what an earlier build left, and preference changes are forwarded to
 * WidgetUpdatedInterface.
 */
package com.video.removebackground.console_launcher.clock;

import static android.graphics.BitmapFactory.decodeFile;
import static android.graphics.BitmapFactory.decodeResource;
import static com.video.removebackground.console_launcher.Util.adjustOpacity;
import static com.video.removebackground.console_launcher.Util.changeBitmapGradient;
import static com.video.removebackground.console_launcher.Util.checkExitFile;
import static com.video.removebackground.console_launcher.Util.getBitmapFromAsset;
import static com.video.removebackground.console_launcher.Util.getBitmapVector;
import static com.video.removebackground.console_launcher.Util.getDayOfWeekName;
import static com.video.removebackground.console_launcher.Util.getFormattedMonthAndDay;
import static com.video.removebackground.console_launcher.Util.getTime;
import static com.video.removebackground.console_launcher.Util.getTimeHOUR;
import static com.video.removebackground.console_launcher.Util.getTimeMIN;
import static com.video.removebackground.console_launcher.clock.ConstantData.dataClockSetting;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.video.removebackground.console_launcher.R;
import com.video.removebackground.console_launcher.Util;

/**
 * One instance holds the Activity used for package name, resources and assets, and drawing state
 * that persists from one createWidgetRemoteView call to the next. It is also a preference
 * listener, so the same object both builds views and reports setting changes.
 */
public class WidgetViewCreator implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Supplies getPackageName for every RemoteViews, getResources for the bundled drawables and
     * getAssets for fonts and asset images.
     */
    private final Activity context;
    /**
     * Receives widgetDataUpdated from onSharedPreferenceChanged; no view-building method here
     * calls it.
     */
    private final WidgetUpdatedInterface widgetUpdatedInterface;

    /**
     * Result slot written by whichever setup branch matches and returned by
     * createWidgetRemoteView, which sets it to null before dispatching.
     */
    RemoteViews remoteViews = null;
    static String defaultStyleName = "default";

    /**
     * Hour or full-time image kept across calls: clock14, clock10 and clock9 create it, while
     * clock13, clock12 and clock11 pass the current one to their layouts without drawing anything.
     */
    Bitmap timeBitmap;
    /**
     * Holds the minute tile from clock9 or the location image from weather1, whichever of those
     * builds ran last, since both assign it.
     */
    Bitmap minuteBitmap;

    /**
     * Canvases created over the bitmaps above; after clock10 or clock9 round their bitmap, the
     * field holds a new rounded copy and these canvases still point at the unrounded original.
     */
    Canvas hourCanvas;
    Canvas minuteCanvas;

    /**
     * Reconfigured from scratch by each style that draws with them; clock8 uses a local paint with
     * the same name, so the field keeps whatever the previous style set.
     */
    Paint timePaint;
    Paint minutePaint;


    /**
     * Only stores both references; nothing is drawn or inflated until createWidgetRemoteView is
     * called.
     */
    public WidgetViewCreator(WidgetUpdatedInterface widgetUpdatedInterface, Activity context) {
        this.context = context;
        this.widgetUpdatedInterface = widgetUpdatedInterface;
    }


    /**
     * Returns a new ARGB_8888 bitmap of the source's size in which only the pixels inside a
     * rounded rectangle keep the source colours and the rest are transparent. A white rounded
     * shape is painted first as a mask, then the source is drawn over it with SRC_IN so it shows
     * only where the mask has alpha. The source bitmap itself is not drawn into. Every call in
     * this class passes the same radius for all four corners, and a radius of 0 gives plain square
     * corners.
     */
    private static Bitmap createRoundedRectBitmap(@NonNull Bitmap bitmap, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final Path path = new Path();

        // Path.addRoundRect reads eight values, an x and a y radius per corner; since every caller
        // here passes equal arguments, each corner becomes a circular arc of that radius.
        float[] radii = new float[8];
        radii[0] = topLeft; // top-left
        radii[1] = bottomLeft; // top-left
        radii[2] = topRight; // top-right
        radii[3] = topRight; // top-right
        radii[4] = bottomRight;// bottom-right
        radii[5] = bottomRight; // bottom-right
        radii[6] = bottomLeft;// bottom-left
        radii[7] = bottomLeft;// bottom-left

        // Anti-aliasing softens the curved edge, leaving partly transparent pixels along it that
        // SRC_IN then carries over to the source image.
        paint.setAntiAlias(true);
        // Starts from fully transparent so everything outside the path stays clear in the result.
        canvas.drawARGB(0, 0, 0, 0);
        // The mask colour only needs to be opaque; SRC_IN takes the mask's alpha, not its RGB, and
        // keeps the source's colours.
        paint.setColor(Color.WHITE);

        path.addRoundRect(rectF, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);

        // Set after the path is drawn so the mask itself is painted normally; drawing the source
        // first, or without this mode, would leave the corners covered.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The same rect is used as source and destination, so the bitmap is copied pixel for pixel
        // with no scaling.
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Builds the art styles. Each branch compares the exact name, so at most one runs, and an
     * unknown name leaves remoteViews as the caller set it. Two shapes exist: art9 to art11 and
     * art13 to art17 use layout art_9 with an optional photo or gradient background plus the art
     * image in image_art, while art1 to art8 and art12 use layout art_1 and put the art image
     * itself into the background view.
     */
    void setupArtLayout(DataClock dataClock, String name) {


        // art17 shows art/art17.png over an optional background. The background is built only when
        // at least one gradient colour is non-zero; with both at 0 no bitmap is set and the
        // layout's own background view is left as inflated.
        if (name.equals("art17")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.art_9);
            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                // A stored photo takes priority over the gradient, and when the file is present
                // the gradient colours are not applied to it at all.
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    // Stretched to 400x400 regardless of the photo's aspect ratio, with filter
                    // false so pixels are sampled without smoothing.
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 400, 400, false
                    );

                    // The radius grows with width: 400 * 0.003 = 1.2, so a corner_background of 25
                    // gives 30.0, cast to a 30 pixel radius. Fractions are truncated by the int
                    // cast, so 21 * 1.2 = 25.2 becomes 25.
                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    // Opacity comes after rounding, so it acts on the already masked bitmap whose
                    // corners are transparent.
                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    // Without a photo, the bundled clock_test drawable is scaled first and then
                    // recoloured by changeBitmapGradient with the argument's gradient, so the
                    // gradient works on a 400x400 image.
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 400, 400, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    // Rounding runs after recolouring, so the gradient covers the whole square and
                    // only then are its corners cut away.
                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    // Both branches write the same view id, so at most one background image is set
                    // per build.
                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }


            }

            // The art layer is built for this style whether or not a background was set, and goes
            // through the same scale, round and opacity steps, so alpha_background fades the art
            // as well as the background.
            Bitmap bitmap = Util.getBitmapFromAsset(context, "art/art17.png");

            bitmap = Bitmap.createScaledBitmap(
                    bitmap, 400, 400, false
            );


            double cornerScale = bitmap.getWidth() * 0.003;

            bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



            bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);

            remoteViews.setImageViewBitmap(R.id.image_art, bitmap);


        }


        // art16 repeats the art17 sequence on layout art_9, differing only in the asset
        // art/art16.png placed in image_art.
        if (name.equals("art16")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.art_9);
            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 400, 400, false
                    );

                    // The same 1.2 factor applies to every 400-wide bitmap here; a
                    // corner_background of 50 gives a 60 pixel radius on each 400 pixel side.
                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 400, 400, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }


            }

            Bitmap bitmap = Util.getBitmapFromAsset(context, "art/art16.png");

            // Asset images of any size are forced to 400x400, so a 1080x720 source would be shrunk
            // more across than down and come out narrower in proportion.
            bitmap = Bitmap.createScaledBitmap(
                    bitmap, 400, 400, false
            );


            double cornerScale = bitmap.getWidth() * 0.003;

            bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



            bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);

            remoteViews.setImageViewBitmap(R.id.image_art, bitmap);


        }

        // art15 uses the same two-layer art_9 composition with art/art15.png.
        if (name.equals("art15")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.art_9);
            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 400, 400, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    // clock_test is decoded by decodeResource and then forced to 400x400, so the
                    // drawable's own size does not change the result.
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 400, 400, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }


            }

            Bitmap bitmap = Util.getBitmapFromAsset(context, "art/art15.png");

            bitmap = Bitmap.createScaledBitmap(
                    bitmap, 400, 400, false
            );


            double cornerScale = bitmap.getWidth() * 0.003;

            bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



            // alpha_background is read from the static dataClockSetting, not from the DataClock
            // argument, so every build uses whatever value was last stored there.
            bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);

            remoteViews.setImageViewBitmap(R.id.image_art, bitmap);


        }

        // art14 follows the same pattern with the asset art/art14.png.
        if (name.equals("art14")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.art_9);
            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 400, 400, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 400, 400, false);

                    // Both the colour check above and this recolouring read the DataClock
                    // argument's gradient, so the gate and the applied colours come from the same
                    // object.
                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }


            }

            Bitmap bitmap = Util.getBitmapFromAsset(context, "art/art14.png");

            bitmap = Bitmap.createScaledBitmap(
                    bitmap, 400, 400, false
            );


            double cornerScale = bitmap.getWidth() * 0.003;

            bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



            bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);

            remoteViews.setImageViewBitmap(R.id.image_art, bitmap);


        }


        // art13 uses art_9 with art/art13.png, the same two-layer build as art14 to art17.
        if (name.equals("art13")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.art_9);
            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 400, 400, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 400, 400, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }


            }

            Bitmap bitmap = Util.getBitmapFromAsset(context, "art/art13.png");

            bitmap = Bitmap.createScaledBitmap(
                    bitmap, 400, 400, false
            );


            double cornerScale = bitmap.getWidth() * 0.003;

            bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



            bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);

            remoteViews.setImageViewBitmap(R.id.image_art, bitmap);


        }

        // art12, unlike its neighbours art11 and art13, has no photo or gradient path: layout
        // art_1 shows the asset directly in the background view, still rounded and faded.
        if (name.equals("art12")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.art_1);

            Bitmap bitmap = Util.getBitmapFromAsset(context, "art/art12.png");

            bitmap = Bitmap.createScaledBitmap(
                    bitmap, 400, 400, false
            );

            // Same 1.2 factor as the generated backgrounds, so a given corner setting gives the
            // same radius in art and gradient styles of this size.
            double cornerScale = bitmap.getWidth() * 0.003;

            bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));


            bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);

            remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

        }


        // art11 uses art_9 with art/art11.png in image_art over the optional background.
        if (name.equals("art11")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.art_9);
            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 400, 400, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 400, 400, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }


            }

            Bitmap bitmap = Util.getBitmapFromAsset(context, "art/art11.png");

            bitmap = Bitmap.createScaledBitmap(
                    bitmap, 400, 400, false
            );


            double cornerScale = bitmap.getWidth() * 0.003;

            bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



            bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);

            remoteViews.setImageViewBitmap(R.id.image_art, bitmap);


        }


        // art10 is the same two-layer art_9 build with art/art10.png; its art layer is handled
        // exactly like art17's.
        if (name.equals("art10")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.art_9);
            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 400, 400, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 400, 400, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }


            }

            Bitmap bitmap = Util.getBitmapFromAsset(context, "art/art10.png");

            bitmap = Bitmap.createScaledBitmap(
                    bitmap, 400, 400, false
            );

            double cornerScale = bitmap.getWidth() * 0.003;

            bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));


            bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);

            remoteViews.setImageViewBitmap(R.id.image_art, bitmap);

        }


        // art9 uses art_9 with art/art9.png, the same photo-or-gradient background followed by the
        // art layer.
        if (name.equals("art9")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.art_9);
            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 400, 400, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 400, 400, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }


            }

            Bitmap bitmap = Util.getBitmapFromAsset(context, "art/art9.png");

            bitmap = Bitmap.createScaledBitmap(
                    bitmap, 400, 400, false
            );

            double cornerScale = bitmap.getWidth() * 0.003;

            bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));


            bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);

            remoteViews.setImageViewBitmap(R.id.image_art, bitmap);

        }

        // art8 down to art1 read .jpg assets rather than .png; each goes into the background view
        // of art_1 and no second layer is set.
        if (name.equals("art8")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.art_1);

            Bitmap bitmap = Util.getBitmapFromAsset(context, "art/art8.jpg");

            bitmap = Bitmap.createScaledBitmap(
                    bitmap, 400, 400, false
            );


            double cornerScale = bitmap.getWidth() * 0.003;

            bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



            bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);

            remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

        }

        // art7 follows art8: art_1 layout, 400x400 asset background, rounded and faded, with no
        // second layer.
        if (name.equals("art7")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.art_1);

            Bitmap bitmap = Util.getBitmapFromAsset(context, "art/art7.jpg");

            bitmap = Bitmap.createScaledBitmap(
                    bitmap, 400, 400, false
            );


            double cornerScale = bitmap.getWidth() * 0.003;

            bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



            bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);

            remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);
        }

        // art6 is the same single-layer build from art/art6.jpg.
        if (name.equals("art6")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.art_1);

            Bitmap bitmap = Util.getBitmapFromAsset(context, "art/art6.jpg");

            bitmap = Bitmap.createScaledBitmap(
                    bitmap, 400, 400, false
            );


            double cornerScale = bitmap.getWidth() * 0.003;

            bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



            bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);

            remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

        }

        // art5 is the only art style scaled to a wide 800x370 strip instead of a square.
        if (name.equals("art5")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.art_1);

            Bitmap bitmap = Util.getBitmapFromAsset(context, "art/art5.jpg");

            bitmap = Bitmap.createScaledBitmap(
                    bitmap, 800, 370, false
            );

            // 800 * 0.003 = 2.4, so a corner_background of 25 gives a 60 pixel radius, twice that
            // of the square art styles for the same setting.
            double cornerScale = bitmap.getWidth() * 0.003;

            bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



            bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);

            remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);
        }

        // art4 keeps the square 400x400 size, unlike art5 just above it.
        if (name.equals("art4")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.art_1);

            Bitmap bitmap = Util.getBitmapFromAsset(context, "art/art4.jpg");

            bitmap = Bitmap.createScaledBitmap(
                    bitmap, 400, 400, false
            );

            double cornerScale = bitmap.getWidth() * 0.003;

            bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



            bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);

            remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

        }

        // art3 is a single-layer art_1 build from art/art3.jpg.
        if (name.equals("art3")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.art_1);

            Bitmap bitmap = Util.getBitmapFromAsset(context, "art/art3.jpg");

            bitmap = Bitmap.createScaledBitmap(
                    bitmap, 400, 400, false
            );

            double cornerScale = bitmap.getWidth() * 0.003;

            bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



            bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);

            remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

        }

        // art2 is a single-layer build from art/art2.jpg.
        if (name.equals("art2")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.art_1);

            Bitmap bitmap = Util.getBitmapFromAsset(context, "art/art2.jpg");

            bitmap = Bitmap.createScaledBitmap(
                    bitmap, 400, 400, false
            );


            double cornerScale = bitmap.getWidth() * 0.003;

            bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



            bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);

            remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

        }

        // art1 is the last art branch; a name such as art18 contains "art" but matches no branch
        // here or in the other setups, so createWidgetRemoteView returns null for it.
        if (name.equals("art1")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.art_1);

            Bitmap bitmap = Util.getBitmapFromAsset(context, "art/art1.jpg");

            bitmap = Bitmap.createScaledBitmap(
                    bitmap, 400, 400, false
            );


            double cornerScale = bitmap.getWidth() * 0.003;

            bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



            bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);

            remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

        }


    }

    /**
     * Builds the clock styles by exact name, so "clock1" does not match "clock16". Each inflates
     * its own layout and runs the gated background build at a size fitted to it: 400x400 for
     * clock16 to clock10 and clock6, 800x350 for clock9, clock8 and clock7, 512x512 for clock5,
     * clock3, clock1 and clock2, and 800x400 for clock4. Some styles then add a drawn time bitmap
     * or a fixed image layer; the rest set only the background.
     */
    void setupClockLayout(DataClock dataClock, String name) {

        // clock16 sets only the background; everything else visible comes from layout clock_16.
        if (name.equals("clock16")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_16);
            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 400, 400, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 400, 400, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }


            }


        }


        // clock15, like clock16, only fills the background of clock_15.
        if (name.equals("clock15")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_15);
            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 400, 400, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 400, 400, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }


            }
        }


        // clock14 draws the full time string centred on a square image for show_time, and keeps
        // that image in timeBitmap.
        if (name.equals("clock14")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_14);
            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 400, 400, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 400, 400, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }


            }


            // A fresh 400x400 transparent bitmap on each build, stored in the field so a later
            // clock13, clock12 or clock11 build can show it.
            timeBitmap = Bitmap.createBitmap(
                    400, 400, Bitmap.Config.ARGB_8888
            );

            hourCanvas = new Canvas(timeBitmap);

            timePaint = new Paint();
            // The same font asset serves clock14, clock10, clock9, clock8 and weather1, and is
            // loaded anew on each build.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font_clock8.ttf");
            timePaint.setTypeface(typeface);

            timePaint.setStyle(Paint.Style.FILL);

            // The text colour is the first colour of entry 1 in dataClockSetting.colors.
            timePaint.setColor(dataClockSetting.colors.get(1).getColor1());

            // Text size is in bitmap pixels, so 65 stays fixed relative to the 400 pixel width
            // whatever the screen density.
            timePaint.setTextSize(65);

            timePaint.setAntiAlias(true);
            timePaint.setLetterSpacing(0.1f);

            // Centres horizontally: if the time measures 180 pixels, textX = 200 - 90 = 110.
            int textX = hourCanvas.getWidth() / 2 - (int) (timePaint.measureText(getTime()) / 2);

            // drawText places text on its baseline, and ascent is negative, so subtracting the
            // ascent plus descent sum moves the baseline below centre. With ascent -60 and descent
            // 15 the sum is -45, divided by 1.5 gives -30, so textY = 200 + 30 = 230.
            int textY = (int) (hourCanvas.getHeight() / 2 - ((timePaint.descent() + timePaint.ascent()) / 1.5));

            hourCanvas.drawText(getTime(), textX, textY, timePaint);

            remoteViews.setImageViewBitmap(R.id.show_time, timeBitmap);

        }


        // clock13, clock12 and clock11 draw no time of their own: after the background they pass
        // whatever timeBitmap holds from the last clock14, clock10 or clock9 build on this
        // instance, and the field is still null if none of those has run.
        if (name.equals("clock13")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_13);
            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 400, 400, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 400, 400, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }


            }


            // Shows the stored bitmap as it is, so its size, font, colour and rounding are those
            // of the style that drew it.
            remoteViews.setImageViewBitmap(R.id.show_time, timeBitmap);


        }


        // clock12 is the same background build as clock13 on layout clock_12, followed by the
        // shared timeBitmap.
        if (name.equals("clock12")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_12);
            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 400, 400, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 400, 400, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }

            }


            remoteViews.setImageViewBitmap(R.id.show_time, timeBitmap);


        }


        // clock11 repeats that pattern on layout clock_11.
        if (name.equals("clock11")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_11);
            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 400, 400, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 400, 400, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }

            }


            remoteViews.setImageViewBitmap(R.id.show_time, timeBitmap);


        }

        // clock10 draws the full time on a smaller square tile and rounds the tile itself for
        // show_time.
        if (name.equals("clock10")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock_10);

            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 400, 400, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 400, 400, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }

            }

            // A 300x300 tile, smaller than clock14's 400, holding a larger text size of 100.
            timeBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);

            hourCanvas = new Canvas(timeBitmap);

            timePaint = new Paint();
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font_clock8.ttf");
            timePaint.setTypeface(typeface);

            timePaint.setStyle(Paint.Style.FILL);

            timePaint.setColor(dataClockSetting.colors.get(1).getColor1());

            timePaint.setTextSize(100);

            timePaint.setAntiAlias(true);
            timePaint.setLetterSpacing(0.1f);

            // If the time measures 250 pixels, textX = 150 - 125 = 25, leaving 25 pixels on each
            // side.
            int textX = hourCanvas.getWidth() / 2 - (int) (timePaint.measureText(getTime()) / 2);

            int textY = (int) (hourCanvas.getHeight() / 2 - ((timePaint.descent() + timePaint.ascent()) / 1.5));

            hourCanvas.drawText(getTime(), textX, textY, timePaint);
            // Time tiles use a 0.005 factor instead of 0.003: 300 * 0.005 = 1.5, so a
            // corner_background of 20 gives a 30 pixel radius.
            double cornerScale = timeBitmap.getWidth() * 0.005;

            // The rounded copy replaces timeBitmap, so later clock13, clock12 or clock11 builds
            // reuse the rounded tile, while hourCanvas still draws into the unrounded one.
            timeBitmap = createRoundedRectBitmap(timeBitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));

            remoteViews.setImageViewBitmap(R.id.show_time, timeBitmap);

        }

        // clock9 shows the hour and the minute on two separate coloured tiles, left_time and
        // right_time, over a wide background. It reads entries 1 to 4 of dataClockSetting.colors:
        // 1 and 3 fill the tiles, 2 and 4 colour the digits.
        if (name.equals("clock9")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock9);

            // This gate reads dataClockSetting's gradient rather than the DataClock argument,
            // which the other styles read; the recolouring below uses the same dataClockSetting
            // source.
            if (dataClockSetting.backgroundGradient.getColor1() != 0 || dataClockSetting.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 800, 350, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    // The wide clock_test_2_1 drawable is the fallback for the 800x350 styles.
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test_2_1);
                    bit = Bitmap.createScaledBitmap(bit, 800, 350, false);

                    bit = changeBitmapGradient(bit, dataClockSetting.backgroundGradient);

                    // 800 * 0.003 = 2.4, so a corner_background of 10 gives a 24 pixel radius.
                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }

            }

            // A 390x300 hour tile; the minute tile built below has the same size.
            timeBitmap = Bitmap.createBitmap(390, 300, Bitmap.Config.ARGB_8888);

            hourCanvas = new Canvas(timeBitmap);

            timePaint = new Paint();
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font_clock8.ttf");
            timePaint.setTypeface(typeface);

            timePaint.setStyle(Paint.Style.FILL);

            // Digits use entry 2's colour while entry 1's colour fills the tile below, so the two
            // can differ.
            timePaint.setColor(dataClockSetting.colors.get(2).getColor1());

            timePaint.setTextSize(240);

            timePaint.setAntiAlias(true);
            timePaint.setLetterSpacing(0.1f);


            // Filling before drawing the text makes the tile opaque, so the later rounding is what
            // gives it transparent corners.
            hourCanvas.drawColor(dataClockSetting.colors.get(1).getColor1());


            int textX = hourCanvas.getWidth() / 2 - (int) (timePaint.measureText(getTimeHOUR()) / 2);

            // At size 240 with, say, ascent -220 and descent 60, the sum -160 divided by 1.5 is
            // about -106.7, so textY = 150 + 106.7 = 256 after the int cast.
            int textY = (int) (hourCanvas.getHeight() / 2 - ((timePaint.descent() + timePaint.ascent()) / 1.5));

            hourCanvas.drawText(getTimeHOUR(), textX, textY, timePaint);

            // 390 * 0.005 = 1.95, so a corner_background of 20 gives a 39 pixel radius.
            double cornerScale = timeBitmap.getWidth() * 0.005;

            timeBitmap = createRoundedRectBitmap(timeBitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));


            remoteViews.setImageViewBitmap(R.id.left_time, timeBitmap);


            // minuteBitmap is also where weather1 stores its location image, so each of these two
            // builds replaces the other's result.
            minuteBitmap = Bitmap.createBitmap(390, 300, Bitmap.Config.ARGB_8888);

            minuteCanvas = new Canvas(minuteBitmap);

            minutePaint = new Paint();

            // Reuses the hour typeface, so both tiles share one font.
            minutePaint.setTypeface(typeface);

            minutePaint.setStyle(Paint.Style.FILL);

            minutePaint.setColor(dataClockSetting.colors.get(4).getColor1());

            minutePaint.setTextSize(240);

            minutePaint.setAntiAlias(true);
            minutePaint.setLetterSpacing(0.1f);


            // Entry 3 fills the minute tile and entry 4, set above, colours its digits.
            minuteCanvas.drawColor(dataClockSetting.colors.get(3).getColor1());


            int minuteX = minuteCanvas.getWidth() / 2 - (int) (minutePaint.measureText(getTimeMIN()) / 2);

            int minuteY = (int) (minuteCanvas.getHeight() / 2 - ((minutePaint.descent() + minutePaint.ascent()) / 1.5));

            minuteCanvas.drawText(getTimeMIN(), minuteX, minuteY, minutePaint);

            double minuteCornerScale = minuteBitmap.getWidth() * 0.005;

            // The same 1.95 factor as the hour tile, so both tiles get equal corners.
            minuteBitmap = createRoundedRectBitmap(minuteBitmap, (int) (dataClockSetting.corner_background * minuteCornerScale), (int) (dataClockSetting.corner_background * minuteCornerScale), (int) (dataClockSetting.corner_background * minuteCornerScale), (int) (dataClockSetting.corner_background * minuteCornerScale));


            remoteViews.setImageViewBitmap(R.id.right_time, minuteBitmap);


        }


        // clock8 draws the time and, below it, the month and day onto one 450x350 image. The local
        // timePaint shadows the field, which keeps whatever the previous style left in it.
        if (name.equals("clock8")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock8);
            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);

                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 800, 350, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test_2_1);
                    bit = Bitmap.createScaledBitmap(bit, 800, 350, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }

            }


            // A local bitmap, not timeBitmap, so clock13, clock12 and clock11 never pick up this
            // image.
            Bitmap bm = Bitmap.createBitmap(450, 350, Bitmap.Config.ARGB_8888);

            Paint timePaint = new Paint();
            Paint datePaint = new Paint();
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font_clock8.ttf");
            timePaint.setTypeface(typeface);

            timePaint.setStyle(Paint.Style.FILL);

            timePaint.setColor(Color.WHITE);

            timePaint.setTextSize(140);

            timePaint.setAntiAlias(true);
            // 0.2 em at size 140 adds roughly 28 pixels between glyphs.
            timePaint.setLetterSpacing(0.2f);


            // datePaint gets no typeface, so the date uses the default font.
            datePaint.setStyle(Paint.Style.FILL);

            datePaint.setColor(Color.WHITE);

            datePaint.setTextSize(60);

            datePaint.setAntiAlias(true);


            Canvas canvas = new Canvas(bm);
            int textX = canvas.getWidth() / 2 - (int) (timePaint.measureText(getTime()) / 2);

            // Dividing by 10 rather than 1.5 moves the baseline only slightly below centre: with
            // ascent -130 and descent 30 the sum -100 gives +10, so textY = 175 + 10 = 185.
            int textY = (int) (canvas.getHeight() / 2 - ((timePaint.descent() + timePaint.ascent()) / 10));

            canvas.drawText(getTime(), textX, textY, timePaint);


            int dateX = canvas.getWidth() / 2 - (int) (datePaint.measureText(getFormattedMonthAndDay()) / 2);

            // The date line is placed from the time font's metrics, not its own: with the same sum
            // of -100, 1.3 times it is -130, so dateY = 175 + 130 = 305, below the time baseline
            // at 185.
            int dateY = (int) (canvas.getHeight() / 2 - ((timePaint.descent() + timePaint.ascent()) * 1.3));

            canvas.drawText(getFormattedMonthAndDay(), dateX, dateY, datePaint);


            // Only this composite image goes to show_time; no rounding or opacity is applied to
            // it.
            remoteViews.setImageViewBitmap(R.id.show_time, bm);

        }


        // clock7 draws the weekday name and the date, in clock7_font and the default font, over
        // the wide background.
        if (name.equals("clock7")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock7);
            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);

                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 800, 350, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test_2_1);
                    bit = Bitmap.createScaledBitmap(bit, 800, 350, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }

            }


            // 800 / 1.8 is 444.44 as a double, cast to a 444 pixel width.
            Bitmap bm = Bitmap.createBitmap((int) (800 / 1.8), 350, Bitmap.Config.ARGB_8888);

            Paint timePaint = new Paint();
            Paint datePaint = new Paint();
            // Only timePaint gets this font; the date line again uses the default typeface.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/clock7_font.ttf");
            timePaint.setTypeface(typeface);

            timePaint.setStyle(Paint.Style.FILL);

            timePaint.setColor(Color.WHITE);

            timePaint.setTextSize(80);

            timePaint.setAntiAlias(true);


            datePaint.setStyle(Paint.Style.FILL);

            datePaint.setColor(Color.WHITE);

            datePaint.setTextSize(40);

            datePaint.setAntiAlias(true);


            Canvas canvas = new Canvas(bm);
            // Measures getDayOfWeekName, since the day name is what this first line draws.
            int textX = canvas.getWidth() / 2 - (int) (timePaint.measureText(getDayOfWeekName()) / 2);

            // Same /10 offset as clock8: ascent -75 and descent 20 give -55, a tenth is -5.5, so
            // textY = 175 + 5.5 = 180 after the cast.
            int textY = (int) (canvas.getHeight() / 2 - ((timePaint.descent() + timePaint.ascent()) / 10));

            canvas.drawText(getDayOfWeekName(), textX, textY, timePaint);


            int dateX = canvas.getWidth() / 2 - (int) (datePaint.measureText(getFormattedMonthAndDay()) / 2);

            // With no divisor the date sits one full time-font height below centre: with the sum
            // -55, dateY = 175 + 55 = 230.
            int dateY = (int) (canvas.getHeight() / 2 - ((timePaint.descent() + timePaint.ascent())));

            canvas.drawText(getFormattedMonthAndDay(), dateX, dateY, datePaint);


            remoteViews.setImageViewBitmap(R.id.show_time, bm);

        }


        // clock5 reuses layout widget_clock_1 and adds the art from clock/clock5.png in
        // imageView_Layer2 over the gated background.
        if (name.equals("clock5")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_clock_1);


            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 512, 512, false
                    );

                    // 512 * 0.003 = 1.536, so a corner_background of 30 gives 46.08, cast to 46.
                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 512, 512, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }

            }


            // The front layer is scaled to 512x512 but not rounded or faded, so alpha_background
            // affects only the background.
            Bitmap bitmap = getBitmapFromAsset(context, "clock/clock5.png");


            bitmap = Bitmap.createScaledBitmap(
                    bitmap, 512, 512, false
            );


            remoteViews.setImageViewBitmap(R.id.imageView_Layer2, bitmap);


        }


        // clock3 is the same two-layer build as clock5 on layout widget_clock_3 with
        // clock/clock3.png.
        if (name.equals("clock3")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_clock_3);


            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 512, 512, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 512, 512, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }

            }


            Bitmap bitmap = getBitmapFromAsset(context, "clock/clock3.png");


            bitmap = Bitmap.createScaledBitmap(
                    bitmap, 512, 512, false
            );


            remoteViews.setImageViewBitmap(R.id.imageView_Layer2, bitmap);

        }


        // clock1 shares widget_clock_1 with clock5 but fills a different view for its front layer.
        if (name.equals("clock1")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_clock_1);


            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 512, 512, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 512, 512, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }

            }


            // Sets the front layer by resource id instead of building a bitmap, so no scaling is
            // done here.
            remoteViews.setImageViewResource(R.id.imagView_Layer1, R.drawable.clock1);

        }

        // clock2 uses layout widget_clock_2 with a vector front layer.
        if (name.equals("clock2")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_clock_2);

            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 512, 512, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 512, 512, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }

            }

            // The clock2 drawable is rasterised through getBitmapVector and then forced to 512x512
            // for imageView_Layer2.
            Bitmap bit = getBitmapVector(context, R.drawable.clock2);

            bit = Bitmap.createScaledBitmap(
                    bit, 512, 512, false
            );


            remoteViews.setImageViewBitmap(R.id.imageView_Layer2, bit);

        }


        // clock4 only fills the 800x400 background of layout clock4.
        if (name.equals("clock4")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.clock4);
            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);

                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 800, 400, false
                    );

                    // 800 * 0.003 = 2.4, so this background gets a radius twice that of a 400-wide
                    // one for the same setting.
                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 800, 400, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }

            }
        }

        // clock6 sets only a 400x400 background on widget_clock_6.
        if (name.equals("clock6")) {

            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_clock_6);

            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 400, 400, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 400, 400, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }

            }
        }

    }


    /**
     * Only weather1 is handled here; it sets the gated 800x400 background and draws
     * SettingClockWidgetScreen.locationText as one centred line into city_view.
     */
    void setupWeatherLayout(DataClock dataClock, String name) {

        if (name.equals("weather1")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_1);
            if (dataClock.backgroundGradient.getColor1() != 0 || dataClock.backgroundGradient.getColor2() != 0) {
                if (checkExitFile(dataClockSetting.url_background_image)) {
                    Bitmap bitss = decodeFile(dataClockSetting.url_background_image);
                    Bitmap bitmap = Bitmap.createScaledBitmap(
                            bitss, 800, 400, false
                    );

                    double cornerScale = bitmap.getWidth() * 0.003;

                    bitmap = createRoundedRectBitmap(bitmap, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bitmap = adjustOpacity(bitmap, dataClockSetting.alpha_background);


                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bitmap);

                } else {
                    Bitmap bit = decodeResource(context.getResources(), R.drawable.clock_test);
                    bit = Bitmap.createScaledBitmap(bit, 800, 400, false);

                    bit = changeBitmapGradient(bit, dataClock.backgroundGradient);

                    double cornerScale = bit.getWidth() * 0.003;

                    bit = createRoundedRectBitmap(bit, (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale), (int) (dataClockSetting.corner_background * cornerScale));



                    bit = adjustOpacity(bit, dataClockSetting.alpha_background);

                    remoteViews.setImageViewBitmap(R.id.imageView_Background_Widget, bit);
                }

            }

            // Reuses the minute fields for the location image, replacing anything clock9 left
            // there.
            minuteBitmap = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);

            minuteCanvas = new Canvas(minuteBitmap);

            minutePaint = new Paint();

            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font_clock8.ttf");
            minutePaint.setTypeface(typeface);

            minutePaint.setStyle(Paint.Style.FILL);

            minutePaint.setColor(dataClockSetting.colors.get(1).getColor1());

            // Size 30 on an 800-wide image; a location wider than 800 pixels would get a negative
            // textX and be clipped on both sides.
            minutePaint.setTextSize(30);

            minutePaint.setAntiAlias(true);
            minutePaint.setLetterSpacing(0.1f);


            // If the location measures 200 pixels, textX = 400 - 100 = 300.
            int textX = minuteCanvas.getWidth() / 2 - (int) (minutePaint.measureText(SettingClockWidgetScreen.locationText) / 2);

            // With ascent -28 and descent 7 the sum is -21, divided by 1.5 gives -14, so textY =
            // 200 + 14 = 214.
            int textY = (int) (minuteCanvas.getHeight() / 2 - ((minutePaint.descent() + minutePaint.ascent()) / 1.5));

            minuteCanvas.drawText(SettingClockWidgetScreen.locationText, textX, textY, minutePaint);

            remoteViews.setImageViewBitmap(R.id.city_view, minuteBitmap);


        }


    }

    /**
     * Builds the view for one style name and returns it, or null when no setup recognises the
     * name. The three contains checks are independent, so a name holding two keywords would run
     * two setups, and the last one to assign remoteViews decides the result. Each call may also
     * replace the shared time bitmaps and canvases.
     */
    public RemoteViews createWidgetRemoteView(DataClock dataClock, String name) {

        // Cleared first so that a name with no matching branch returns null rather than the
        // previous style's view.
        remoteViews = null;

        if (name.contains("art")) {
            setupArtLayout(dataClock, name);
        }

        if (name.contains("clock")) {
            setupClockLayout(dataClock, name);
        }

        if (name.contains("weather")) {
            setupWeatherLayout(dataClock, name);
        }

        return remoteViews;

    }

    private int getLayoutResource() {
        switch (defaultStyleName) {
        }


        return R.layout.widget_clock_1;
    }


    /**
     * Reacts to every key alike and ignores which preference changed and its new value;
     * SharedPreferences calls it once per changed key, so a commit touching several keys triggers
     * several widgetDataUpdated calls.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        widgetUpdatedInterface.widgetDataUpdated();
    }
}
