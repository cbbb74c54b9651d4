package com.calvimex.arabic.utils;

import android.widget.ImageView;

import com.calvimex.arabic.application.AppController;

/**
 * The one image loader entry point of the bindings.
 */
public class ImageBindingAdapter {

    /**
     * A null or empty url shows the loader's placeholder.
     */
    public static void loadImage(ImageView imageView, String url) {
        AppController.getImageLoader().displayImage(url, imageView);
    }
}
