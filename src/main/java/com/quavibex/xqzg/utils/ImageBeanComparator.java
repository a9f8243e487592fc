/*
 * Orders downloaded images by their position value; ImageDownloadCallback sorts with it so the
 * shared list does not follow download completion order.
 */
package com.quavibex.xqzg.utils;

import com.quavibex.xqzg.model.ImageLoaderBean;

import java.util.Comparator;

class ImageBeanComparator implements Comparator {
    final ShareHelper helper;

    ImageBeanComparator(ShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public int compare(Object o1, Object o2){
        return compareImages((ImageLoaderBean)o1, (ImageLoaderBean)o2);
    }

    /**
     * Positions are turned into strings and compared with String.compareTo, character by
     * character.
     */
    public int compareImages(ImageLoaderBean i1, ImageLoaderBean i2) {

        String s1 = i1.getPosition() + "";
        String s2 = i2.getPosition() + "";

        int result = s1.compareTo(s2);
        if(result == 0){
            result = s1.compareTo(s2);
        }

        return result;
    }
}
