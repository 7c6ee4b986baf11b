/*
 * Parcelable record of a media-store image, holding its id, display name, file path and a selected
 * flag.
 */
package com.prironex.photoeditorplus.gallery;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {
    private long id;
    private String displayName;
    private String path;
    private boolean selected;

    public Image(long id, String name, String path, boolean isSelected) {
        this.id = id;
        this.displayName = name;
        this.path = path;
        this.selected = isSelected;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor, which reads them back in the same
     * sequence; the flag travels as one byte.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.displayName);
        dest.writeString(this.path);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected Image(Parcel in) {
        this.id = in.readLong();
        this.displayName = in.readString();
        this.path = in.readString();
        this.selected = in.readByte() != 0;
    }

    /**
     * Parcelable lookup expects this static field; ImageCreator builds instances through the
     * protected constructor.
     */
    public static final Parcelable.Creator<Image> CREATOR = new ImageCreator();

}
