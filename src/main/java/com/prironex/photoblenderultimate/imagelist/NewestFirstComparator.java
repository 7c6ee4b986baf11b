package com.prironex.photoblenderultimate.imagelist;

import java.io.File;
import java.util.Comparator;

class NewestFirstComparator implements Comparator {
    final PhotoGridScreen gridScreen;

    NewestFirstComparator(PhotoGridScreen gridscreen) {
        this.gridScreen=gridscreen;
    }



    public int compare(Object obj, Object obj1) {
        long l = ((File)obj).lastModified();
        long l1 = ((File)obj1).lastModified();
        byte byte0;
        if(l > l1)
            byte0 = -1;
        else
            byte0 = (byte)(l >= l1 ? 0 : 1);
        return byte0;
    }
}
