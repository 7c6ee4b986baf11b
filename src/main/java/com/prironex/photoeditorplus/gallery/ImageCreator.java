/*
 * Creator for Image parcels: unpacks one Image from a Parcel, or allocates an empty typed array
 * for a batch.
 */
package com.prironex.photoeditorplus.gallery;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel source) {
        return createImage(source);
    }

    public Object[] newArray(int size) {
        return newImageArray(size);
    }

    public Image createImage(Parcel source) {
        return new Image(source);
    }

    public Image[] newImageArray(int size) {
        return new Image[size];
    }
}
