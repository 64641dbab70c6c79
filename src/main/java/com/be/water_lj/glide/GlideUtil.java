/*
 * Both public loaders build a Glide request from a URL or a Bitmap and pass it to show. show
 * applies the same transforms, listener and target, so the two differ only in the image source.
 */
package com.be.water_lj.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.be.water_lj.utils.DensityUtils;
import com.be.water_lj.utils.RoundCorner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;

/**
 * Loads images into ImageViews with Glide, cropped to the view and with corners rounded by radius dp.
 */
public class GlideUtil {

    public void loadImage(String url, ImageView imageView, int radius, RequestListener<Drawable> listener) {
        // Glide.with(imageView) ties the request to the view's host screen, so loading stops when
        // that screen is destroyed.
        show(Glide.with(imageView).load(url), imageView, radius, listener);
    }

    public void loadBitmap(Bitmap bitmap, ImageView imageView, int radius, RequestListener<Drawable> listener) {
        show(Glide.with(imageView).load(bitmap), imageView, radius, listener);
    }

    private void show(RequestBuilder<Drawable> request, ImageView imageView, int radius, RequestListener<Drawable> listener) {
        // CenterCrop runs before RoundCorner, so the corners are rounded on the cropped image; in
        // the other order the crop could cut the rounding off. radius is given in dp and converted
        // to pixels for the view's context.
        request.transform(new CenterCrop(), new RoundCorner(imageView.getContext(), DensityUtils.dp2px(imageView.getContext(), radius)))
                .listener(listener)
                .into(imageView);
    }
}
