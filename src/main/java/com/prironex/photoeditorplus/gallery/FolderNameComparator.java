/*
 * Orders folders by name with String.compareTo, which is case-sensitive: names starting with an
 * ASCII capital sort before lowercase ones, and the empty-named folder sorts first.
 */
package com.prironex.photoeditorplus.gallery;

import java.util.Comparator;

class FolderNameComparator implements Comparator {
    final PickerScreen screen;

    FolderNameComparator(PickerScreen screen) {
        this.screen = screen;
    }

    public int compare(Object objectA, Object objectB) {
        return compareByName((ImageFolder) objectA, (ImageFolder) objectB);
    }

    public int compareByName(ImageFolder folderA, ImageFolder folderB) {
        return folderA.getFolderName().compareTo(folderB.getFolderName());
    }
}
