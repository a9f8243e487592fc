/*
 * Mutable holder for share content: a title, a description, a main-images string and a share URL,
 * each with a getter and a setter.
 */
package com.quavibex.xqzg.model;

public class BrowserShareBean extends BaseBean {

    /**
     * Held as a single String rather than a list of image paths.
     */
    private String mainImages;
    private String description;
    private String shareTitle;
    private String shareUrl;

    public String getMainImages() {
        return mainImages;
    }

    public void setMainImages(String mainImages) {
        this.mainImages = mainImages;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
