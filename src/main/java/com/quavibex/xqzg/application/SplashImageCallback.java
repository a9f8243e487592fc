/*
 * Download callback passed to OkHttpClientManager.downloadAsyn for each missing splash image; a
 * successful response's ImageLoaderBean is handed to onImageLoaded, and it keeps the InitManager
 * that started the download.
 */
package com.quavibex.xqzg.application;

import com.squareup.okhttp.Request;
import com.quavibex.xqzg.model.ImageLoaderBean;
import com.quavibex.xqzg.network.okhttp.OkHttpClientManager;

/**
 * SplashImageCallback
 */
class SplashImageCallback extends OkHttpClientManager.ResultCallback<ImageLoaderBean> {

    final InitManager owner;

    SplashImageCallback(InitManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ImageLoaderBean object) {
        onImageLoaded(object);
    }

    @Override
    public void onError(Request request, Exception e) {

    }

    public void onImageLoaded(ImageLoaderBean ilb) {

    }

}
