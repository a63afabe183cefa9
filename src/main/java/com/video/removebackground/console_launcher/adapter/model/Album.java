package com.video.removebackground.console_launcher.adapter.model;

/**
 * A photo folder of the media store and the path of its newest photo, shown as its cover.
 */
public class Album {
    public String name;
    public String cover;

    /**
     * cover is a file path that the album rows hand to Glide.
     */
    public Album(String name, String cover) {
        this.name = name;
        this.cover = cover;
    }
}
