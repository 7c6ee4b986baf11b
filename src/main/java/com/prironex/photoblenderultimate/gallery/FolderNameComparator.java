package com.prironex.photoblenderultimate.gallery;

import java.util.Comparator;

/**
 * Raw Comparator used to order folders by name; the screen reference is kept but not read.
 */
class FolderNameComparator implements Comparator {
    final PickerScreen screen;

    FolderNameComparator(PickerScreen paramPickerScreen) {
        this.screen = paramPickerScreen;
    }

    @Override
    public int compare(Object paramObject1, Object paramObject2) {
        ImageFolder localFolderVO1 = (ImageFolder) paramObject1;
        ImageFolder localFolderVO2 = (ImageFolder) paramObject2;
        return compareFolders(localFolderVO1, localFolderVO2);
    }

    public int compareFolders(ImageFolder paramFolderVO1,
                              ImageFolder paramFolderVO2) {
        // Case-sensitive natural String order, so uppercase names sort before lowercase ones. A
        // null folder name throws here.
        return paramFolderVO1.getName().compareTo(paramFolderVO2.getName());
    }
}
