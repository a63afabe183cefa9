/*
 * Lets the user pick a set number of photos from MediaStore and returns the first picked file path
 * to the caller. Two worker threads query MediaStore, one for albums (buckets) and one for the
 * images of the chosen album, and pass results to the main thread through two Handlers with
 * message codes 2001 (loading), 2002 (data ready), 2005 (no cursor) and 1001 (reload). onStart
 * creates the handlers and registers ContentObservers that trigger reloads, and onStop stops the
 * threads, unregisters the observers and drops the handlers, so loading runs only between those
 * two calls. Picked paths collect in the static listSelectPaht, shown as a strip of removable
 * thumbnails. The next button finishes with the "link_pic" extra once exactly number_limit paths
 * are chosen.
 */
package com.video.removebackground.console_launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.video.removebackground.console_launcher.adapter.CustomAlbumSelectAdapter;
import com.video.removebackground.console_launcher.adapter.CustomImageSelectAdapter;
import com.video.removebackground.console_launcher.adapter.helpers.Constants;
import com.video.removebackground.console_launcher.adapter.helpers.HelperActivity;
import com.video.removebackground.console_launcher.adapter.model.Album;
import com.video.removebackground.console_launcher.adapter.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The whole UI is built in code on the layout_album_select root: a top bar, an album list and an
 * image grid that share one area and swap visibility, a bottom selection bar, and an ad strip
 * below it. albumContainer's visibility tracks which list is showing for back navigation, and
 * isLoadImage tracks it for reloads.
 */
public class GalleryActivityBG extends HelperActivity {
    /**
     * Screen width in pixels, set in onCreate and static so it can be read outside the activity;
     * nearly every layout size here is derived from it or from heightScreen.
     */
    public static int witdhScreen;
    /**
     * Content height from getDisplayContentHeight: display height minus the content view's top and
     * the action bar height.
     */
    public static int heightScreen;
    /**
     * Exact number of photos the next button requires, read from the "limit_number" extra; with
     * the default 0, no grid tap can add a path, because size() < 0 is never true.
     */
    public int number_limit = 0;
    TextView titleText;
    FrameLayout albumContainer;
    FrameLayout imageContainer;
    TextView selectedCountText;
    private FrameLayout layoutRoot;
    private ListView listViewAlbum;
    private CustomAlbumSelectAdapter adapterAlbum;
    private GridView gridView_Image;
    private CustomImageSelectAdapter adapter_Image;
    private ProgressBar progressBar;
    private String album;
    private ArrayList<Album> albums;
    private ArrayList<Image> images;
    /**
     * Column order matters: the album loader reads bucket id, bucket name and file path by index
     * 0, 1 and 2.
     */
    private final String[] projectionAlbum = {"bucket_id", "bucket_display_name", MediaStore.Images.Media.DATA};
    /**
     * Also read by index in ImageLoaderRunnable: 0 is the row id, 1 the display name and 2 the
     * file path.
     */
    private final String[] projection_Image = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
    /**
     * False while the album list is active and true once an album is opened; reloadCurrentList
     * uses it to pick which handler receives message 1001.
     */
    public boolean isLoadImage = false;
    private Handler handlerAblum;
    private Handler handler_image;
    private Thread threadAblum;
    private Thread thread_image;
    private ContentObserver observerAlbum;
    private ContentObserver observer_image;
    private ActionMode actionMode_image;
    /**
     * Set from message 2002's arg1, but only when an action mode exists.
     */
    private int countSelected_image;

    AdView adView;

    /**
     * Static, so it outlives this instance; onCreate clears it so each new picker starts empty.
     * Entries can repeat, because a grid tap adds a path without looking for an existing copy.
     */
    public static ArrayList<String> listSelectPaht = new ArrayList<String>();

    LinearLayout selectedStrip;

    /**
     * Pixel height kept free at the bottom for the ad strip. loadAdViewButtomLayout sets it and
     * buildViews reads it, so the former must run first.
     */
    int adSpaceHeight;

    int resultIndex = 0;
    final String indexExtraKey = "index_name";
    final int requestCodeSelect = 1;
    /**
     * Set by calutationDuration from the number of picked paths.
     */
    float durationScale = 1f;

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Example: 1080 px wide at density 2.75 gives an adWidth of (int) 392.7 = 392 dp.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Recomputes cell sizes on the adapters that exist so far; a null adapter's step is skipped,
     * and the grid always gets three columns.
     */
    private void orientationBasedUI(int orientation) {
        final WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();

        windowManager.getDefaultDisplay().getMetrics(metrics);
        if (adapterAlbum != null) {
            // Album size is a quarter of the current display width: 1080 px gives 270 px.
            final int width = metrics.widthPixels / 4;
            adapterAlbum.setLayoutParams(width);
        }
        if (adapter_Image != null) {
            // Example with witdhScreen 1080: 1080 - 337.5 = 742.5, cast to 742, and 742 / 3 gives
            // 247 px per image cell.
            final int width = (int) ((witdhScreen) - (witdhScreen / 3.2));
            adapter_Image.setLayoutParams(width / 3);
        }
        if (gridView_Image != null) {
            gridView_Image.setNumColumns(3);
        }
    }

