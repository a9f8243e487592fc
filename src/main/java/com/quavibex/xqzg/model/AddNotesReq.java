/*
 * Request body for adding a note with text, a list of images and a related goods id; every
 * instance carries notesType 30.
 */
package com.quavibex.xqzg.model;

import com.quavibex.xqzg.network.req.BaseReq;

import java.util.ArrayList;

public class AddNotesReq extends BaseReq {

    private int                 memberId;
    private int                 notesType = 30;
    private int                 relatedGoodsId;
    private String              content;
    private ArrayList<String>   imageList;

    public AddNotesReq(int memberId, int relatedGoodsId, String content, ArrayList<String> images) {
        this.memberId = memberId;
        this.relatedGoodsId = relatedGoodsId;
        this.content = content;
        // Stores a reference to the caller's list, not a copy, so later changes to that list show
        // through here.
        this.imageList = images;
        // Sets notesType to 30 again, matching the field initializer; no constructor argument can
        // change it.
        this.notesType = 30;
    }
}
