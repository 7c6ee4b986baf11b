package com.prironex.photoblenderultimate;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first by lastModified.
 */
class FileDateComparator implements Comparator
{
    final Photo_Paste_Activity activity;

    FileDateComparator(Photo_Paste_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public int compare(Object arg0, Object arg1)
    {
        if ((((File) arg0).lastModified() > ((File) arg1).lastModified()))
        {
            return -1;
        }
        else if ((((File) arg0).lastModified() < ((File) arg1).lastModified()))
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }

}
