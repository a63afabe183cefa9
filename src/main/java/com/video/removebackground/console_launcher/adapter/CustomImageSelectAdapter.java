/*
 * Turns each Image into a square, center-cropped thumbnail that Glide loads from its path, reusing
 * the ImageView the grid passes back when there is one.
 */
package com.video.removebackground.console_launcher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.video.removebackground.console_launcher.adapter.model.Image;

import java.util.ArrayList;

/**
 * Grid cells: one square thumbnail per photo.
 */
public class CustomImageSelectAdapter extends CustomGenericAdapter<Image> {

    public CustomImageSelectAdapter(Context context, ArrayList<Image> images, int size) {
        super(context, images, size);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView thumbnail = (ImageView) convertView;
        if (thumbnail == null) {
            thumbnail = new ImageView(context);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setPadding(2, 2, 2, 2);
        }
        // Reapplied each time so recycled cells follow the latest size from setLayoutParams.
        thumbnail.setLayoutParams(new AbsListView.LayoutParams(size, size));
        // Loading into a reused view replaces whatever Glide was loading into it for an earlier
        // position.
        Glide.with(context).load(getItem(position).path).centerCrop().into(thumbnail);
        return thumbnail;
    }
}
