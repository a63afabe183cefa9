package com.video.removebackground.console_launcher.adapter.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.video.removebackground.console_launcher.Util;

/**
 * Base of the photo picker: asks for the permission to read photos before any list is loaded.
 */
public class HelperActivity extends Activity {
    private static final int REQUEST_READ_PHOTOS = 1000;
    private FrameLayout rootView;

    /**
     * READ_MEDIA_IMAGES from API 33 on, READ_EXTERNAL_STORAGE before.
     */
    private static String readPhotosPermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /**
     * Reloads at once when the permission is held; otherwise asks for it, and the reload follows
     * the grant.
     */
    protected void requestReload() {
        if (checkSelfPermission(readPhotosPermission()) == PackageManager.PERMISSION_GRANTED) {
            reloadCurrentList();
        } else {
            // The answer comes back through onRequestPermissionsResult with REQUEST_READ_PHOTOS.
            requestPermissions(new String[]{readPhotosPermission()}, REQUEST_READ_PHOTOS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes belong to subclasses and are left to them.
        if (requestCode != REQUEST_READ_PHOTOS) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, counts as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            reloadCurrentList();
        } else if (rootView != null) {
            TextView message = Util.createTextViewCenter(this, 0, 0, -2, -2);
            message.setTextColor(Color.parseColor("#444444"));
            message.setText("Allow access to photos to pick one");
            rootView.addView(message);
        }
    }

    /**
     * Loads the list the subclass shows; called once the permission is held.
     */
    protected void reloadCurrentList() {
    }

    /**
     * The view in which a refused permission is told to the user.
     */
    protected void attachRootView(FrameLayout rootView) {
        this.rootView = rootView;
    }
}
