/*
 * Plain mutable record of a photo: its media-store id, display name, file path and whether the
 * user has picked it.
 */
package com.video.removebackground.console_launcher.adapter.model;

/**
 * One photo of the media store.
 */
public class Image {
    public long id;
    public String name;
    public String path;
    public boolean isSelected;

    public Image(long id, String name, String path, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.isSelected = isSelected;
    }
}
