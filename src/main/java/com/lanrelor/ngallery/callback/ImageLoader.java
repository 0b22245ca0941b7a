/*
 * Callbacks a caller supplies to load a drawable resource, an AlbumFile or a file path into an
 * ImageView at a given width and height.
 */
package com.lanrelor.ngallery.callback;

import android.widget.ImageView;

import com.lanrelor.ngallery.model.AlbumFile;

public interface ImageLoader {

    /**
     * 从资源加载图片
     */
    void loadResourceImage(ImageView target, int resId, int width, int height);

    /**
     * 加载相册文件
     */
    void loadAlbumImage(ImageView target, AlbumFile file, int width, int height);

    /**
     * 从路径加载图片
     */
    void loadPathImage(ImageView target, String path, int width, int height);

}
