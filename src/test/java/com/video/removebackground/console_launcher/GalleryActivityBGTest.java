/*
 * Runs the picker under Robolectric against a fake media store whose rows live in the static rows
 * list. setUp registers MediaStoreProvider and writes five photos, two of whose files are never
 * created; start launches the activity with a limit and an optional grant, and waitFor, click,
 * countBeforeTheReplyRuns and touch drive the main looper and the views. The tests cover album
 * grouping and covers, navigation, how loader replies reach the lists, selection limits, the next
 * button and a refused permission.
 */
package com.video.removebackground.console_launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.video.removebackground.console_launcher.adapter.model.Album;
import com.video.removebackground.console_launcher.adapter.model.Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The photo picker as the app starts it, over a media store that the test plays.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityBGTest {
    /**
     * Each row array follows this order: index 2 is the album name and index 5 is date_added.
     */
    static final String[] COLUMNS = {"_id", "bucket_id", "bucket_display_name", "_data", "_display_name", "date_added"};
    /**
     * Static because Robolectric creates the provider itself and it has to see the rows the test
     * adds; setUp clears it.
     */
    static final List<Object[]> rows = new ArrayList<>();

    /**
     * The device's media store: image rows over files the test wrote, sorted and filtered the way
     * the picker asks.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            List<Object[]> sorted = new ArrayList<>(rows);
            // Always ascending by date_added, whatever sortOrder says: ids 1 to 5 come out in the
            // order 100, 200, 300, 400, 500.
            sorted.sort((a, b) -> Long.compare((Long) a[5], (Long) b[5]));
            MatrixCursor cursor = new MatrixCursor(projection);
            List<String> columns = Arrays.asList(COLUMNS);
            for (Object[] row : sorted) {
                // Any non-null selection is treated as a match on album name against the first
                // argument.
                if (selection != null && !row[2].equals(selectionArgs[0])) {
                    continue;
                }
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Copies only the requested columns, looked up by name in COLUMNS.
                    values[i] = row[columns.indexOf(projection[i])];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    String camera1;
    String camera2;
    String screenshot;

    /**
     * With exists false only the row is added and the path points to no file, which is what lets a
     * test check that the picker drops photos whose file is missing.
     */
    String photo(long id, long bucket, String album, long dateAdded, boolean exists) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), album + id + ".jpg");
        if (exists) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // An 8 x 8 bitmap is enough for a file that decodes as an image.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        rows.add(new Object[]{id, bucket, album, file.getPath(), album + id + ".jpg", dateAdded});
        return file.getPath();
    }

    @Before
    public void setUp() throws Exception {
        rows.clear();
        // Queries to the media store's authority now reach MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        camera1 = photo(1, 10, "Camera", 100, true);
        camera2 = photo(2, 10, "Camera", 200, true);
        screenshot = photo(3, 20, "Screenshots", 300, true);
        // Gone's only photo has no file, and photo 5 is Camera's newest but has no file either, so
        // Camera's cover must be photo 2.
        photo(4, 30, "Gone", 400, false);
        photo(5, 10, "Camera", 500, false);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls about 500 times, 10 ms apart, idling the main looper between sleeps so the
        // background loader can post its reply; on timeout it returns quietly and the caller's
        // assertion fails instead.
        for (int waited = 0; !condition.getAsBoolean() && waited < 5000; waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    GalleryActivityBG start(int limit, boolean granted) throws InterruptedException {
        if (granted) {
            // Grants READ_MEDIA_IMAGES only, the permission HelperActivity asks for from API 33
            // on.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivityBG.class).putExtra("limit_number", limit);
        // setup() takes the activity through create, start and resume, where it asks to reload its
        // list.
        GalleryActivityBG activity = Robolectric.buildActivity(GalleryActivityBG.class, intent).setup().get();
        if (granted) {
            // With no grant there is nothing to wait for, since no list loads.
            waitFor(() -> albumList(activity).getAdapter() != null && albumList(activity).getAdapter().getCount() > 0);
        }
        return activity;
    }

    static AdapterView<?> albumList(GalleryActivityBG activity) {
        // Each container holds its list view as child 0.
        return (AdapterView<?>) activity.albumContainer.getChildAt(0);
    }

    static AdapterView<?> grid(GalleryActivityBG activity) {
        return (AdapterView<?>) activity.imageContainer.getChildAt(0);
    }

    static void click(AdapterView<?> view, int position) {
        ListAdapter adapter = (ListAdapter) view.getAdapter();
        // Builds a fresh row for the position and passes the position as the item id as well.
        view.performItemClick(adapter.getView(position, null, (ViewGroup) view), position, position);
    }

    /**
     * Opens the Camera album and waits for its grid.
     */
    static void openCamera(GalleryActivityBG activity) throws InterruptedException {
        // Position 1 is Camera, because Screenshots (newest, 300) comes first; the grid shows 2
        // photos because photo 5 has no file.
        click(albumList(activity), 1);
        waitFor(() -> grid(activity).getAdapter() != null && grid(activity).getAdapter().getCount() == 2);
    }

    /**
     * Asks the shown list to reload and runs the main thread only to start the loader. Once the
     * loader has queued its reply, returns the count that the list shows before that reply runs.
     */
    static int countBeforeTheReplyRuns(GalleryActivityBG activity, AdapterView<?> view) throws InterruptedException {
        activity.reloadCurrentList();
        // Runs only the first queued task; the loop below then waits until the looper has
        // something queued again, which is the loader's reply.
        shadowOf(Looper.getMainLooper()).runOneTask();
        for (int waited = 0; shadowOf(Looper.getMainLooper()).isIdle() && waited < 5000; waited += 10) {
            Thread.sleep(10);
        }
        return view.getAdapter().getCount();
    }

    static ViewGroup bottomPanel(GalleryActivityBG activity) {
        // Test steps use child 1 of this panel as next and child 2 as clear.
        return (ViewGroup) activity.selectedCountText.getParent();
    }

    static void touch(View view, int action) {
        // A touch at (1, 1) with time 0 and no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    @Test
    public void albumsAreOnePerBucketNewestFirstWithExistingCovers() throws Exception {
        // Nulled first so the assertion below can only pass if the picker sets it.
        AppUtil.rootFilePath = null;
        GalleryActivityBG activity = start(1, true);
        // The picker roots the app's temp paths before it builds the first one.
        assertEquals(activity.getExternalFilesDir("") + "/" + AppConst.PACKAGE_APP, AppUtil.rootFilePath);

        ListAdapter albums = (ListAdapter) albumList(activity).getAdapter();
        // Two albums, not three: Gone is left out because its only file is missing.
        assertEquals(2, albums.getCount());
        assertEquals("Screenshots", ((Album) albums.getItem(0)).name);
        assertEquals("Camera", ((Album) albums.getItem(1)).name);
        // The cover is camera2, not photo 5, because photo 5's file does not exist.
        assertEquals(camera2, ((Album) albums.getItem(1)).cover);
    }

    @Test
    public void anAlbumShowsItsPhotosAndBackReturnsToTheAlbums() throws Exception {
        GalleryActivityBG activity = start(1, true);

        openCamera(activity);

        assertEquals(View.VISIBLE, activity.imageContainer.getVisibility());
        assertEquals(View.INVISIBLE, activity.albumContainer.getVisibility());
        assertEquals("Camera", activity.titleText.getText().toString());
        // The grid lists newest first: photo 2 (200) before photo 1 (100).
        assertEquals(camera2, ((Image) grid(activity).getAdapter().getItem(0)).path);
        assertEquals(camera1, ((Image) grid(activity).getAdapter().getItem(1)).path);

        // Back from the photo grid returns to the albums rather than closing the picker.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.albumContainer.getVisibility());
        assertEquals(View.INVISIBLE, activity.imageContainer.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loadersChangeTheShownListsOnlyOnTheMainThread() throws Exception {
        GalleryActivityBG activity = start(1, true);
        // Downloads, dated 600, becomes the newest album, so after the reload the order is
        // Downloads, Screenshots, Camera and Camera is at position 2.
        photo(6, 40, "Downloads", 600, true);
        // The adapter still counts 2 once the reply is queued, so the list changes only when the
        // main thread runs that reply.
        assertEquals(2, countBeforeTheReplyRuns(activity, albumList(activity)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, albumList(activity).getAdapter().getCount());

        click(albumList(activity), 2);
        waitFor(() -> grid(activity).getAdapter() != null && grid(activity).getAdapter().getCount() == 2);
        photo(7, 10, "Camera", 700, true);
        // Photo 7 joins Camera, and the grid again holds its old count until the reply runs.
        assertEquals(2, countBeforeTheReplyRuns(activity, grid(activity)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid(activity).getAdapter().getCount());
    }

    @Test
    public void picksStopAtTheLimitAndCanBeRemovedOrCleared() throws Exception {
        GalleryActivityBG activity = start(2, true);
        openCamera(activity);

        // Picks keep tap order: position 0 is camera2, position 1 is camera1.
        click(grid(activity), 0);
        click(grid(activity), 1);
        assertEquals(Arrays.asList(camera2, camera1), GalleryActivityBG.listSelectPaht);
        assertEquals("2 Selected", activity.selectedCountText.getText().toString());
        assertEquals(2, activity.selectedStrip.getChildCount());

        // A third tap, here on a photo already picked, leaves both paths in place and shows the
        // limit toast.
        click(grid(activity), 0);
        assertEquals(2, GalleryActivityBG.listSelectPaht.size());
        assertEquals("Completed select Images", ShadowToast.getTextOfLatestToast());

        ((ViewGroup) activity.selectedStrip.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(Arrays.asList(camera1), GalleryActivityBG.listSelectPaht);
        assertEquals(1, activity.selectedStrip.getChildCount());

        // Child 2 of the panel clears every pick, the strip and the count.
        bottomPanel(activity).getChildAt(2).performClick();
        assertTrue(GalleryActivityBG.listSelectPaht.isEmpty());
        assertEquals(0, activity.selectedStrip.getChildCount());
        assertEquals("0 Selected", activity.selectedCountText.getText().toString());
    }

    @Test
    public void nextReturnsTheFirstPathOnlyWithExactlyTheLimit() throws Exception {
        GalleryActivityBG activity = start(2, true);
        openCamera(activity);
        View next = bottomPanel(activity).getChildAt(1);

        click(grid(activity), 1);
        // With one of two picks, lifting a finger on next only shows a toast.
        touch(next, MotionEvent.ACTION_UP);
        assertFalse(activity.isFinishing());
        assertEquals("Select 2 photos", ShadowToast.getTextOfLatestToast());

        click(grid(activity), 0);
        // Picks are now camera1 then camera2, so the returned first path is camera1; the press is
        // sent before the release, as in a real tap.
        touch(next, MotionEvent.ACTION_DOWN);
        touch(next, MotionEvent.ACTION_UP);
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(camera1, shadow.getResultIntent().getStringExtra("link_pic"));
    }

    @Test
    public void aRefusedPermissionLoadsNothingAndTellsTheUser() throws Exception {
        GalleryActivityBG activity = start(1, false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);

        // The denial is handed in with the request's own code, as the system would deliver it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        // No adapter at all, because reloadCurrentList never ran.
        assertNull(albumList(activity).getAdapter());
        FrameLayout root = activity.findViewById(R.id.layout_album_select);
        // The message HelperActivity adds after a refusal is the root's last child.
        View last = root.getChildAt(root.getChildCount() - 1);
        assertTrue(last instanceof TextView && ((TextView) last).getText().toString().contains("photos"));
    }
}
