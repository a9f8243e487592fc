/*
 * Declares success and failure hooks for system-level requests: initialisation, suggestion
 * submission, region lookup and the two behavior requests. Success hooks take a parsed response,
 * and failure hooks take an int error number and a message. Stub gives every hook an empty body,
 * so a listener overrides only what it needs.
 */
package com.quavibex.xqzg.network.impl;

import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetInitResp;
import com.quavibex.xqzg.network.resp.GetRegionResp;

public interface SystemCallback extends ActionCallback {

    void onInitSuccess(GetInitResp response);

    void onInitFail(final int errno, final String error);

    /**
     * Suggestion and both behavior hooks receive plain BaseResp; only init and region have
     * dedicated response types.
     */
    void onSuggestionSuccess(BaseResp response);

    void onSuggestionFail(final int errno, final String error);

    void onGetRegionSuccess(GetRegionResp response);

    void onGetRegionFail(final int errno, final String error);

    void onGetBehaviorSuccess(BaseResp response);

    void onGetBehaviorFail(final int errno, final String error);

    void onGetBehaviorShareSuccess(BaseResp response);

    void onGetBehaviorShareFail(final int errno, final String error);

    /**
     * A method newly added to SystemCallback needs a body here too, or Stub stops compiling as a
     * concrete class.
     */
    class Stub implements SystemCallback {

        @Override
        public void onInitSuccess(GetInitResp response) {

        }

        @Override
        public void onInitFail(int errno, String error) {

        }

        @Override
        public void onSuggestionSuccess(BaseResp response) {

        }

        @Override
        public void onSuggestionFail(int errno, String error) {

        }

        @Override
        public void onGetRegionSuccess(GetRegionResp response) {

        }

        @Override
        public void onGetRegionFail(int errno, String error) {

        }

        @Override
        public void onGetBehaviorSuccess(BaseResp response) {

        }

        @Override
        public void onGetBehaviorFail(int errno, String error) {

        }

        @Override
        public void onGetBehaviorShareSuccess(BaseResp response) {

        }

        @Override
        public void onGetBehaviorShareFail(int errno, String error) {

        }
    }
}
