/*
 * Builds Image objects for Image.CREATOR; the raw-typed overrides delegate to typed methods that
 * call the protected Parcel constructor or allocate an Image array of the requested length.
 */
package com.prironex.photoblenderultimate.gallery;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageCreator implements Parcelable.Creator {
    public Image createImage(Parcel p)
    {
        return new Image(p);
    }

    public Image[] newImageArray(int i)
    {
        return new Image[i];
    }

    @Override
    public Object[] newArray(int i)
    {
        return newImageArray(i);
    }
    @Override
    public Object createFromParcel(Parcel p)
    {
        return createImage(p);
    }
}
