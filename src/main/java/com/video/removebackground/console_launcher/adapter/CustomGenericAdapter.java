package com.video.removebackground.console_launcher.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Base of the picker's adapters: it shows the list it was given, which the activity refills in
 * place, in views of one size.
 */
public abstract class CustomGenericAdapter<T> extends BaseAdapter {
    protected Context context;
    protected ArrayList<T> arrayList;
    protected int size;

    public CustomGenericAdapter(Context context, ArrayList<T> arrayList, int size) {
        this.context = context;
        // The list is held, not copied: the activity refills it in place and calls
        // notifyDataSetChanged.
        this.arrayList = arrayList;
        this.size = size;
    }

    @Override
    public int getCount() {
        // 0 after releaseResources, so a list view still attached shows no rows.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public T getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is refilled.
        return position;
    }

    /**
     * The row or cell size in pixels; views already shown take it on the next pass.
     */
    public void setLayoutParams(int size) {
        this.size = size;
        notifyDataSetChanged();
    }

    /**
     * Lets go of the list and the context once the activity is gone.
     */
    public void releaseResources() {
        arrayList = null;
        context = null;
    }
}
