package com.rennonex.android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images that are sized to the screen rather than to their view.
 */
public class ImageUtils {

    /**
     * Loads url into imageView at width x height pixels, cropped to fill, with placeholder shown
     * until it arrives.
     */
    public static void setImage(Context context, String url, ImageView imageView, int placeholder, int width, int height) {
        Glide.with(context).load(url).placeholder(placeholder).override(width, height).centerCrop().into(imageView);
    }
}
