/*
 * Immutable pair of an image resource id and a title, describing one image-and-text entry.
 */
package com.selnonex.gochess.bean;

/**
 * 图文条目：图片资源 id 和标题
 */
public class teletextBean {

    private int imageId;
    private String title;

    public teletextBean(int imageId, String title) {
        this.imageId = imageId;
        this.title = title;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }
}
