/*
 * Saves the preview dialog's current image to a file under StorageUtil's image directory, using
 * the image's URL entry as a relative file name. It skips names that resolve outside that
 * directory. It downloads a watermarked variant unless the profile level is nonzero and
 * AccountManager.ensureLogin(false) returns true. An existing file is left as it is, and after a
 * successful save the media scanner is asked to index the new file. Every failure ends in the
 * outer catch, which only prints the stack trace.
 */
package com.quavibex.xqzg.widget;

import android.content.Intent;
import android.net.Uri;

import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.utils.StorageUtil;
import com.quavibex.xqzg.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 保存图片的异步任务.
 */
class SaveImageTask implements Runnable {
    final ImagePreviewDialog dialog;

    SaveImageTask(ImagePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            String url1 = dialog.imageUrls.get(dialog.position);
            String path = StorageUtil.getImageDir() + File.separator + url1;
            // The second argument is the image directory plus a separator, because url1 is cut
            // back off the end. For example, url1 "a/b.jpg" checks "<dir>/a/b.jpg" against
            // "<dir>/".
            if (!isInsideDir(path, path.substring(0, path.length() - url1.length()))) {
                return;
            }
            String url2 = "https://images.example/" + url1;
            // 未满足条件时下载带水印的图片
            if (AccountManager.getInstance().getProfile().getLevel() == 0
                    || !AccountManager.getInstance().ensureLogin(false)) {
                url2 = url2 + "@0o_0l_720w_90q_1pr.jpg" +
                        "|watermark=1" +
                        "&object=" + "d2F0ZXJtYXJrX2xvZ28ucG5nQDUwcF8wYl8wZA" +
                        "&t=" + "70" +
                        "&p=" + "9" +
                        "&y=" + "10" +
                        "&x=" + "10";
            }

            // Splitting on the last "/" lets nested names create their subdirectories: "a/b.jpg"
            // gives the directory "<dir>/a" and the file "b.jpg".
            String dirPath = path.substring(0, path.lastIndexOf("/"));
            File dir = new File(dirPath);
            if (!dir.exists()){
                dir.mkdirs();
            }

            String fileName = path.substring(path.lastIndexOf("/") + 1);
            File file = new File(dir, fileName);
            // An existing file counts as already saved, and nothing is downloaded.
            if (!file.exists()) {
                ToastUtil.showShort("正在保存，请稍后...");
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    HttpURLConnection conn = null;
                    URL url = new URL(url2);
                    conn = (HttpURLConnection) url.openConnection();
                    // Only the connect phase has a 5000 ms limit; no read timeout is set here.
                    conn.setConnectTimeout(5000);
                    conn.setDoInput(true);
                    InputStream in = conn.getInputStream();
                    byte[] buffer = new byte[1024 * 4];
                    int len = 0;
                    while ((len = in.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                    fos.close();
                    in.close();
                } catch (Exception e) {
                    // A failed download closes the stream and deletes the partial file, then
                    // rethrows. The outer catch therefore skips the success toast and the
                    // broadcast, and a later save tries again because the file no longer exists.
                    fos.close();
                    file.delete();
                    throw e;
                }
                ToastUtil.showShort("保存成功！");
                // 通知系统图库更新
                dialog.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            } else {
                ToastUtil.showShort("当前图片已保存");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Canonicalizes both sides, which resolves ".." and symbolic links. A separator is appended to
     * the base so that a sibling such as "<dir>2/x" does not pass as inside "<dir>".
     */
    private static boolean isInsideDir(String path, String dirPath) throws IOException {
        String base = new File(dirPath).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return new File(path).getCanonicalPath().startsWith(prefix);
    }
}
