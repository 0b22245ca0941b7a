/*
 * Loads album media into ImageViews through Glide, choosing a loader by media type and by whether
 * the file is encrypted. Plain images, plain videos and drawable resources are loaded from a path,
 * a file URI or a resource id, while encrypted images and videos are wrapped in
 * EncryptedOriginModel or EncryptedVideoModel. Every loader picks fitCenter or centerCrop from its
 * flag and tags the view with its source under R.id.glide_tag_id before starting the request. The
 * loaders differ in caching: some turn off the disk cache, one also skips the memory cache, and
 * the encrypted loaders keep the defaults.
 */
package com.lanrelor.ngallery.filehide;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lanrelor.ngallery.R;
import com.lanrelor.ngallery.image.glide.loader.EncryptedOriginModel;
import com.lanrelor.ngallery.image.glide.loader.EncryptedVideoModel;
import com.lanrelor.ngallery.image.glide.loader.GalleryGlide;
import com.lanrelor.ngallery.image.glide.loader.GalleryRequest;
import com.lanrelor.ngallery.model.AlbumFile;
import com.lanrelor.ngallery.util.DebugLog;

import java.io.File;

public class MediaImageLoader {

    private static final String TAG = DebugLog.tagFor(MediaImageLoader.class);

    /**
     * Encrypted images use default caching; a positive angle adds a RotateTransformation after the
     * scale option, while an angle of zero or below leaves the image unrotated.
     */
    private static void loadEncryptedImage(ImageView imageThumbnailView, String encryptedPath, float rotateAngle, boolean fitCenter) {
        RequestOptions requestOptions = new RequestOptions();
        DebugLog.debug(TAG, "loadEncryptImage: path = " + encryptedPath + " fitCenter:" + fitCenter);
        // fitCenter keeps the whole image visible; centerCrop fills the view and crops the
        // overflow.
        if (fitCenter) {
            requestOptions.fitCenter();
        } else {
            requestOptions.centerCrop();
        }

        EncryptedOriginModel encryptedOriginModel =
                new EncryptedOriginModel(encryptedPath);


        // The tag records the path of the latest request made for this view.
        imageThumbnailView.setTag(R.id.glide_tag_id, encryptedPath);
        GalleryRequest<Drawable> builder =
                GalleryGlide.with(imageThumbnailView.getContext()).loadModel(encryptedOriginModel).apply(requestOptions);
        if (rotateAngle > 0) {
            builder.transform(new RotateTransformation(rotateAngle));
        }
        builder.into(imageThumbnailView);

    }

    /**
     * Media type 1 goes to the image loaders and 2 to the video loaders; any other type leaves the
     * view untouched. Rotation applies only to encrypted images and only when needRotation is set:
     * a stored rotation of 1 gives 90 degrees, and 3 gives 270.
     */
    public static void loadAlbumFile(ImageView target, AlbumFile file, boolean fitCenter, boolean needRotation) {
        switch (file.getMediaType()) {
            case 1:
                if (file.isEncrypted()) {
                    float rotateAngle = 0;
                    if (needRotation) {
                        rotateAngle = file.getRotation() * 90;
                    }
                    loadEncryptedImage(target, file.getAbsolutePath(), rotateAngle, fitCenter);
                } else {
                    loadImage(target, file.getAbsolutePath(), fitCenter);
                }
                break;
            case 2:
                if (file.isEncrypted()) {
                    loadEncryptedVideo(target, file.getAbsolutePath(), fitCenter);
                } else {
                    loadVideo(target, file.getAbsolutePath(), fitCenter);
                }
                break;
        }

    }

    /**
     * Resources bypass the disk cache but may still be served from the memory cache.
     */
    public static void loadResourceImage(ImageView imageThumbnailView, int vRes, boolean fitCenter) {

        RequestOptions requestOptions = new RequestOptions();
        if (fitCenter) {
            requestOptions.fitCenter();
        } else {
            requestOptions.centerCrop();
        }

        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);


        imageThumbnailView.setTag(R.id.glide_tag_id, vRes);
        GalleryGlide.with(imageThumbnailView.getContext()).load(vRes).apply(requestOptions).into(imageThumbnailView);

    }


    /**
     * Loaded with plain Glide as a bitmap and default caching, rather than through GalleryGlide.
     */
    private static void loadEncryptedVideo(ImageView imageThumbnailView, String encryptedPath, boolean fitCenter) {


        RequestOptions requestOptions = new RequestOptions();
        DebugLog.debug(TAG, "loadEncryptImage: path = " + encryptedPath);
        if (fitCenter) {
            requestOptions.fitCenter();
        } else {
            requestOptions.centerCrop();
        }

        EncryptedVideoModel encryptedVideoModel =
                new EncryptedVideoModel(encryptedPath);


        imageThumbnailView.setTag(R.id.glide_tag_id, encryptedPath);
        Glide.with(imageThumbnailView.getContext()).asBitmap().load(encryptedVideoModel).apply(requestOptions).into(imageThumbnailView);

    }

    /**
     * Logs load failures; returning false in both callbacks lets Glide carry on with its normal
     * handling of the target.
     */
    private static class LoadListener implements RequestListener<Drawable> {

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            Log.e(TAG, "onLoadFailed ", e);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }

    /**
     * Plain images skip both the disk and the memory cache, so every call decodes the file again.
     */
    public static void loadImage(ImageView imageThumbnailView, String originPath, boolean fitCenter) {


        RequestOptions requestOptions = new RequestOptions();
        DebugLog.debug(TAG, "loadImage: path = " + originPath);
        if (fitCenter) {
            requestOptions.fitCenter();
        } else {
            requestOptions.centerCrop();
        }

        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.skipMemoryCache(true);

        imageThumbnailView.setTag(R.id.glide_tag_id, originPath);
        GalleryGlide.with(imageThumbnailView.getContext()).load(originPath).apply(requestOptions).into(imageThumbnailView);

    }

    /**
     * The path is wrapped as a file URI and the disk cache is turned off.
     */
    public static void loadVideo(final ImageView videoThumbnailView, String originPath, boolean fitCenter) {


        RequestOptions requestOptions = new RequestOptions();
        DebugLog.debug(TAG, "loadVideo: path = " + originPath);
        if (fitCenter) {
            requestOptions.fitCenter();
        } else {
            requestOptions.centerCrop();
        }
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);

        videoThumbnailView.setTag(R.id.glide_tag_id, originPath);
        Uri uri = Uri.fromFile(new File(originPath));
        Glide.with(videoThumbnailView.getContext()).load(uri).apply(requestOptions)
                .into(videoThumbnailView);

    }


}
