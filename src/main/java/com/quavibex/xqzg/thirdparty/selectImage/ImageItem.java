package com.quavibex.xqzg.thirdparty.selectImage;

/**
 * One picture of the device's media store, known by its file path.
 */
public class ImageItem {
    /**
     * The path is the item's identity: selection matches items by equal path.
     */
    private final String path;
    /** Index of the item inside the folder it is shown from. */
    private int position;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
