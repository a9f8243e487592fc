/*
 * Gson TypeToken subclass that captures the generic type ArrayList<CommentImageBean>, so Gson can
 * read a JSON array into that list with its element type kept.
 */
package com.quavibex.xqzg.activity;

import com.google.gson.reflect.TypeToken;
import com.quavibex.xqzg.model.CommentImageBean;

import java.util.ArrayList;

class CommentImageListType extends TypeToken<ArrayList<CommentImageBean>> {
    final AddRecordActivity activity;

    CommentImageListType(AddRecordActivity activity) {
        this.activity = activity;
    }
}
