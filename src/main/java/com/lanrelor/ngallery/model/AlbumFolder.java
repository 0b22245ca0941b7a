package com.lanrelor.ngallery.model;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

/**
 * An album: its id is the folder's path.
 */
public class AlbumFolder {
    private String id;
    private String name;
    private ArrayList<AlbumFile> albumFiles = new ArrayList<>();
    private int imgCount;
    private int vidCount;

    public static String getDisplayAlbumName(Context context, File folder) {
        return folder.getName();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public File getFile() {
        return new File(id);
    }

    public ArrayList<AlbumFile> getAlbumFiles() {
        return albumFiles;
    }

    public void addAlbumFiles(ArrayList<AlbumFile> files) {
        albumFiles.addAll(files);
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public int getVidCount() {
        return vidCount;
    }

    public void setVidCount(int vidCount) {
        this.vidCount = vidCount;
    }
}
