package com.lanrelor.ngallery.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * A photo or video of an album (hidden or on the device). Media type 1 is an image, 2 a video.
 */
public class AlbumFile implements Parcelable {
    private String path;
    private String name;
    private String title;
    private String bucketName;
    private int mediaType;
    private long modifyDate;
    private float latitude;
    private float longitude;
    private long size;
    private int rotation;
    private boolean encrypted;
    private boolean checked;

    public AlbumFile() {
    }

    public AlbumFile(File file) {
        setPath(file);
        name = file.getName();
        bucketName = file.getParentFile() == null ? null : file.getParentFile().getName();
        modifyDate = file.lastModified();
        size = file.length();
    }

    protected AlbumFile(Parcel in) {
        path = in.readString();
        name = in.readString();
        title = in.readString();
        bucketName = in.readString();
        mediaType = in.readInt();
        modifyDate = in.readLong();
        latitude = in.readFloat();
        longitude = in.readFloat();
        size = in.readLong();
        rotation = in.readInt();
        encrypted = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(bucketName);
        dest.writeInt(mediaType);
        dest.writeLong(modifyDate);
        dest.writeFloat(latitude);
        dest.writeFloat(longitude);
        dest.writeLong(size);
        dest.writeInt(rotation);
        dest.writeByte((byte) (encrypted ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlbumFile> CREATOR = new Creator<AlbumFile>() {
        @Override
        public AlbumFile createFromParcel(Parcel in) {
            return new AlbumFile(in);
        }

        @Override
        public AlbumFile[] newArray(int size) {
            return new AlbumFile[size];
        }
    };

    public String getAbsolutePath() {
        return path;
    }

    public void setPath(File file) {
        this.path = file.getAbsolutePath();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getRotation() {
        return rotation;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AlbumFile && path != null && path.equals(((AlbumFile) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
