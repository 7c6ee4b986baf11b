/*
 * A named group of images. The list is returned directly, and PickerScreen fills it while scanning
 * the media store.
 */
package com.prironex.photoeditorplus.gallery;

import java.util.ArrayList;

public class ImageFolder {
    private String folderName;
    private ArrayList<Image> images;

    public ImageFolder(String name) {
        this.folderName = name;
        this.images = new ArrayList<Image>();
    }

    public String getFolderName() {
        return folderName;
    }

    public ArrayList<Image> getImages() {
        return images;
    }
}
