/*
 * Reads the EXIF orientation of an image file as a clockwise angle and, when that angle is
 * positive, saves an upright copy. readPictureDegree supplies the angle, rotatePicture decodes the
 * file and hands the bitmap to rotateBitmap, and the shrunken, turned result is written as a JPEG
 * beside the source.
 */
package com.quavibex.xqzg.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageRotateUtils {

	/**
	 * 读取图片属性,旋转的角度
	 *  
	 * @param path 图片绝对路径
	 *  
	 * @return degree 旋转的角度
	 */  
	public static int readPictureDegree(String path) {
		// Stays 0 when the tag is missing, when it is a mirrored orientation, or when the file
		// can't be read.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90://旋转90度
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180://旋转180度
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270://旋转270度
				degree = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 旋转图片并保存为新文件
	 * 
	 * @param angle 旋转的角度
	 * @param path 图片绝对路径
	 * @return String 旋转后图片的路径，未旋转或失败时为原路径
	 */
	public static String rotatePicture(int angle, String path) {
		Bitmap sourceBitmap;
		Bitmap returnBitmap;
		// Derived before any work, so path must contain a dot: "/a/photo.png" becomes
		// "/a/photo_new.jpg", and a path without a dot throws outside the try.
		String newPath = path.substring(0, path.lastIndexOf(".")) + "_new.jpg";
		// Zero or negative angles skip all work and return the input path unchanged.
		if (angle > 0) {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 1;
				sourceBitmap = BitmapFactory.decodeFile(path, BitmapUtil.setSampleSize(options, 400, 450));
				// 根据旋转角度，生成旋转后的图片
				returnBitmap = rotateBitmap(sourceBitmap, angle);
				File file = new File(newPath);
				if (!file.exists())
					file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				returnBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.close(); 
				returnBitmap.recycle();
				sourceBitmap.recycle();
				// Reached only after the file is fully written, so any exception above leaves the
				// original path as the result.
				path = newPath;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return path;
	}

	// 缩小到0.8倍后旋转
	public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
		Matrix matrix = new Matrix();
		// Scale first, then rotate: a 1000x800 bitmap becomes 800x640, and a 90 degree turn gives
		// 640x800; the filter flag smooths the resampling.
		matrix.postScale(0.8f, 0.8f);
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

}
