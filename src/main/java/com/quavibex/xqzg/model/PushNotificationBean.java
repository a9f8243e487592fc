/*
 * Groups push messages under an id and display name; the constructor picks the name, and
 * addMessage appends to a list that starts empty.
 */
package com.quavibex.xqzg.model;

import java.util.ArrayList;
import java.util.List;

public class PushNotificationBean extends BaseBean {
    private String id;
    private String name;
    private List<String> messageList = new ArrayList<>();

    /**
     * Calls equals on id, so a null id throws NullPointerException; id "1010" ignores the passed
     * name, while "2000" keeps it.
     */
    public PushNotificationBean(String id, String name) {
        this.id = id;
        // Known ids get a fixed display name; others keep the given one
        if (id.equals("1000")) {
            this.name = "好邻优选";
        } else if (id.equals("1010")) {
            this.name = "新的订单消息";
        } else if (id.equals("1020")) {
            this.name = "新的物流消息";
        } else {
            this.name = name;
        }

    }

    public String getId() {
        return id;
    }

    public List<String> getMessageList() {
        return messageList;
    }

    public String getName() {
        return name;
    }

    public void addMessage(String message) {
        messageList.add(message);
    }

}
