/*
 * Shows one spinner-style dialog and one progress dialog, each kept in its own static field so any
 * class can update or close it. Each getNew method first dismisses and drops the dialog already
 * held, so at most one of each kind stays referenced, and every failure is swallowed, leaving
 * callers to check for null.
 */
package com.video.removebackground.console_launcher;

import android.app.Activity;
import android.app.ProgressDialog;

public class DialogLoading {
    public static ProgressDialog progressStatus = null;
    public static ProgressDialog progressStatus_have_percent = null;

    /**
     * The finally block clears the field even when dismiss throws, so the next getNewIntast builds
     * a fresh dialog.
     */
    public static void dimissedDialog() {
        try {
            if (progressStatus != null && progressStatus.isShowing()) {
                progressStatus.dismiss();
            }
        } catch (Exception ignored) {
        } finally {
            progressStatus = null;
        }
    }

    public static void dimissedDialog_have_perent() {
        try {
            if (progressStatus_have_percent != null && progressStatus_have_percent.isShowing()) {
                progressStatus_have_percent.dismiss();
            }
        } catch (Exception ignored) {
        } finally {
            progressStatus_have_percent = null;
        }
    }

    /**
     * Can return null, for example when constructing the dialog throws, since the field was
     * cleared first.
     */
    public static ProgressDialog getNewIntast(Activity activity, String message, boolean cancelable) {
        try {
            if (progressStatus != null && progressStatus.isShowing()) {
                progressStatus.dismiss();
            }
        } catch (Exception ignored) {
        } finally {
            progressStatus = null;
        }

        try {
            if (progressStatus == null) {
                progressStatus = new ProgressDialog(activity);
            }
            progressStatus.setMessage(message);
            progressStatus.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            // The later call wins, so the dialog uses the horizontal progress style.
            progressStatus.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Skipping show for a finishing activity avoids attaching a window to an activity that
            // is going away; cancelable is applied only when the dialog is shown here.
            if (!progressStatus.isShowing() && !activity.isFinishing()) {
                progressStatus.show();
                progressStatus.setCancelable(cancelable);
            }
        } catch (Exception ignored) {
        }
        return progressStatus;
    }

    public static ProgressDialog getNewProcess_Have_percent(Activity activity, String title, boolean cancelable) {
        try {
            if (progressStatus_have_percent != null && progressStatus_have_percent.isShowing()) {
                progressStatus_have_percent.dismiss();
            }
        } catch (Exception ignored) {
        } finally {
            progressStatus_have_percent = null;
        }

        try {
            // ProgressDialog.show already displays the dialog, not indeterminate and cancelable
            // when cancelable is true, so the check below normally finds it showing and does
            // nothing.
            progressStatus_have_percent = ProgressDialog.show(activity, title, "Downloading in process\nPlease wait..", false, cancelable);

            if (!progressStatus_have_percent.isShowing() && !activity.isFinishing()) {
                progressStatus_have_percent.show();
                progressStatus_have_percent.setCancelable(cancelable);
            }
        } catch (Exception ignored) {
        }
        return progressStatus_have_percent;
    }

    /**
     * Does nothing when no percent dialog is held, for example after dimissedDialog_have_perent,
     * so late progress updates are dropped.
     */
    public static void setMessageProcess_have_percent(String text) {
        if (progressStatus_have_percent != null) {
            progressStatus_have_percent.setMessage(text);
        }
    }
}
