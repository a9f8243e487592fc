/*
 * Decodes, scales and encodes bitmaps: it writes a drawable resource to a JPEG file, shrinks an
 * image file to JPEG bytes, reads the size of a remote image, and downloads a remote image as a
 * square bitmap, plus a color filter and a resource drawable loader. compressToBytes and
 * downloadScaledBitmap both decode twice. The first decode, with inJustDecodeBounds set, only
 * fills outWidth and outHeight. An inSampleSize is chosen from those, and a second decode with the
 * flag cleared produces the reduced bitmap. downloadScaledBitmap delegates that choice to
 * setSampleSize.
 */
package com.quavibex.xqzg.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

public class BitmapUtil {

    /**
     * Creates missing parent directories and the file, then overwrites it with the resource
     * encoded as JPEG at quality 100. Failures are only logged through Logger, so nothing shows
     * outside staging. The decoded bitmap is recycled in the finally block.
     */
    public static void saveResourceAsJpeg(Context contxt, int resourceId,
                                          String filePath) {
        Bitmap bitmap = BitmapFactory.decodeResource(contxt.getResources(),
                resourceId);
        File path = new File(filePath);
        try {
            if (!path.exists()) {
                path.getParentFile().mkdirs();
                path.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Logger.warn("BitmapUtil", "FileNotFoundException %s", e);
        } catch (IOException e) {
            Logger.warn("BitmapUtil", "IOException %s", e);
        } catch (Exception e) {
            Logger.warn("BitmapUtil", "Exception %s", e);
        } finally {
            bitmap.recycle();
        }
    }

    public static byte[] compressToBytes(String filePath, int expWidth,
                                         int expHeight) {
        byte[] bytes = null;
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // The sample size is the smaller of the two ratios, truncated, with 1 as the floor. For
        // example, a 4000x3000 file with a 1000x1000 target gives cx 4.0, cy 3.0 and inSampleSize
        // 3, while an image smaller than the target keeps 1.
        float cx = options.outWidth * 1.0f / expWidth;
        float cy = options.outHeight * 1.0f / expHeight;
        int c = cx > cy ? (int) cy : (int) cx;

        options.inSampleSize = c;
        if (options.inSampleSize <= 1) {
            options.inSampleSize = 1;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        // A file that cannot be decoded gives null, as an empty path does; otherwise the result is
        // JPEG bytes at quality 90.
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        bytes = baos.toByteArray();

        return bytes;
    }

    final static HostnameVerifier HOSTNAME_VERIFIER = new CheckingHostnameVerifier();

    /**
     * Returns options whose outWidth and outHeight hold the remote image's size without decoding
     * its pixels, or null on a malformed URL or any I/O error.
     */
    public static BitmapFactory.Options readRemoteBounds(String url) {
        try {
            URL picUrl = new URL(url);
            HttpURLConnection conn = null;
            InputStream xmlin = null;
            BufferedInputStream buf = null;
            if (picUrl.getProtocol().toLowerCase().equals("https")) {
                ((HttpsURLConnection) picUrl.openConnection())
                        .setHostnameVerifier(HOSTNAME_VERIFIER);
                conn = (HttpsURLConnection) picUrl.openConnection();
            } else {
                conn = (HttpURLConnection) picUrl.openConnection();
            }
            conn.setDoInput(true);
            conn.connect();
            xmlin = conn.getInputStream();
            buf = new BufferedInputStream(xmlin);
            buf.mark(0);

            // 只解析图片边沿，获取宽高
            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(buf, null, op);

            xmlin.close();
            buf.close();

            return op;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Reads the whole response into memory in 8 KB chunks, decodes it in RGB_565 with a sample
     * size from setSampleSize, then stretches it to exactly dstLen by dstLen, so the aspect ratio
     * is not kept. For example, a 1200x900 image with dstLen 300 gets inSampleSize
     * min(round(900/300), round(1200/300)) = 3 before the final resize.
     */
    public static Bitmap downloadScaledBitmap(String imgUrl, int dstLen) {
        InputStream xmlin = null;
        Bitmap bitmap = null;
        BitmapFactory.Options options = null;
        try {
            URL picUrl = new URL(imgUrl);
            HttpURLConnection conn = null;
            if (picUrl.getProtocol().toLowerCase().equals("https")) {
                ((HttpsURLConnection) picUrl.openConnection())
                        .setHostnameVerifier(HOSTNAME_VERIFIER);
                conn = (HttpsURLConnection) picUrl.openConnection();
            } else {
                conn = (HttpURLConnection) picUrl.openConnection();
            }
            conn.setDoInput(true);
            conn.connect();

            xmlin = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = xmlin.read(chunk)) != -1) {
                bos.write(chunk, 0, n);
            }
            byte[] data = bos.toByteArray();

            // 只解析图片边沿，获取宽高
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds pass and the full decode both read the same downloaded bytes.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);

            options = BitmapUtil.setSampleSize(options, dstLen, dstLen);
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (java.net.MalformedURLException e) {
        } catch (IOException e) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } finally {
            StreamUtil.closeQuietly(xmlin);
        }
        // A malformed URL, an I/O error or a failed decode leaves bitmap null, and null is
        // returned as is.
        if (bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        // The filter argument is false, so the final resize does no bilinear filtering.
        return Bitmap.createScaledBitmap(bitmap, dstLen, dstLen, false);

    }


    /**
     * Mutates and returns the same Options object, and also clears inJustDecodeBounds so the next
     * decode loads pixels.
     */
    public static BitmapFactory.Options setSampleSize(
            BitmapFactory.Options mBitmapOption, int dstWidth, int dstHeight) {
        int inSampleSize = 1;

        BitmapFactory.Options opt = mBitmapOption;

        int height = opt.outHeight;
        int width = opt.outWidth;
        // Sampling starts only when the image is over 400 tall or over 450 wide and also larger
        // than the target; the factor is the smaller rounded ratio. For example, 500 wide by 300
        // tall with a 100x100 target gives min(3, 5) = 3, while a 400x400 image stays at 1
        // whatever the target.
        if (height > 400 || width > 450) {
            if (height > dstHeight || width > dstWidth) {
                int sampleScaleHeight = Math.round((float) height
                        / (float) dstHeight);
                int sampleScaleWidth = Math.round((float) width
                        / (float) dstWidth);
                inSampleSize = Math.min(sampleScaleHeight, sampleScaleWidth);
            }
        }
        opt.inSampleSize = inSampleSize;
        opt.inJustDecodeBounds = false;
        return opt;
    }


    /**
     * Multiplies red, green and blue each by 0.5 with no offsets and leaves alpha unchanged, so
     * the image is drawn at half intensity per channel.
     */
    public static void toGrayscale(ImageView imageView) {
        float scale = 0.5f;
        float[] array = {scale, 0, 0, 0, 0, 0, scale, 0, 0, 0, 0, 0, scale, 0,
                0, 0, 0, 0, 1f, 0};
        ColorMatrix cm = new ColorMatrix(array);
        imageView.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    /**
     * Decodes the raw resource in RGB_565, two bytes per pixel with no alpha, and wraps it with
     * the app's resources.
     */
    public static BitmapDrawable loadBitmapDrawable(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream stream = context.getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, opt);

        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
