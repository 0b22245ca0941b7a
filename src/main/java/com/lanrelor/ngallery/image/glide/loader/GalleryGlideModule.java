package com.lanrelor.ngallery.image.glide.loader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Registers the gallery's models with glide (named in the manifest: no annotation processor runs).
 */
public class GalleryGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.append(EncryptedOriginModel.class, InputStream.class, new EncryptedOriginLoader.Factory());
        registry.append(EncryptedVideoModel.class, InputStream.class, new EncryptedVideoLoader.Factory());
    }
}
