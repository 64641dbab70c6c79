/*
 * Draws the source into a pooled bitmap of the same size as a rounded rectangle through a clamped
 * BitmapShader. It then repaints the chosen corner squares to fill their rounding back in.
 * Equality, hash and the disk cache key all come from one string built from the radius and the
 * four corner flags. Glide therefore treats transformations with the same settings as
 * interchangeable and shares their cached results.
 */
package com.be.water_lj.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of an image by a radius in px; setCorners picks which
 * corners stay square.
 */
public class RoundCorner extends BitmapTransformation {
    private static final String ID = "com.be.water_lj.utils.RoundCorner";
    private final float radius;
    private boolean squareLeftTop, squareRightTop, squareLeftBottom, squareRightBottom;

    /**
     * The context is not used, and the radius is kept as px.
     */
    public RoundCorner(Context context, int radius) {
        this.radius = radius;
    }

    /**
     * true keeps that corner square; all false rounds every corner.
     */
    public void setCorners(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        squareLeftTop = leftTop;
        squareRightTop = rightTop;
        squareLeftBottom = leftBottom;
        squareRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // The output keeps the source's size, and outWidth and outHeight are ignored.
        int w = source.getWidth(), h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The rounded rectangle covers the whole bitmap, so every corner is rounded first.
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Each set flag paints a radius-sized square over its corner with the same shader,
        // restoring the pixels the rounding cut off. For example, radius 8 on a 100x50 bitmap
        // fills 0..8 x 0..8 for the top-left corner and 92..100 x 42..50 for the bottom-right.
        if (squareLeftTop) canvas.drawRect(0, 0, radius, radius, paint);
        if (squareRightTop) canvas.drawRect(w - radius, 0, w, radius, paint);
        if (squareLeftBottom) canvas.drawRect(0, h - radius, radius, h, paint);
        if (squareRightBottom) canvas.drawRect(w - radius, h - radius, w, h, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCorner && key().equals(((RoundCorner) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Every setting that changes the output has to be part of this key, or Glide may reuse a
     * result drawn with other corners.
     */
    private String key() {
        return ID + radius + squareLeftTop + squareRightTop + squareLeftBottom + squareRightBottom;
    }
}
