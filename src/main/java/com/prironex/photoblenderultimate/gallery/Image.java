/*
 * Holds one photo's media-store id, display name, file path and selected flag, and writes them to
 * a Parcel. The protected Parcel constructor, reached through ImageCreator, reads the fields back
 * in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.prironex.photoblenderultimate.gallery;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable
{
    public static final Parcelable.Creator<Image> CREATOR = new ImageCreator();
	private long imageId;
	private String displayName;
	private String path;
	private boolean selected;

	public Image(long imageId, String displayName, String path, boolean isSelected)
	{
		this.imageId=imageId;
		this.displayName=displayName;
		this.path=path;
		this.selected=isSelected;
	}
    public String getPath()
    {
        return path;
    }
    @Override
    public int describeContents()
    {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel p, int i)
    {
        p.writeLong(imageId);
        p.writeString(displayName);
        p.writeString(path);
        // The flag is stored as one byte, 1 or 0, and read back as true for any nonzero byte.
        p.writeByte((byte)(selected ? 1 : 0));
    }
    protected Image(Parcel p)
    {
        imageId = p.readLong();
        displayName = p.readString();
        path = p.readString();
        selected = p.readByte() != 0;
    }
}
