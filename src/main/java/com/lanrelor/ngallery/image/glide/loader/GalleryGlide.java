package com.lanrelor.ngallery.image.glide.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide requests of the gallery's models, paths and resources.
 */
public class GalleryGlide {
    private final RequestManager requestManager;

    private GalleryGlide(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static GalleryGlide with(Context context) {
        return new GalleryGlide(Glide.with(context));
    }

    public GalleryRequest<Drawable> loadModel(Object model) {
        return new GalleryRequest<>(requestManager.load(model));
    }

    public GalleryRequest<Drawable> load(String path) {
        return new GalleryRequest<>(requestManager.load(path));
    }

    public GalleryRequest<Drawable> load(int resId) {
        return new GalleryRequest<>(requestManager.load(resId));
    }
}