    /**
     * Posts a bare message code to the album handler; it is called from the loader thread as well
     * as the main thread.
     */
    private void sendMessageAlbum(int what) {
        // The field is read once into a local, so the null check and the send use the same handler
        // even if onStop clears the field in between; after onStop the message is simply dropped.
        Handler handler = handlerAblum;

        if (handler == null) {
            return;
        }

        Message message = handler.obtainMessage();
        message.what = what;
        message.sendToTarget();
    }

    private void sendMessageImage(int what) {
        sendMessageImage(what, 0);
    }

    /**
     * arg1 carries the selected count with message 2002; the other codes send 0.
     */
    private void sendMessageImage(int what, int arg1) {
        Handler handler = handler_image;
        if (handler == null) {
            return;
        }

        Message message = handler.obtainMessage();
        message.what = what;
        message.arg1 = arg1;
        message.sendToTarget();
    }

    /**
     * Any running loader is interrupted and joined before a new one starts, so only one scan runs
     * at a time. The join blocks the calling thread, which is the UI thread when this comes from a
     * handler or an observer.
     */
    private void startThreadAlbum(Runnable runnable) {
        stopThreadAlbum();
        threadAblum = new Thread(runnable);
        threadAblum.start();
    }

    private void startThreadImage(Runnable runnable) {
        stopThreadImage();
        thread_image = new Thread(runnable);
        thread_image.start();
    }

