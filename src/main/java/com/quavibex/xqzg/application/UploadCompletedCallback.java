/*
 * Completion callback for avatar uploads. It tells every live listener on the uploader of success,
 * with the object name, or of failure, with an error message, always using comment picture id 0.
 */
package com.quavibex.xqzg.application;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.lang.ref.WeakReference;

class UploadCompletedCallback implements OSSCompletedCallback {
    final ImageUploader uploader;
    /**
     * Object name this upload was stored under; it is reported to listeners as the remote URL.
     */
    final String remotePath;

    UploadCompletedCallback(ImageUploader uploader, String remotePath) {
        this.uploader = uploader;
        this.remotePath = remotePath;
    }

    @Override
    public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
        notifyFailure((PutObjectRequest) request, clientException, serviceException);

    }

    @Override
    public void onSuccess(OSSRequest request, OSSResult result) {
        notifySuccess((PutObjectRequest) request, (PutObjectResult) result);
    }

    public void notifySuccess(PutObjectRequest request, PutObjectResult result) {
        // Walks the uploader's listener list directly and skips references that were cleared.
        for (WeakReference<ImageUploader.UploadListener> listenerRef : uploader.listeners) {
            if (listenerRef.get() != null)
                listenerRef.get().onUploadSuccess(0, remotePath);
        }
    }

    /**
     * The reason is the client exception message if present, otherwise the service exception
     * message, and null when both are absent.
     */
    public void notifyFailure(PutObjectRequest request,
                              ClientException clientException, ServiceException serviceException) {
        // a service-side failure arrives without a client exception
        String reason = clientException != null ? clientException.getMessage()
                : (serviceException != null ? serviceException.getMessage() : null);
        for (WeakReference<ImageUploader.UploadListener> listenerRef : uploader.listeners) {
            if (listenerRef.get() != null)
                listenerRef.get().onUploadFailure(0, reason);
        }
    }
}
