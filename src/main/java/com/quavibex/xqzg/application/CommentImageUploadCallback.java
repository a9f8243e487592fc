/*
 * Receives the completion of an OSS put-object upload for one comment image and passes the outcome
 * to the uploader's listener list. The generic OSS callbacks cast the request and result to their
 * put-object types and hand off to onUploadSuccess or onUploadFailure. Listeners are held weakly,
 * so entries whose target has been collected are skipped.
 */
package com.quavibex.xqzg.application;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quavibex.xqzg.model.CommentImageBean;

import java.lang.ref.WeakReference;

class CommentImageUploadCallback implements OSSCompletedCallback {

    /**
     * 这三个变量是匿名内部类要使用的，结构和行为遵循闭包
     */
    final ImageUploader uploader;
    final CommentImageBean image;
    final String url;

    CommentImageUploadCallback(ImageUploader uploader, CommentImageBean image, String url) {
        this.uploader = uploader;
        this.image = image;
        this.url = url;
    }

    @Override
    public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
        // The cast assumes this callback is only attached to PutObjectRequest uploads; any other
        // request type throws ClassCastException here.
        onUploadFailure((PutObjectRequest) request, clientException, serviceException);
    }

    @Override
    public void onSuccess(OSSRequest request, OSSResult result) {
        onUploadSuccess((PutObjectRequest) request, (PutObjectResult) result);
    }

    public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
        for (WeakReference<ImageUploader.UploadListener> listener : uploader.listeners) {
            if (listener.get() != null) {
                // Listeners get the image's sort value together with the url fixed at
                // construction, not anything taken from the OSS result.
                listener.get().onUploadSuccess(image.getSort(), url);
            }
        }
    }

    public void onUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        for (WeakReference<ImageUploader.UploadListener> listener : uploader.listeners) {
            if (listener.get() != null) {
                // The client exception's message is passed on when present, otherwise the
                // service exception's.
                String message = clientException != null ? clientException.getMessage() : serviceException.getMessage();
                listener.get().onUploadFailure(image.getSort(), message);
            }
        }
    }
}
