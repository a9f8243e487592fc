/*
 * Declares the result hooks for store requests: store detail, note listings for all, store and
 * goods, note sharing, and adding and deleting notes. Each request has a success hook taking the
 * parsed response object and a fail hook taking an int error number and a message. The nested Stub
 * implements every hook with an empty body, so a listener can extend it and override only the
 * outcomes it handles.
 */
package com.quavibex.xqzg.network.impl;

import com.quavibex.xqzg.model.RecordBeanResp;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetStoreDetailResp;
import com.quavibex.xqzg.network.resp.StoreNotesResp;

public interface StoreCallback extends ActionCallback {

    void onGetStoreDetailSuccess(GetStoreDetailResp response);

    void onGetStoreDetailFail(final int errno, final String error);

    /**
     * The all-notes and goods-notes listings both deliver RecordBeanResp, while the store listing
     * uses StoreNotesResp, so a handler written for the first two cannot take the store result.
     */
    void onGetNotesAllSuccess(RecordBeanResp response);

    void onGetNotesAllFail(final int errno, final String error);

    void onGetNotesStoreSuccess(StoreNotesResp response);

    void onGetNotesStoreFail(final int errno, final String error);

    void onGetNotesGoodsSuccess(RecordBeanResp response);

    void onGetNotesGoodsFail(final int errno, final String error);

    /**
     * Share, add and delete report only a plain BaseResp on success, with no operation-specific
     * response type.
     */
    void onGetNotesShareSuccess(BaseResp response);

    void onGetNotesShareFail(final int errno, final String error);

    void onAddNotesSuccess(BaseResp response);

    void onAddNotesFail(final int errno, final String error);


    void onDelNotesSuccess(BaseResp response);

    void onDelNotesFail(final int errno, final String error);

    /**
     * Any hook left un-overridden in a Stub subclass silently discards its result or error.
     */
    class Stub implements StoreCallback {

        @Override
        public void onGetStoreDetailSuccess(GetStoreDetailResp response) {

        }

        @Override
        public void onGetStoreDetailFail(int errno, String error) {

        }

        @Override
        public void onGetNotesAllSuccess(RecordBeanResp response) {

        }

        @Override
        public void onGetNotesAllFail(int errno, String error) {

        }

        @Override
        public void onGetNotesStoreSuccess(StoreNotesResp response) {

        }

        @Override
        public void onGetNotesStoreFail(int errno, String error) {

        }

        @Override
        public void onGetNotesGoodsSuccess(RecordBeanResp response) {

        }

        @Override
        public void onGetNotesGoodsFail(int errno, String error) {

        }

        @Override
        public void onGetNotesShareSuccess(BaseResp response) {

        }

        @Override
        public void onGetNotesShareFail(int errno, String error) {

        }

        @Override
        public void onAddNotesSuccess(BaseResp response) {

        }

        @Override
        public void onAddNotesFail(int errno, String error) {

        }

        @Override
        public void onDelNotesSuccess(BaseResp response) {
            
        }

        @Override
        public void onDelNotesFail(int errno, String error) {
            
        }
    }
}
