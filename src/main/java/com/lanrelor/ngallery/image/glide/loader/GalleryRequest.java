package com.lanrelor.ngallery.image.glide.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * A glide request of the gallery: options and transformations, then the view it loads into.
 */
public class GalleryRequest<T> {
    private RequestBuilder<T> builder;

    GalleryRequest(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public GalleryRequest<T> apply(RequestOptions options) {
        builder = builder.apply(options);
        return this;
    }

    public GalleryRequest<T> transform(Transformation<Bitmap> transformation) {
        builder = builder.transform(transformation);
        return this;
    }

    public ViewTarget<ImageView, T> into(ImageView view) {
        return builder.into(view);
    }
}
