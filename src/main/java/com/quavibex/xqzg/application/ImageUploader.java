/*
 * Uploads images to Aliyun OSS through one lazily created client whose keys and endpoint are read
 * from preferences only when it is constructed. Each public upload method builds an object name
 * from the CGI path, a folder and a random jpg name, compresses the image and starts an
 * asynchronous put. Completion callbacks report results to listeners, which are held weakly, and
 * started tasks are also held weakly so cancelAll can stop any still running. isConfigured checks
 * for stored keys without building the client.
 */
package com.quavibex.xqzg.application;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quavibex.xqzg.model.CommentImageBean;
import com.quavibex.xqzg.utils.BitmapUtil;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.PrefsUtils;
import com.quavibex.xqzg.utils.SystemUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 资源管理器，负责上传和下载资源。
 * <p/>
 * 目前仅实现了上传图片。
 *
 */
public class ImageUploader {

    private OSSClient client;

    /**
     * Created on the first upload; entries are only added, never removed.
     */
    private List<WeakReference<OSSAsyncTask<PutObjectResult>>> tasks;

    /**
     * Package-private so the completion callbacks can walk it; a listener with no other strong
     * reference silently drops out.
     */
    List<WeakReference<UploadListener>> listeners;

    private static ImageUploader instance;

    public static ImageUploader getInstance() {
        if (instance == null)
            instance = new ImageUploader();

        return instance;
    }

    /**
     * True only when both the access key and the secret key are non-empty.
     */
    public static boolean isConfigured() {
        final String accessKey = PrefsUtils.getSettingString("key-accesskey", ""), secretKey = PrefsUtils.getSettingString("key-screctkey", "");
        return !TextUtils.isEmpty(accessKey) && !TextUtils.isEmpty(secretKey);
    }

    /**
     * 注册图片上传事件监听器。
     */
    public void addListener(UploadListener listener) {
        // A null listener is ignored, and the loop below rejects one already present, compared by
        // identity.
        if (listener == null)
            return;
        // 防止重复添加
        for (WeakReference<UploadListener> ref : listeners) {
            if (ref.get() == listener)
                return;
        }

        listeners.add(new WeakReference<UploadListener>(listener));
    }

    /**
     * Removes the first entry that still points to this listener; entries whose referent was
     * collected are left in place.
     */
    public void removeListener(UploadListener listener) {
        if (listener == null)
            return;

        WeakReference<UploadListener> del = null;

        for (WeakReference<UploadListener> ref : listeners) {
            if (ref.get() == listener) {
                del = ref;
                break;
            }
        }

        if (del != null)
            listeners.remove(del);
    }

    private ImageUploader() {
        final String accessKey = PrefsUtils.getSettingString("key-accesskey", ""),
                secretKey = PrefsUtils.getSettingString("key-screctkey", "");
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKey, secretKey);
        ClientConfiguration conf = new ClientConfiguration();
        // Connect and socket timeouts are 15 seconds each, with at most 5 concurrent requests and
        // 2 retries after an error.
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        // Uses the endpoint stored under key_oss_endpoint, or the built-in default when none is
        // stored.
        client = new OSSClient(WNApplication.getInstance(), PrefsUtils.getSettingString("key_oss_endpoint", "https://oss-cn-shenzhen.aliyuncs.com"), credentialProvider, conf);

        listeners = new ArrayList<WeakReference<UploadListener>>();
    }

    /**
     * 上传商品评论的照片
     *
     * @param image 评论图片信息
     */
    public void uploadComment(CommentImageBean image) {
        // The object name is the CGI path, then "comment/", then a random jpg name; it is also
        // passed to the callback.
        final String path = EnvConfig.getCgiPath() + "comment/" + SystemUtil.newRandomJpgName();
        uploadImage(image, path);
    }

    /**
     * 上传用户头像到OSS
     */
    public void uploadAvatar(String imagePath) {
        // Avatars go through uploadFile, which uses smaller compression bounds and
        // UploadCompletedCallback.
        final String path = EnvConfig.getCgiPath() + "avatar/" + SystemUtil.newRandomJpgName();
        uploadFile(imagePath, path);
    }

    /**
     * 上传买手头度详情页面
     */
    public void uploadNotes(CommentImageBean image) {
        final String path = EnvConfig.getCgiPath() + "notes/" + SystemUtil.newRandomJpgName();
        uploadImage(image, path);
    }

    /**
     * Compresses with bounds 280 by 280. When compression returns null, no upload starts and no
     * listener is notified.
     */
    private void uploadFile(String imagePath, String objectName) {
        if (tasks == null)
            tasks = new ArrayList<>();

        byte[] data = BitmapUtil.compressToBytes(imagePath, 280, 280);

        if (data != null) {
            PutObjectRequest put = new PutObjectRequest("example-bucket", objectName, data);
            put.setProgressCallback(new UploadProgressCallback(this));
            OSSAsyncTask task = client.asyncPutObject(put, new UploadCompletedCallback(this, objectName));
            WeakReference<OSSAsyncTask<PutObjectResult>> w = new WeakReference<OSSAsyncTask<PutObjectResult>>(task);
            tasks.add(w);
        }
    }

    /**
     * 上传图片到OSS
     *
     * @param image 图片信息
     */
    private void uploadImage(CommentImageBean image, String objectName) {
        if (tasks == null)
            tasks = new ArrayList<>();

        // Comment and notes images are compressed with bounds 500 by 500, and the image bean
        // travels to the completion callback along with the object name.
        byte[] data = BitmapUtil.compressToBytes(image.getImagePath(), 500, 500);

        if (data != null) {
            PutObjectRequest put = new PutObjectRequest("example-bucket", objectName, data);
            put.setProgressCallback(new ProgressLogCallback(this));
            OSSAsyncTask task = client.asyncPutObject(put, new CommentImageUploadCallback(this, image, objectName));
            WeakReference<OSSAsyncTask<PutObjectResult>> w = new WeakReference<OSSAsyncTask<PutObjectResult>>(task);
            tasks.add(w);
        }
    }

    /**
     * Cancels every task still reachable; tasks already collected are skipped, and the list is not
     * emptied.
     */
    public void cancelAll() {
        if (tasks != null) {
            for (WeakReference<OSSAsyncTask<PutObjectResult>> task : tasks) {
                if (task.get() != null)
                    task.get().cancel();
            }
        }
    }

    /**
     * UploadCompletedCallback always passes 0 as commentPicId.
     */
    public interface UploadListener {

        void onUploadSuccess(int commentPicId, String remoteUrl);

        void onUploadFailure(int commentPicId, String reason);
    }
}
