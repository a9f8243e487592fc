/*
 * Pairs an image URL with an int position; both are fixed by the constructor, since the class has
 * no setters.
 */
package com.quavibex.xqzg.model;

public class ImageLoaderBean extends BaseBean {
    private String fileImageUrl;
    private int position;
    public ImageLoaderBean(String fileImageUrl, int position) {
        this.fileImageUrl = fileImageUrl;
        this.position = position;
    }

    public String getFileImageUrl() {
        return fileImageUrl;
    }

    public int getPosition() {
        return position;
    }
}
