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

    private static void loadEncryptedImage(ImageView imageThumvnailView, String encryptedPath, float rotateAngle, boolean ftcenter) {
        RequestOptions requestOptions = new RequestOptions();
        DebugLog.debug(TAG, "loadEncryptImage: path = " + encryptedPath + " ftcenter:" + ftcenter);
        if (ftcenter) {
            requestOptions.fitCenter();
        } else {
            requestOptions.centerCrop();
        }

        EncryptedOriginModel encryOriginLoadModel =
                new EncryptedOriginModel(encryptedPath);


        imageThumvnailView.setTag(R.id.glide_tag_id, encryptedPath);
        GalleryRequest<Drawable> builder =
                GalleryGlide.with(imageThumvnailView.getContext()).loadModel(encryOriginLoadModel).apply(requestOptions);
        if (rotateAngle > 0) {
            builder.transform(new RotateTransformation(rotateAngle));
        }
        builder.into(imageThumvnailView);

    }

    public static void loadAlbumFile(ImageView target, AlbumFile file, boolean ftcenter, boolean needRotation) {
        switch (file.getMediaType()) {
            case 1:
                if (file.isEncrypted()) {
                    float rotateAngle = 0;
                    if (needRotation) {
                        rotateAngle = file.getRotation() * 90;
                    }
                    loadEncryptedImage(target, file.getAbsolutePath(), rotateAngle, ftcenter);
                } else {
                    loadImage(target, file.getAbsolutePath(), ftcenter);
                }
                break;
            case 2:
                if (file.isEncrypted()) {
                    loadEncryptedVideo(target, file.getAbsolutePath(), ftcenter);
                } else {
                    loadVideo(target, file.getAbsolutePath(), ftcenter);
                }
                break;
        }

    }

    public static void loadResourceImage(ImageView imageThumvnailView, int vRes, boolean ftcenter) {

        RequestOptions requestOptions = new RequestOptions();
        if (ftcenter) {
            requestOptions.fitCenter();
        } else {
            requestOptions.centerCrop();
        }

        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);


        imageThumvnailView.setTag(R.id.glide_tag_id, vRes);
        GalleryGlide.with(imageThumvnailView.getContext()).load(vRes).apply(requestOptions).into(imageThumvnailView);

    }


    private static void loadEncryptedVideo(ImageView imageThumvnailView, String encryptedPath, boolean ftcenter) {


        RequestOptions requestOptions = new RequestOptions();
        DebugLog.debug(TAG, "loadEncryptImage: path = " + encryptedPath);
        if (ftcenter) {
            requestOptions.fitCenter();
        } else {
            requestOptions.centerCrop();
        }

        EncryptedVideoModel encryVideoLoadModel =
                new EncryptedVideoModel(encryptedPath);


        imageThumvnailView.setTag(R.id.glide_tag_id, encryptedPath);
        Glide.with(imageThumvnailView.getContext()).asBitmap().load(encryVideoLoadModel).apply(requestOptions).into(imageThumvnailView);

    }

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

    public static void loadImage(ImageView imageThumvnailView, String originPath, boolean ftcenter) {


        RequestOptions requestOptions = new RequestOptions();
        DebugLog.debug(TAG, "loadImage: path = " + originPath);
        if (ftcenter) {
            requestOptions.fitCenter();
        } else {
            requestOptions.centerCrop();
        }

        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.skipMemoryCache(true);

        imageThumvnailView.setTag(R.id.glide_tag_id, originPath);
        GalleryGlide.with(imageThumvnailView.getContext()).load(originPath).apply(requestOptions).into(imageThumvnailView);

    }

    public static void loadVideo(final ImageView videoThumvnailView, String originPath, boolean ftcenter) {


        RequestOptions requestOptions = new RequestOptions();
        DebugLog.debug(TAG, "loadVideo: path = " + originPath);
        if (ftcenter) {
            requestOptions.fitCenter();
        } else {
            requestOptions.centerCrop();
        }
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);

        videoThumvnailView.setTag(R.id.glide_tag_id, originPath);
        Uri uri = Uri.fromFile(new File(originPath));
        Glide.with(videoThumvnailView.getContext()).load(uri).apply(requestOptions)
                .into(videoThumvnailView);

    }


}
