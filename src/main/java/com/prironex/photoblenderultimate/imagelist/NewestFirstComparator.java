/*
 * Orders File objects by last-modified time, most recent first; the stored grid screen reference
 * plays no part in the comparison.
 */
package com.prironex.photoblenderultimate.imagelist;

import java.io.File;
import java.util.Comparator;

class NewestFirstComparator implements Comparator {
    final PhotoGridScreen gridScreen;

    NewestFirstComparator(PhotoGridScreen gridscreen) {
        this.gridScreen=gridscreen;
    }



    public int compare(Object first, Object second) {
        long firstModified = ((File)first).lastModified();
        long secondModified = ((File)second).lastModified();
        int order;
        // The order is descending: times 200 and 100 give -1, so the 200 file sorts first, equal
        // times give 0, and 100 against 200 gives 1.
        if(firstModified > secondModified)
            order = -1;
        else
            order = firstModified >= secondModified ? 0 : 1;
        return order;
    }
}