    /**
     * Interrupting is not enough on its own, because the loader checks Thread.interrupted() only
     * between cursor rows, so join waits until it leaves run() before a new thread starts or
     * onStop goes on. If the waiting thread is itself interrupted, join gives up and the old
     * loader may still be running.
     */
    private void stopThreadAlbum() {
        if (threadAblum != null && threadAblum.isAlive()) {
            threadAblum.interrupt();
            try {
                threadAblum.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same interrupt-then-join sequence as stopThreadAlbum, for the image loader.
     */
    private void stopThreadImage() {
        if (thread_image != null && thread_image.isAlive()) {
            thread_image.interrupt();

            try {
                thread_image.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run after loadAdViewButtomLayout, because the list area and the bottom bar subtract or
     * offset by adSpaceHeight. Example with heightScreen 2000 and adSpaceHeight 162: the top bar
     * is 120 px, the list areas start 140 px down and are 2000 - 140 - 162 - 400 = 1298 px tall,
     * and the 400 px bottom bar sits 162 px above the screen bottom.
     */
    protected void buildViews() {
        getAdSize();

        FrameLayout layer = new FrameLayout(getApplicationContext());
        FrameLayout.LayoutParams layerParams = new FrameLayout.LayoutParams(witdhScreen, (int) (heightScreen * 0.06));
        layerParams.gravity = Gravity.TOP;
        layer.setLayoutParams(layerParams);
        layoutRoot.addView(layer);

        ImageView imageBack = Util.createImageViewLeft(getApplicationContext(), (int) (witdhScreen * 0.03), 0, (int) (heightScreen * 0.03), (int) (heightScreen * 0.03));
        Glide.with(this).load(Uri.parse("file:///android_asset/icon/icon_back_dark.png")).into(imageBack);
        layer.addView(imageBack);

        // The back arrow mirrors onBackPressed: from the image grid it returns to the album list,
        // otherwise it calls the superclass directly and skips this class's override.
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (albumContainer != null && albumContainer.getVisibility() == View.INVISIBLE) {
                    albumContainer.setVisibility(View.VISIBLE);
                    imageContainer.setVisibility(View.INVISIBLE);
                    titleText.setText("Select Photo");
                } else {

                    GalleryActivityBG.super.onBackPressed();
                }


            }
        });

        titleText = Util.createTextViewCENTERLEFT(this, (int) (heightScreen * 0.07), 0, -2, -2);
        titleText.setTextColor(Color.parseColor("#444444"));
        titleText.setText("Select photos");
        layer.addView(titleText);

        // The album and image areas share one LayoutParams object (imageContainer reuses it
        // below), so they overlap exactly and are swapped by visibility.
        albumContainer = new FrameLayout(this);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(witdhScreen, heightScreen - (int) (heightScreen * 0.07) - adSpaceHeight - (int) (heightScreen * 0.2));
        containerParams.gravity = Gravity.LEFT | Gravity.TOP;
        containerParams.topMargin = (int) (heightScreen * 0.07);
        albumContainer.setLayoutParams(containerParams);

        layoutRoot.addView(albumContainer);

        listViewAlbum = new ListView(getApplicationContext());
        listViewAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {


                // The bucket display name is kept, not the bucket id. The image query filters on
                // BUCKET_DISPLAY_NAME, so opening either of two albums that share a name shows the
                // images of both.
                album = albums.get(position).name;
                isLoadImage = true;

                if (album != null) {
                    albumContainer.setVisibility(View.INVISIBLE);
                    imageContainer.setVisibility(View.VISIBLE);
                    titleText.setText(album);
                    // LoadImage sets isLoadImage and asks the base class to reload; the grid fills
                    // when the image handler receives 2002.
                    LoadImage();

                }
            }

        });

        listViewAlbum.setVerticalScrollBarEnabled(false);

        listViewAlbum.setDividerHeight(0);
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(-1, -2);
        listParams.gravity = Gravity.LEFT | Gravity.TOP;
        listViewAlbum.setLayoutParams(listParams);
        albumContainer.addView(listViewAlbum);

        imageContainer = new FrameLayout(getApplicationContext());
        imageContainer.setLayoutParams(albumContainer.getLayoutParams());
        layoutRoot.addView(imageContainer);


        gridView_Image = new GridView(this);
        gridView_Image.setLayoutParams(listParams);
        imageContainer.addView(gridView_Image);

        // The grid stays hidden until an album is tapped.
        imageContainer.setVisibility(View.INVISIBLE);

        FrameLayout layerBottom = new FrameLayout(getApplicationContext());
        layerBottom.setBackgroundColor(Color.parseColor("#f4f2f4"));
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(witdhScreen, (int) (heightScreen * 0.2));
        bottomParams.gravity = Gravity.BOTTOM;
        bottomParams.bottomMargin = adSpaceHeight;
        layerBottom.setLayoutParams(bottomParams);
        layoutRoot.addView(layerBottom);
        // Inside the bottom bar, a strip 0.13 * heightScreen tall holds a horizontal scroller of
        // picked thumbnails, each built by addImageSelect.
        FrameLayout whiteStrip = Util.createLayerBottom(getApplicationContext(), 0, (int) (heightScreen * 0.0), witdhScreen, (int) (heightScreen * 0.13));
        layerBottom.addView(whiteStrip);
        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        whiteStrip.addView(scrollView);
        selectedStrip = Util.createLayerLineroButton(this, 0, 0, -2, -1);
        scrollView.addView(selectedStrip);


        final ImageView nextButton = Util.createImageViewRightTop(getApplicationContext(), (int) (witdhScreen * 0.03), (int) (witdhScreen * 0.01), (int) ((heightScreen * 0.06) * 6 / 3), (int) (heightScreen * 0.06));
        nextButton.setBackgroundResource(R.drawable.icon_next_select);
        layerBottom.addView(nextButton);


        ImageView bin = Util.createImageViewLeftTOP(getApplicationContext(), (int) (witdhScreen * 0.03), (int) (heightScreen * 0.0), (int) (heightScreen * 0.06), (int) (heightScreen * 0.06));
        bin.setBackgroundResource(R.drawable.icon_recyle_bin);
        layerBottom.addView(bin);

        // The bin empties the shared path list, the count text and the strip together, so they
        // stay in step with listSelectPaht.
        bin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listSelectPaht.clear();
                selectedCountText.setText("" + listSelectPaht.size() + " Selected");
                selectedStrip.removeAllViews();
            }
        });

        selectedCountText = Util.createTextView(getApplicationContext(), (int) (witdhScreen * 0.19), (int) (heightScreen * 0.02), -2, -2);
        selectedCountText.setText("0 Selected");
        selectedCountText.setTextColor(Color.parseColor("#cf7318"));
        layerBottom.addView(selectedCountText);


        // A tap adds the cell's path while fewer than number_limit are picked, and positions past
        // the end of images are ignored. The scroller is then moved to its right end so the newest
        // thumbnail is visible. Once the limit is reached, further taps only show a toast.
        gridView_Image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listSelectPaht != null) {
                    if (listSelectPaht.size() < number_limit) {
                        if (i < images.size()) {
                            listSelectPaht.add(images.get(i).path);
                            selectedCountText.setText("" + listSelectPaht.size() + " Selected");
                            selectedStrip.addView(addImageSelect(images.get(i).path));

                            ((HorizontalScrollView) selectedStrip.getParent()).fullScroll(View.FOCUS_RIGHT);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Completed select Images", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // A touch listener that consumes every event. With a full set it shrinks the button to 80%
        // on press, restores it on release, and returns the first picked path as the "link_pic"
        // extra with RESULT_OK. With any other count, each event shows the "Select N photos" toast
        // instead. Example: with number_limit 1, one grid tap and a press on this button end the
        // activity on release.
        nextButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (listSelectPaht.size() == number_limit) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        nextButton.setScaleX(0.8f);
                        nextButton.setScaleY(0.8f);
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        try {
                            nextButton.setScaleX(1.0f);
                            nextButton.setScaleY(1.0f);
                        } catch (Exception e) {

                        }

                        Intent intent = new Intent();
                        intent.putExtra("link_pic", listSelectPaht.get(0));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Select " + number_limit + " photos", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });


    }

    /**
     * Called by the album list's click handler after it has stored the album name.
     */
    public void LoadImage() {
        isLoadImage = true;
        requestReload();
    }


    /**
     * Builds one strip entry: a square frame 0.13 * heightScreen wide holding a center-cropped
     * thumbnail 0.12 * heightScreen wide, loaded by Glide from the file path, with a remove icon
     * at its top left. The icon is witdhScreen / 20 square, so 54 px on a 1080 px screen, set 21
     * px from the top and 10 px from the left. Its click removes this entry from the strip and one
     * matching path from listSelectPaht.
     */
    public FrameLayout addImageSelect(final String imagePath) {
        FrameLayout frameLayout = new FrameLayout(getApplicationContext());
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams((int) (heightScreen * 0.13), (int) (heightScreen * 0.13));
        frameParams.gravity = Gravity.BOTTOM;
        frameLayout.setLayoutParams(frameParams);

        final ImageView thumbalier = new ImageView(this);
        FrameLayout.LayoutParams thumbParams = new FrameLayout.LayoutParams((int) (heightScreen * 0.12), (int) (heightScreen * 0.12));
        thumbParams.gravity = Gravity.BOTTOM;
        thumbalier.setPadding(4, 4, 4, 4);
        thumbalier.setLayoutParams(thumbParams);
        frameLayout.addView(thumbalier);
        thumbalier.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.centerCrop();

        Glide.with(getApplicationContext()).load(imagePath).apply(requestOptions).into(thumbalier);

        final ImageView removeButton = new ImageView(getApplicationContext());
        FrameLayout.LayoutParams removeParams = new FrameLayout.LayoutParams(witdhScreen / 20, witdhScreen / 20);
        removeParams.gravity = Gravity.LEFT | Gravity.TOP;
        removeParams.topMargin = witdhScreen / 50;
        removeParams.leftMargin = witdhScreen / 100;
        removeButton.setLayoutParams(removeParams);
        removeButton.setBackgroundResource(R.drawable.icon_remove);
        frameLayout.addView(removeButton);

        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                thumbalier.setBackground(null);
                thumbalier.setImageBitmap(null);
                removeButton.setBackgroundResource(0);
                selectedStrip.removeView(frameLayout);

                removeStringArray(listSelectPaht, imagePath);
                selectedCountText.setText("" + listSelectPaht.size() + " Images");
            }
        });


        return frameLayout;
    }

    /**
     * Picks a scale from the number of picked paths: up to 20 gives 1.5, 21 to 50 gives 1.0, and
     * above 50 keeps the 1.0 set on the first line. Example: 30 paths give 1.0.
     */
    public void calutationDuration() {
        durationScale = 1f;
        if (listSelectPaht.size() <= 20)
            durationScale = 1.5f;
        else if (listSelectPaht.size() <= 50)
            durationScale = 1.0f;
    }

    /**
     * Posts reload code 1001 to the album handler while the album list is active, and to the image
     * handler after an album is opened. It reads the handler fields directly, so it expects the
     * handlers that onStart creates.
     */
    @Override
    protected void reloadCurrentList() {
        if (!isLoadImage) {
            Message message = handlerAblum.obtainMessage();
            message.what = 1001;
            message.sendToTarget();
        } else {
            Message message = handler_image.obtainMessage();
            message.what = 1001;
            message.sendToTarget();
        }
    }

    /**
     * Example: a 2160 px display with the content view at top 0 and no action bar gives 2160.
     * getTop reports the laid-out position, so the result depends on whether layout has happened
     * when this is called.
     */
    public int getDisplayContentHeight() {
        WindowManager windowManager = getWindowManager();
        Point size = new Point();
        int actionBarHeight = getActionBar() != null ? getActionBar().getHeight() : 0;
        int contentTop = ((ViewGroup) findViewById(android.R.id.content)).getTop();
        windowManager.getDefaultDisplay().getSize(size);
        return size.y - contentTop - actionBarHeight;
    }

    /**
     * Scans every MediaStore image row and keeps one Album per bucket id. Rows are sorted by
     * DATE_ADDED ascending and walked from the last, so the first row seen for a bucket is its
     * newest image. That image's path becomes the album cover if the file still exists; otherwise
     * an older row of the same bucket can supply it. Any exception ends the scan silently and
     * leaves the current list as it was.
     */
    private class AlbumLoaderRunnable implements Runnable {
        @Override
        public void run() {
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                // The progress bar is shown only on the first load; later reloads update the
                // existing adapter without hiding the list.
                if (getAlbumAdapter() == null) {
                    sendMessageAlbum(2001);
                }

                Cursor cursor = getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getAlbumProjection(), null, null, MediaStore.Images.Media.DATE_ADDED);

                if (cursor == null) {
                    // Message 2005 only hides the progress bar, and the list keeps whatever it
                    // had.
                    sendMessageAlbum(2005);
                    return;
                }

                ArrayList<Album> albums = new ArrayList<Album>(cursor.getCount());
                Set<Long> albumIds = new HashSet<Long>();

                if (cursor.moveToLast()) {
                    do {
                        // Thread.interrupted() clears the flag and stops the scan when
                        // stopThreadAlbum interrupts this thread.
                        if (Thread.interrupted()) {
                            cursor.close();
                            return;
                        }

                        long albumId = cursor.getLong(cursor.getColumnIndex(getAlbumProjection()[0]));
                        String albumName = cursor.getString(cursor.getColumnIndex(getAlbumProjection()[1]));
                        String imagePath = cursor.getString(cursor.getColumnIndex(getAlbumProjection()[2]));

                        // Example: three rows of bucket 7, seen newest first, where the newest
                        // file was deleted. The first is skipped because its file is missing, the
                        // second adds the album and records id 7, and the third is ignored.
                        if (!albumIds.contains(albumId)) {
                            File file = new File(imagePath);

                            if (file.exists()) {
                                albums.add(new Album(albumName, imagePath));
                                albumIds.add(albumId);
                            }
                        }

                    }

                    while (cursor.moveToPrevious());
                }

                cursor.close();

                // The existing list is cleared and refilled, not replaced, because the adapter
                // created on message 2002 holds a reference to this same list object. That is done
                // on the main thread, where the list view reads it, ahead of message 2002.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getAlbums() == null) {
                            setAlbums(new ArrayList<Album>());
                        }
                        getAlbums().clear();
                        getAlbums().addAll(albums);
                    }
                });
                // On the first load, 2002 creates the adapter over the albums list; afterwards it
                // only notifies the adapter.
                sendMessageAlbum(2002);


            } catch (Exception es) {

            }
        }
    }

    /**
     * Each call replaces any running album scan. It is reached from message 1001 and from the
     * media observer.
     */
    private void loadAlbums() {
        startThreadAlbum(new AlbumLoaderRunnable());
    }

    /**
     * Called from onStart every time, because onStop discards the handler and the observer. The
     * handler binds to the calling thread's looper, so its messages and the observer callbacks
     * both run on the main thread.
     */
    public void initLoadAlum() {
        isLoadImage = false;


        handlerAblum = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 2001: {
                        getProgressBar().setVisibility(View.VISIBLE);
                        getListViewAlbum().setVisibility(View.INVISIBLE);
                        break;
                    }

                    // The adapter is created on the main thread over getAlbums(), the same list
                    // the loader refills, and is passed 80 dp converted to pixels.
                    // orientationBasedUI then applies the album size now that the adapter exists.
                    case 2002: {
                        if (getAlbumAdapter() == null) {
                            setAlbumAdapter(new CustomAlbumSelectAdapter(getApplicationContext(), getAlbums(), convertDipToPixels(80f)));
                            getListViewAlbum().setAdapter(getAlbumAdapter());
                            getProgressBar().setVisibility(View.INVISIBLE);
                            getListViewAlbum().setVisibility(View.VISIBLE);
                            orientationBasedUI(getResources().getConfiguration().orientation);
                        } else {
                            getAlbumAdapter().notifyDataSetChanged();
                        }

                        break;
                    }
                    case 2005: {
                        getProgressBar().setVisibility(View.INVISIBLE);
                        break;
                    }
                    case 1001: {
                        loadAlbums();
                        break;
                    }
                    default: {
                        super.handleMessage(message);
                        break;
                    }
                }
            }
        };


        // Delivered through handlerAblum, so onChange runs on the main thread, and loadAlbums
        // there waits for any running scan to end before starting a new one.
        observerAlbum = new ContentObserver(handlerAblum) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {

                loadAlbums();
            }
        };

        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, observerAlbum);
    }


    /**
     * Loads the images of the album named by getAlbumName, newest first, and drops rows whose file
     * no longer exists. Selection flags carry over from the previous list: the ids of images that
     * were flagged and still exist are gathered first, and a new row is flagged if its id is among
     * them.
     */
    private class ImageLoaderRunnable implements Runnable {
        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

            try {
                if (getImageAdapter() == null) {
                    sendMessageImage(2001);
                }

                // Example: the previous list has ids 5 and 9 flagged, and file 9 has since been
                // deleted. Only 5 is gathered, so only row 5 is flagged in the new list.
                Set<Long> selectedImagesIds = new HashSet<Long>();

                if (getImages() != null) {
                    int imagesSize = getImages().size();

                    for (int i = 0; i < imagesSize; i++) {
                        Image image = getImages().get(i);
                        File file = new File(image.path);

                        if (file.exists() && image.isSelected) {
                            selectedImagesIds.add(image.id);
                        }
                    }
                }

                // The selection is parameterised on BUCKET_DISPLAY_NAME, so the album name is
                // passed as an argument rather than written into the SQL text.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getImageProjection(), MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?", new String[]{getAlbumName()}, MediaStore.Images.Media.DATE_ADDED);

                if (cursor == null) {
                    sendMessageImage(2005);
                    return;
                }

                ArrayList<Image> images = new ArrayList<Image>(cursor.getCount());
                int selectedCount = 0;

                if (cursor.moveToLast()) {
                    do {
                        if (Thread.interrupted()) {
                            cursor.close();
                            return;
                        }

                        long id = cursor.getLong(cursor.getColumnIndex(getImageProjection()[0]));

                        String name = cursor.getString(cursor.getColumnIndex(getImageProjection()[1]));
                        String path = cursor.getString(cursor.getColumnIndex(getImageProjection()[2]));
                        boolean isSelected = selectedImagesIds.contains(id);

                        if (isSelected) {

                            selectedCount++;
                        }

                        File file = new File(path);

                        if (file.exists()) {

                            images.add(new Image(id, name, path, isSelected));
                        }
                    }

                    while (cursor.moveToPrevious());
                }

                cursor.close();

                // Cleared and refilled in place, on the main thread, for the same reasons as the
                // album list: the grid adapter keeps this list instance and reads it there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getImages() == null) {
                            setImages(new ArrayList<Image>());
                        }
                        getImages().clear();
                        getImages().addAll(images);
                    }
                });

                // arg1 carries the selected count for the action mode title.
                sendMessageImage(2002, selectedCount);
            } catch (Exception es) {

            }


        }
    }

    /**
     * Replaces a running image load the same way loadAlbums replaces an album scan.
     */
    private void loadImages() {
        startThreadImage(new ImageLoaderRunnable());
    }

    /**
     * Image counterpart of initLoadAlum, also rebuilt on every onStart. Message 2001 here only
     * hides the grid and does not show the progress bar.
     */
    public void initLoadImage() {
        handler_image = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 2001: {
                        getGridViewImage().setVisibility(View.INVISIBLE);
                        break;
                    }

                    case 2002: {
                        if (getImageAdapter() == null) {
                            // The grid adapter is given 30% of the screen width, 324 px on a 1080
                            // px screen. orientationBasedUI then applies its own cell size through
                            // setLayoutParams.
                            setImageAdapter(new CustomImageSelectAdapter(getApplicationContext(), getImages(), (int) (witdhScreen * 0.3)));
                            getGridViewImage().setAdapter(getImageAdapter());
                            getProgressBar().setVisibility(View.INVISIBLE);
                            getGridViewImage().setVisibility(View.VISIBLE);
                            orientationBasedUI(getResources().getConfiguration().orientation);
                        } else {
                            getImageAdapter().notifyDataSetChanged();

                            if (getActionMode() != null) {
                                setCountSelectedImage(message.arg1);
                                getActionMode().setTitle(getCountSelectedImage() + " " + "Selected");
                            }
                        }

                        break;
                    }
                    case 2005: {
                        getProgressBar().setVisibility(View.INVISIBLE);
                        break;
                    }
                    case 1001: {
                        loadImages();
                        break;
                    }
                    default: {
                        super.handleMessage(message);
                        break;
                    }
                }
            }
        };

        // This observer watches the same URI as the album observer, so one media change reloads
        // both the album list and the current album's images.
        observer_image = new ContentObserver(handler_image) {
            @Override
            public void onChange(boolean selfChange) {
                loadImages();
            }
        };

        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, observer_image);


    }

    /**
     * Keeps a bottom strip as tall as the anchored adaptive banner plus 0.6% of heightScreen, for
     * example 150 + 12 = 162 px at heightScreen 2000, and places the banner at its bottom. The
     * strip is added whatever the purchase state; only the ad request is skipped when
     * AppConst.STATUS_PURCHASE is true. The "Loading Ad.." label is added after the AdView, so the
     * frame draws it over the banner at half opacity.
     */
    public void loadAdViewButtomLayout() {
        AdSize adSize = getAdSize();
        adSpaceHeight = adSize.getHeightInPixels(this) + (int) (heightScreen * 0.006);
        FrameLayout adViewLayout = Util.createFrameBottom(this, 0, (int) (heightScreen * 0.0), witdhScreen, adSpaceHeight);
        layoutRoot.addView(adViewLayout);


        adView = new AdView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        adView.setLayoutParams(params);
        adView.setAdUnitId(AppConst.id_baner_admob1_design);
        adView.setAdSize(adSize);
        adViewLayout.addView(adView);
        adViewLayout.setBackgroundColor(Color.parseColor("#6f6f6f"));
        if (!AppConst.STATUS_PURCHASE) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        TextView loadAdText = new TextView(this);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params2.topMargin = (int) (heightScreen * 0.02);
        loadAdText.setLayoutParams(params2);
        loadAdText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        loadAdText.setTypeface(loadAdText.getTypeface(), Typeface.NORMAL);
        loadAdText.setTextColor(Color.parseColor("#ffffff"));
        adViewLayout.addView(loadAdText);
        loadAdText.setText("Loading Ad..");
        loadAdText.setAlpha(0.5f);


    }

    /**
     * Only results that carry an Intent are handled. For request 2000, a RESULT_OK is passed
     * straight on as this activity's result and the activity finishes; request 1 only stores the
     * returned index, which defaults to 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case requestCodeSelect: {
                    if (resultCode == RESULT_OK) {
                        resultIndex = data.getIntExtra(indexExtraKey, 0);
                        if (resultIndex != -2) {
                            listSelectPaht.size();
                        }

                    }


                    break;
                }
                case 2000: {
                    if (resultCode == RESULT_OK) {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
            }
        }

    }

    /**
     * While the image grid is showing, back returns to the album list instead of leaving, and the
     * albums are not reloaded.
     */
    @Override
    public void onBackPressed() {

        if (albumContainer != null) {
            if (albumContainer.getVisibility() == View.INVISIBLE) {
                albumContainer.setVisibility(View.VISIBLE);
                imageContainer.setVisibility(View.INVISIBLE);
                titleText.setText("Select Photo");
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }


    }

    /**
     * Re-applies the cell sizes from orientationBasedUI after the superclass has handled the
     * change.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {


        super.onConfigurationChanged(configuration);
        orientationBasedUI(configuration.orientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets AppUtil.rootFilePath, under which resetImageTemp and savePhoto build their paths.
        new AppUtil(this);
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            window.setNavigationBarColor(Color.parseColor("#6f6f6f"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setContentView(R.layout.activity_album_select);

        // The requested orientation is set to unspecified on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // Read before any layout; buildViews and loadAdViewButtomLayout derive their sizes from
        // these two values.
        witdhScreen = getWindowManager().getDefaultDisplay().getWidth();
        heightScreen = getDisplayContentHeight();

        Intent intent = getIntent();

        if (intent == null) {
            finish();
        }

        // Two limits are read: "limit_number" (default 0) controls picking on this screen, while
        // "limit" (default 10) goes into the shared Constants.limit.
        number_limit = getIntent().getIntExtra("limit_number", 0);
        layoutRoot = findViewById(R.id.layout_album_select);

        Constants.limit = intent.getIntExtra("limit", 10);

        progressBar = findViewById(R.id.progress_bar_album_select);
        // The ad strip comes first because it sets adSpaceHeight, which buildViews uses.
        loadAdViewButtomLayout();

        attachRootView(findViewById(R.id.layout_album_select));

        buildViews();


        attachRootView(layoutRoot);

        // The static path list may still hold a previous picker's paths, so clearing it starts
        // this one empty; resetImageTemp then deletes the temporary image folder.
        listSelectPaht.clear();
        resetImageTemp();
        layoutRoot.setBackgroundColor(Color.WHITE);
    }

    /**
     * listViewAlbum and gridView_Image are created by buildViews in onCreate, so they are non-null
     * here, while the adapters exist only if a 2002 message was handled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        albums = null;

        if (adapterAlbum != null) {
            adapterAlbum.releaseResources();
        }

        listViewAlbum.setOnItemClickListener(null);
        images = null;

        if (adapter_Image != null) {
            adapter_Image.releaseResources();
        }

        gridView_Image.setOnItemClickListener(null);

    }

    /**
     * The handlers and observers are recreated here because onStop discards them. isLoadImage is
     * reset, so the reload targets the albums even if an album's grid was open.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initLoadAlum();
        initLoadImage();
        isLoadImage = false;
        requestReload();
    }

    /**
     * The threads are stopped first, which joins any running loader. The observers are then
     * unregistered and queued messages removed, so no handler message from a loader or observer is
     * processed until the next onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopThreadAlbum();
        stopThreadImage();
        getContentResolver().unregisterContentObserver(observerAlbum);
        observerAlbum = null;
        getContentResolver().unregisterContentObserver(observer_image);
        observer_image = null;
        if (handlerAblum != null) {
            handlerAblum.removeCallbacksAndMessages(null);
            handlerAblum = null;
        }

        if (handler_image != null) {
            handler_image.removeCallbacksAndMessages(null);
            handler_image = null;
        }
    }

    /**
     * Rounds to the nearest pixel for positive values: 80 dp at density 2.75 is 220 + 0.5 = 220.5,
     * cast to 220.
     */
    public int convertDipToPixels(float dips) {
        return (int) (dips * getResources().getDisplayMetrics().density + 0.5f);
    }

    public String fromInt(int value) {
        return String.valueOf(value);
    }

    /**
     * A loading dialog is shown before the background step and dismissed after it; then the
     * activity finishes with RESULT_OK and an Intent that has no extras.
     */
    public class CopyFile extends AsyncTask<Void, Integer, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogLoading.getNewProcess_Have_percent(GalleryActivityBG.this, "Loading", false).show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            if (DialogLoading.progressStatus_have_percent != null) {
                if (values[0] != -1) {
                    // The integer addition happens before the string concatenation, so a value of
                    // 2 with 5 picked paths shows "3/5"; a value of -1 shows a toast instead.
                    DialogLoading.progressStatus_have_percent.setMessage(values[0] + 1 + "/" + listSelectPaht.size());
                } else {
                    Toast.makeText(GalleryActivityBG.this, "Can't pick phot", Toast.LENGTH_SHORT).show();
                }

            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                DialogLoading.dimissedDialog_have_perent();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();


            } catch (Exception e) {

            }
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named "basic" + index + AppConst.prefixImageJPG into
     * the temporary image folder, asks the media scanner to index it, and returns its path, or ""
     * if writing fails.
     */
    public String savePhoto(Bitmap bitmap, int index) {
        AppUtil.createAllFolderIfNotExit();
        File appDir = new File(AppUtil.getPath_ImageTemp());
        String fileName = "basic" + index + AppConst.prefixImageJPG;
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            String path = file.toString();
            scanPhoto(path);
            return path;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Writes the same encoding to fileUrl/fileName without a media scan. File.mkdir creates only
     * the last directory level, so fileUrl's parent must already exist for a new folder to be
     * made.
     */
    public String savePhoto(Bitmap bitmap, String fileUrl, String fileName) {
        File appDir = new File(fileUrl);
        appDir.mkdir();
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return file.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Broadcasts the file URI so the media scanner can add the image to MediaStore.
     */
    public void scanPhoto(final String imageFileName) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(imageFileName));
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Removes only the first element equal to value. The loop breaks right after remove, because
     * continuing a for-each over an ArrayList after a structural change throws
     * ConcurrentModificationException. Example: ["a","b","a"] minus "a" leaves ["b","a"].
     */
    public void removeStringArray(ArrayList<String> stringArrayList, String value) {
        for (String v : stringArrayList) {
            if (v.equals(value)) {
                stringArrayList.remove(v);
                break;
            }
        }
    }

    /**
     * Failures while deleting are ignored, so onCreate carries on.
     */
    public void resetImageTemp() {
        try {
            File dir = new File(AppUtil.getPath_ImageTemp());
            Util.deleteDir(dir);
        } catch (Exception e) {

        }
    }

    private ActionMode getActionMode() {
        return actionMode_image;
    }

    private String getAlbumName() {
        return album;
    }

    private String[] getAlbumProjection() {
        return projectionAlbum;
    }

    private CustomImageSelectAdapter getImageAdapter() {
        return adapter_Image;
    }

    /**
     * Read by ImageLoaderRunnable on its worker thread as well as by the main thread.
     */
    private ArrayList<Image> getImages() {
        return images;
    }

    private GridView getGridViewImage() {
        return gridView_Image;
    }

    private int getCountSelectedImage() {
        return countSelected_image;
    }

    private String[] getImageProjection() {
        return projection_Image;
    }

    private ListView getListViewAlbum() {
        return listViewAlbum;
    }

    /**
     * Also read from the album loader thread to decide whether message 2001 is sent.
     */
    private CustomAlbumSelectAdapter getAlbumAdapter() {
        return adapterAlbum;
    }

    private ArrayList<Album> getAlbums() {
        return albums;
    }

    private ProgressBar getProgressBar() {
        return progressBar;
    }

    private void setAlbumAdapter(CustomAlbumSelectAdapter adapter) {
        this.adapterAlbum = adapter;
    }

    /**
     * Called only when the album list is still null, on the main thread inside the loader's
     * runOnUiThread block.
     */
    private void setAlbums(ArrayList<Album> albums) {
        this.albums = albums;
    }

    private void setCountSelectedImage(int count) {
        this.countSelected_image = count;
    }

    private void setImageAdapter(CustomImageSelectAdapter adapter) {
        this.adapter_Image = adapter;
    }

    private void setImages(ArrayList<Image> images) {
        this.images = images;
    }

}
