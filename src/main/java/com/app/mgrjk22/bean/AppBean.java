/*
 * Holds one file's display fields plus its link and list position, filled through setters.
 * FavoriteManager stores these objects through Gson, which writes the field names, so renaming a
 * field stops older saved favourites from filling it; url is what tells two favourites apart.
 */
package com.app.mgrjk22.bean;

/**
 * A file as the details screen shows it and the favourites keep it.
 */
public class AppBean {
    private String title;
    private String time;
    private String icon;
    private String size;
    /**
     * 0 when never set.
     */
    private int position;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
