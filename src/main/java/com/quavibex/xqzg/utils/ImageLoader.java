package com.quavibex.xqzg.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavibex.xqzg.R;

import java.io.File;

/**
 * Loads images into views with Glide. A path without a scheme is an image path on the image
 * server (EnvConfig.getImageUrl); http(s), file and content addresses load as they are. Remote
 * images ask the server for a size that fits the view's share of the screen.
 */
public class ImageLoader {

    private static boolean isRemote(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://") || !url.contains("://"));
    }

    /**
     * Null and empty both come back as "" without asking EnvConfig for a server address.
     */
    private static String fullUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Anything with a scheme is passed through untouched; only a path is joined to the image
        // server.
        return url.contains("://") ? url : EnvConfig.getImageUrl(url);
    }

    /** The address with the server's resize suffix for the given display width. */
    private static String sizedUrl(String url, int width) {
        // Only server images get the resize suffix, since a file or content address is not served
        // by the image server. With a 1080 px screen and a third of its width, the suffix asks for
        // 360.
        return isRemote(url) ? fullUrl(url) + EnvConfig.getImageSuffix(width) : fullUrl(url);
    }

    private static DrawableRequestBuilder<String> request(Context context, String address) {
        // ALL keeps both the downloaded source and the resized result on disk. Each width gives a
        // different suffix and so a separate cache entry.
        return Glide.with(context).load(address).diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    // ----- general images -----

    public static void display(String url, ImageView view, Context context) {
        request(context, fullUrl(url)).into(view);
    }

    /** At a fixed size in pixels, for images whose height follows from their width. */
    public static void display(String url, ImageView view, Context context, int width, int height) {
        // The server is asked only by width; override fixes the decoded bitmap at width x height,
        // so the two must keep the image's ratio.
        request(context, sizedUrl(url, width)).override(width, height).into(view);
    }

    public static void displayImage(String url, ImageView view, Context context) {
        request(context, sizedUrl(url, DeviceUtil.screenWidth)).into(view);
    }

    public static void loadImage(String url, ImageView view, Context context) {
        request(context, sizedUrl(url, DeviceUtil.screenWidth)).into(view);
    }

    /** Mode n: the image shares the screen width with n - 1 others in its row. */
    public static void loadImageWithMode(String url, ImageView view, Context context, int mode) {
        // Math.max turns a mode of 0 or less into 1, avoiding a division by zero. For example,
        // mode 3 on a 1080 px screen asks for 360.
        int width = DeviceUtil.screenWidth / Math.max(mode, 1);
        request(context, sizedUrl(url, width)).centerCrop().into(view);
    }

    /** A placeholder of 0 shows nothing while loading. */
    public static void displayWithPlaceholder(String url, ImageView view, int placeholder, Context context) {
        DrawableRequestBuilder<String> builder = request(context, fullUrl(url));
        if (placeholder != 0) {
            // The same drawable stays on a failed load, so a broken address looks like one still
            // loading.
            builder = builder.placeholder(placeholder).error(placeholder);
        }
        builder.into(view);
    }

    /** The whole image at its original size, fitted into the view (previews). */
    public static void displayFullImage(String url, ImageView view, Context context) {
        request(context, fullUrl(url)).fitCenter().into(view);
    }

    public static void loadOriginalImage(String url, ImageView view, Context context) {
        request(context, fullUrl(url)).centerCrop().into(view);
    }

    public static void displayThumbnail(String url, ImageView view, Context context) {
        // Server images take the thumbnail suffix instead of a width suffix. thumbnail(0.2f) first
        // shows the same request at a fifth of its size.
        String address = isRemote(url) ? fullUrl(url) + EnvConfig.getThumbSuffix() : fullUrl(url);
        request(context, address).thumbnail(0.2f).centerCrop().into(view);
    }

    /** A picture on this device, by file path. */
    public static void loadLocalImage(String path, ImageView view, Context context) {
        // The path must not be null, or the File constructor throws. No server address is built
        // here.
        Glide.with(context).load(new File(path)).centerCrop().into(view);
    }

    /** A drawable of the app; dontAnimate keeps round image views from drawing a square fade. */
    public static void loadResource(int resId, ImageView view, Context context, boolean dontAnimate) {
        if (dontAnimate) {
            Glide.with(context).load(resId).dontAnimate().into(view);
        } else {
            Glide.with(context).load(resId).into(view);
        }
    }

    // ----- goods -----

    public static void displayGoodsImage(String url, ImageView view, Context context) {
        loadGoodsImage(url, view, context);
    }

    public static void loadGoodsImage(String url, ImageView view, Context context) {
        // Sized for half the screen width, e.g. 540 on a 1080 px screen. The default picture
        // covers both loading and failure.
        request(context, sizedUrl(url, DeviceUtil.screenWidth / 2)).placeholder(R.drawable.default_image)
                .error(R.drawable.default_image).centerCrop().into(view);
    }

    /** Shows the default goods picture (used where a row has no image). */
    public static void loadDefaultImage(String url, ImageView view, Context context) {
        request(context, fullUrl(url)).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(view);
    }

    public static void loadTopicImage(String url, ImageView view, Context context) {
        // No error drawable here, so a failed load leaves the placeholder only while loading.
        request(context, sizedUrl(url, DeviceUtil.screenWidth)).placeholder(R.drawable.default_image).centerCrop().into(view);
    }

    public static void loadRecordImage(String url, ImageView view, Context context) {
        // A third of the screen width, e.g. 360 on a 1080 px screen.
        request(context, sizedUrl(url, DeviceUtil.screenWidth / 3)).centerCrop().into(view);
    }

    public static void loadLogisticsImage(String url, ImageView view, Context context) {
        // The same address as displayThumbnail, without the quick low-size preview.
        request(context, fullUrl(url) + (isRemote(url) ? EnvConfig.getThumbSuffix() : "")).centerCrop().into(view);
    }

    // ----- avatars, icons, labels -----

    public static void displayAvatar(String url, ImageView view, Context context) {
        loadAvatar(url, view, context);
    }

    public static void loadAvatar(String url, ImageView view, Context context) {
        // dontAnimate keeps round avatar views from drawing a square fade. The portrait is shown
        // both while loading and on failure.
        request(context, fullUrl(url)).placeholder(R.drawable.wn_portrait).error(R.drawable.wn_portrait).dontAnimate().into(view);
    }

    public static void loadShopIcon(String url, ImageView view, Context context) {
        request(context, fullUrl(url)).placeholder(R.drawable.wn_portrait).error(R.drawable.wn_portrait).dontAnimate().into(view);
    }

    /** Small icons (menus, categories) load without the fade. */
    public static void displayIcon(String url, ImageView view, Context context) {
        request(context, fullUrl(url)).dontAnimate().into(view);
    }

    public static void loadIcon(String url, ImageView view, Context context) {
        request(context, fullUrl(url)).dontAnimate().into(view);
    }

    public static void loadIconImage(String url, ImageView view, Context context) {
        request(context, fullUrl(url)).dontAnimate().into(view);
    }

    /** The promotion label over a goods picture, drawn at its own size. */
    public static void loadPromotionIcon(String url, ImageView view, Context context) {
        request(context, fullUrl(url)).dontAnimate().fitCenter().into(view);
    }

    public static void load(String url, ImageView view, Context context) {
        request(context, fullUrl(url)).into(view);
    }
}
