/*
 * Renders QR codes with ZXing, either alone with an optional centred logo, or inside a share
 * poster made of a title image, a background photo, an optional price tag and a caption. Poster
 * layout lives in static fields: each saveSharePoster call first converts the dp sizes to pixels
 * in initDimensions, then derives every position from them and the screen size in initLayout, so
 * that order is required. Both entry points return false on empty content or on encoding, I/O or
 * memory failure, and write the image as JPEG at quality 70.
 */
package com.quavibex.xqzg.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextPaint;

import com.google.zxing.MultiFormatWriter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.quavibex.xqzg.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QrPosterUtils {

    /**
     * Placeholder pixel sizes; saveSharePoster replaces them with dp-based values before any
     * layout is computed.
     */
    private static int titleWidth = 400;
    private static int titleHeight = 100;
    private static int margin = 60;
    private static int spacing = 20;
    private static int qrSize = 220;
    private static int priceWidth = 220;
    private static int priceHeight = 80;
    private static int footerGap = 30;

    /**
     * Computed by initLayout from the sizes above and the screen; read while drawing the poster.
     */
    private static int posterWidth;
    private static int posterHeight;
    private static int logoX,logoY;
    private static int photoX,photoY;
    private static int qrX, qrY;
    private static int priceRectLeft, priceRectTop, priceRectRight, priceRectBottom;
    private static int textX, textY;
    private static int hintX,hintY;

    public static MultiFormatWriter qrWriter;
    private static Paint 			paint;
    private static TextPaint		textPaint;
    private static PorterDuffXfermode xfermode;
    private static final PorterDuff.Mode blendMode = PorterDuff.Mode.DARKEN;



    /**
     * 生成二维码图像并保存
     *
     * @param content 内容
     * @param width 二维码宽度
     * @param height 二维码高度
     * @param logo 二维码logo
     * @param savePath 保存路径
     * @return 是否保存成功
     */
    public static boolean saveQrCodeImage(String content, int width, int height, Bitmap logo, String savePath) {

        Bitmap bitmap = null;
        try {
            //判断内容是否为空
            if (content == null || "".equals(content)) {
                return false;
            }
            //生成二维码图像数据 ， 使用ZXing
            Map<EncodeHintType, Object> qrParam = new HashMap<>();
            qrParam.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置字符编码
            qrParam.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//设置二维码容错率
            // Without a MARGIN hint, ZXing adds its default quiet zone inside the requested width
            // and height.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, qrParam);

            //二维码的像素数据
            int pixels[] = new int[width * height];
            //逐行扫描 生成黑白像素图
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {//如果有黑块点，记录下来
                        pixels[y * width + x] = 0xff000000;
                    } else
                        pixels[y * width + x] = 0xffffffff;
                }
            }
            //生成二维码图像
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            //如果需要嵌套logo
            if (logo != null) {
                Bitmap bmpLogo = logo;
                int bmpLogoWidth = bmpLogo.getWidth(), bmpLogoHeight = bmpLogo.getHeight();
                if (bmpLogoWidth != 0 && bmpLogoHeight != 0) {
                    // Scale factor that makes the logo one fifth of the code's width: a 500-pixel
                    // code with a 100-pixel logo gives 500 / 5 / 100 = 1.0, and a 250-pixel logo
                    // gives 0.4.
                    float zoomLogoWidth = width * 1.0f / 5 / bmpLogoWidth;
                    try {
                        final Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(bitmap,0,0,null);
                        // Scaling about the code's centre keeps the logo, drawn centred at its
                        // natural size below, centred after scaling; the higher error correction
                        // level set above leaves the covered modules recoverable.
                        canvas.scale(zoomLogoWidth,zoomLogoWidth,width / 2 , height / 2);
                        canvas.drawBitmap(logo,(width - bmpLogoWidth) / 2 , (height - bmpLogoHeight) / 2,null);
                        canvas.save(Canvas.ALL_SAVE_FLAG);
                        canvas.restore();
                    } catch (Exception e) {
                        // A drawing failure makes the method return false rather than save a code
                        // without its logo.
                        bitmap = null;
                        e.getStackTrace();
                    }
                }
                // The caller's logo is recycled here in every path that reaches this line, so it
                // must not be used after this call.
                if(!logo.isRecycled()){
                    logo.recycle();
                }
            }
            // Returns false when the logo step nulled the bitmap; otherwise the result is whether
            // compress succeeded.
            return (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(savePath)));
        } catch (WriterException | IOException | OutOfMemoryError e) {
            e.printStackTrace();
            if(bitmap != null && !bitmap.isRecycled()){
                bitmap.recycle();
            }
            return false;
        }

    }

    public static boolean saveSharePoster(Context context, String content, String savePath, Uri backgroundUri, Double price,int sharePictureType) {
        // Null and empty content both return false before any layout or allocation.
        if(content != null){
            if ("".equals(content)) {
                return false;
            }
        }else {
            return false;
        }

        Bitmap poster = null;
        try {
            // Must precede initLayout, which reads titleWidth, qrSize, margin and the other sizes
            // set here.
            initDimensions(context);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);//初始化画笔
            initLayout(context);//初始化布局
            xfermode = new PorterDuffXfermode(blendMode);

            //生成二维码图像数据 ， 使用ZXing
            Map<EncodeHintType, Object> qrParam = new HashMap<>();
            qrParam.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置字符编码
            qrParam.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//设置二维码容错率
            // No quiet zone, so the code's modules fill the whole qrSize square; the white poster
            // background around it serves as the margin.
            qrParam.put(EncodeHintType.MARGIN, 0);

            qrWriter = new MultiFormatWriter();
            BitMatrix matrix = qrWriter.encode(content, BarcodeFormat.QR_CODE, qrSize, qrSize, qrParam);

            int qrPixels[] = new int[qrSize * qrSize];

            for (int y = 0; y < qrSize; y++) {
                for (int x = 0; x < qrSize; x++) {
                    if (matrix.get(x, y)) {
                        qrPixels[y * qrSize + x] = 0xff000000;
                    } else
                        qrPixels[y * qrSize + x] = 0xffffffff;
                }
            }

            poster = Bitmap.createBitmap(posterWidth,posterHeight,Bitmap.Config.RGB_565);

            try{
                final Canvas canvas = new Canvas(poster);
                canvas.drawColor(Color.WHITE);
                // Writes the code's pixels straight into the poster at qrX, qrY, beside the canvas
                // drawing that follows.
                poster.setPixels(qrPixels, 0, qrSize, qrX, qrY, qrSize, qrSize); // 设置二维码

                Bitmap logo = decodeResourceBitmap(context,R.drawable.share_title);
                canvas.drawBitmap(
                        Bitmap.createScaledBitmap(logo,titleWidth,titleHeight,true),
                        logoX,
                        logoY,
                        paint);

                // The offscreen layer holds the photo, so the DARKEN price tag blends with the
                // photo before the layer is merged back at restoreToCount.
                int sc = canvas.saveLayer(0, 0, posterWidth, posterHeight, null, Canvas.ALL_SAVE_FLAG);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), backgroundUri);

                // The photo is stretched to fill the space between the title and the code: poster
                // width minus both margins, and the height left after the top offset, the title,
                // two spacings, the code and one margin.
                canvas.drawBitmap(
                        Bitmap.createScaledBitmap(bitmap, posterWidth - margin * 2, posterHeight - DeviceUtil.dipToPx(context, 10) - titleHeight - spacing - margin - qrSize - spacing, false),
                        photoX,
                        photoY,
                        paint);

                paint.setXfermode(xfermode);

                // price is unboxed here, so a null price throws and the inner catch turns it into
                // a false result; -1 means no price tag.
                if(price != -1){

                    // A translucent black drawn with DARKEN dims the photo under the tag so the
                    // white text stays readable.
                    paint.setColor(Color.parseColor("#60000000"));

                    xfermode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
                    paint.setXfermode(xfermode);

                    canvas.drawRect(priceRectLeft,priceRectTop,priceRectRight,priceRectBottom,paint);

                    textPaint.setColor(Color.WHITE);
                    textPaint.setTextSize(DeviceUtil.dipToPx(context,20));

                    Rect bounds = new Rect(priceRectLeft,priceRectTop,priceRectRight,priceRectBottom);

                    Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
                    // Centres the font's top-to-bottom box vertically in the tag: with top 360,
                    // bottom 400, metric top -20 and metric bottom 5, the baseline is (400 + 360 -
                    // 5 + 20) / 2 = 387.
                    int baseline = (bounds.bottom + bounds.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    // The price comes from Double's string form, so 19.9 prints as "¥19.9" and
                    // 20.0 as "¥20.0".
                    canvas.drawText("¥" + price,bounds.centerX(),baseline,textPaint);
                }

                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(DeviceUtil.dipToPx(context,16));
                textPaint.setColor(Color.BLACK);
                canvas.drawText(("长按图片识别二维码购买"),textX,textY,textPaint);

                paint.setXfermode(null);
                // Merges the layer, with the photo, tag and caption, onto the poster.
                canvas.restoreToCount(sc);
            }catch (Exception e){
                // Any drawing failure, including a failed photo load or a null price, leads to a
                // false return.
                poster = null;
                e.getStackTrace();
            }

            if(poster == null){
                return false;
            }

            // Reached only with a non-null poster; the result is whether compress succeeded.
            return poster.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(savePath));
        } catch (WriterException | IOException | OutOfMemoryError e) {
            e.printStackTrace();
            if(poster != null && !poster.isRecycled()){
                poster.recycle();
            }
        }
        return false;
    }

    private static void initDimensions(Context context){
        // Every call recomputes these shared sizes from the given context.
        titleWidth = DeviceUtil.dipToPx(context,200);
        titleHeight = DeviceUtil.dipToPx(context,90);
        margin = DeviceUtil.dipToPx(context,20);
        spacing = DeviceUtil.dipToPx(context,10);
        qrSize = DeviceUtil.dipToPx(context,110);
        priceWidth = DeviceUtil.dipToPx(context,90);
        priceHeight = DeviceUtil.dipToPx(context,60);
        footerGap = DeviceUtil.dipToPx(context,10);
    }

    /**
     * If each dipToPx result equals its argument and the screen is 360x640, the poster is 360x540,
     * the title is at (80, 10), the photo at (20, 110) is 320x290, the code sits at (20, 410), the
     * price tag spans 250..340 by 360..400 with its bottom on the photo's bottom edge, and the
     * caption starts at (140, 448) since 110 / 3 * 2 = 72.
     */
    public static void initLayout(Context context){
        // The context must be an Activity; the cast throws otherwise.
        posterWidth = DeviceUtil.getScreenSize((Activity)context)[0];

        posterHeight = DeviceUtil.getScreenSize((Activity)context)[1] - DeviceUtil.dipToPx(context,100);

        // Centres the title image horizontally on the poster.
        logoX = posterWidth / 2 - titleWidth / 2;
        logoY = DeviceUtil.dipToPx(context,10);

        qrX = margin;
        qrY = posterHeight - qrSize - margin;

        photoX = margin;
        photoY = DeviceUtil.dipToPx(context,10) + titleHeight + spacing;

        priceRectLeft = posterWidth - margin - priceWidth;
        // Half of the tag's height sits above the photo's bottom edge span, computed from the same
        // terms as the photo height so the tag's bottom lines up with the photo's bottom.
        priceRectTop = posterHeight - DeviceUtil.dipToPx(context,10) - qrSize - margin - spacing - priceHeight / 2;
        priceRectRight = posterWidth - margin;
        priceRectBottom = posterHeight - DeviceUtil.dipToPx(context,10) - qrSize - margin;

        textX = margin + qrSize + spacing;
        // Integer division: qrSize / 3 is truncated before doubling, so 110 gives 72, not 73.
        textY = posterHeight - qrSize / 3 * 2 - margin;

        hintX = margin + qrSize + spacing;
        hintY = posterHeight - qrSize / 3 - margin;
    }

    public static Bitmap decodeResourceBitmap(Context context,int drawableId){

        //加载位图
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores no alpha, so transparent areas of the drawable decode as opaque.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeStream(
                context.getResources().openRawResource(drawableId), //加载到内存中
                null,
                options);
    }
}
