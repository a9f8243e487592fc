package com.quavibex.xqzg.thirdparty.selectImage;

import java.util.ArrayList;
import java.util.List;

/**
 * A media-store bucket (or all pictures together) with its pictures, newest first.
 */
public class ImageFolder {
    private final String name;
    /**
     * Filled by SelectImageActivity in media-store order, newest first.
     */
    List<ImageItem> images = new ArrayList<ImageItem>();

    public ImageFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
