/*
 * Static helper with one method; it builds fresh BitmapFactory options on every call and decodes
 * the resource with them.
 */
package com.weltedor.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a bitmap resource at its own pixel size, without density scaling.
 */
public final class BitmapLoader {
	public static Bitmap load(Resources res, int id) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inScaled false, an mdpi image keeps its file size on an xhdpi screen instead of
		// being doubled.
		options.inScaled = false;
		return BitmapFactory.decodeResource(res, id, options);
	}
}
