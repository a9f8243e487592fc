/*
 * An image attached to a comment: a path and an int sort position, both with getters and setters.
 */
package com.quavibex.xqzg.model;

public class CommentImageBean extends BaseBean {

    private String imagePath;
    private int    sort;


    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
