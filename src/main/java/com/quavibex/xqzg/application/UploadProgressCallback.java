/*
 * Progress callback used for avatar uploads; it only logs bytes sent against the total at debug
 * level, and the uploader it holds is not read.
 */
package com.quavibex.xqzg.application;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.quavibex.xqzg.utils.Logger;

class UploadProgressCallback implements OSSProgressCallback {
    final ImageUploader uploader;

    UploadProgressCallback(ImageUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onProgress(Object o, long currentSize, long totalSize) {
        // The cast relies on the SDK passing back the PutObjectRequest that uploadFile built.
        logProgress((PutObjectRequest) o, currentSize, totalSize);
    }
    public void logProgress(PutObjectRequest put, long currentSize, long totalSize) {
        Logger.debug("put object", "currentSize: " + currentSize + "----" + "totalSize: " + totalSize);
    }
}
