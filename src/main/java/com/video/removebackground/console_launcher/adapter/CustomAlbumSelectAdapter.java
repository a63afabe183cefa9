/*
 * Builds each album row in code on first use, then on every call resizes it to the adapter's
 * current size and fills in the album name and a center-cropped cover that Glide loads from the
 * album's cover path.
 */
package com.video.removebackground.console_launcher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.video.removebackground.console_launcher.adapter.model.Album;

import java.util.ArrayList;

/**
 * Album rows: the cover photo in a square of the row's size, then the album's name.
 */
public class CustomAlbumSelectAdapter extends CustomGenericAdapter<Album> {

    public CustomAlbumSelectAdapter(Context context, ArrayList<Album> albums, int size) {
        super(context, albums, size);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is taken to be one this method built, with the cover at child 0 and the
        // name at child 1.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover);
            TextView name = new TextView(context);
            name.setTextColor(Color.parseColor("#444444"));
            // The gap before the name is a fifth of the row size, e.g. 40 px for size 200.
            name.setPadding(size / 5, 0, 0, 0);
            row.addView(name);
        }
        // Set on every call, not only at creation, so a size given through setLayoutParams reaches
        // recycled rows too.
        row.setLayoutParams(new AbsListView.LayoutParams(-1, size));
        ImageView cover = (ImageView) row.getChildAt(0);
        cover.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        Album album = getItem(position);
        ((TextView) row.getChildAt(1)).setText(album.name);
        Glide.with(context).load(album.cover).centerCrop().into(cover);
        return row;
    }
}
