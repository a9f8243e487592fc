/*
 * Progress callback used for comment and notes image uploads; it only logs bytes sent against the
 * total at debug level, and the uploader it holds is not read.
 */
package com.quavibex.xqzg.application;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.quavibex.xqzg.utils.Logger;

class ProgressLogCallback implements OSSProgressCallback {
    final ImageUploader uploader;

    ProgressLogCallback(ImageUploader uploader) {
        this.uploader = uploader;
    }

    /**
     * The cast relies on the SDK passing back the PutObjectRequest that uploadImage built.
     */
    @Override
    public void onProgress(Object o, long currentSize, long totalSize) {
        logProgress((PutObjectRequest) o, currentSize, totalSize);
    }
    public void logProgress(PutObjectRequest put, long currentSize, long totalSize) {
        Logger.debug("put object", "currentSize: " + currentSize + "----" + "totalSize: " + totalSize);
    }
}
