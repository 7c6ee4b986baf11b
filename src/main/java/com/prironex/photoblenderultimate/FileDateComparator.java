/*
 * Orders files newest first by File.lastModified(): a later time sorts before an earlier one, and
 * equal times compare as 0. compare does not read the stored activity.
 */
package com.prironex.photoblenderultimate;

import java.io.File;
import java.util.Comparator;

class FileDateComparator implements Comparator<File>
{
    final Photo_Paste_Activity activity;

    FileDateComparator(Photo_Paste_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public int compare(File first, File second)
    {
        if (first.lastModified() > second.lastModified())
        {
            return -1;
        }
        else if (first.lastModified() < second.lastModified())
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }

}
