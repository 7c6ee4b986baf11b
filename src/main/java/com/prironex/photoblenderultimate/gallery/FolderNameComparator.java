/*
 * Orders ImageFolder objects by name using case-sensitive String.compareTo, so PickerScreen can
 * sort its folder list; the raw Comparator casts both arguments, so anything but an ImageFolder
 * throws ClassCastException.
 */
package com.prironex.photoblenderultimate.gallery;

import java.util.Comparator;

class FolderNameComparator implements Comparator {
    final PickerScreen screen;

    FolderNameComparator(PickerScreen screen) {
        this.screen = screen;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareFolders((ImageFolder) first, (ImageFolder) second);
    }

    public int compareFolders(ImageFolder first,
                              ImageFolder second) {
        return first.getName().compareTo(second.getName());
    }
}
