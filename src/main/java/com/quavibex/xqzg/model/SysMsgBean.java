/*
 * Read-only system message: title, body text, image, and an action given as a URL and a label.
 * There are no setters, so its methods cannot change the values.
 */
package com.quavibex.xqzg.model;

public class SysMsgBean extends BaseBean {

    private String title;
    private String content;
    private String image;
    private String actionUrl;
    private String actionName;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getActionName() {
        return actionName;
    }
}
