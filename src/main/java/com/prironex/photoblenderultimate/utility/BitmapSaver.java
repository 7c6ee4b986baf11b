/*
 * Saves bitmaps as full-quality PNG files into a fixed app folder under the external storage root,
 * creating the folder on demand, and returns that folder on request. It can also create a
 * DCIM/CAMERA folder. A save returns true only when writing finishes without an exception.
 */
package com.prironex.photoblenderultimate.utility;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapSaver {
    public static String appFolder="PhotoBlenderUltimate",extension=".png";
    /**
     * Only creates the folder; mkdirs failures are not reported.
     */
    public static void ensureCameraFolder() {
        /* Make sure the Android camera folder exists */
        File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/CAMERA" );
        if(!file.exists()) {
            file.mkdirs();
        }
    }
    /**
     * ".png" is appended, so "blend" becomes PhotoBlenderUltimate/blend.png, replacing any file of
     * that name; exceptions are printed and yield false.
     */
    public static boolean saveToAppFolder(Bitmap b,int w,int h,String name){
        boolean result = false;
        name += extension;
        File folder = new File(Environment.getExternalStorageDirectory() + "/"+appFolder+"/" );
        if(!folder.exists()) {
            folder.mkdirs();
        }
        //projected file
        File file = new File(folder, name);
        try{
            FileOutputStream out = new FileOutputStream(file);
            try {
                //save the image
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                // Runs even if compress or flush throws, so the stream is always closed.
                out.close();
            }
            result = true;
        }
        catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public static File getAppFolder(){
        File folder = new File(Environment.getExternalStorageDirectory() + "/"+appFolder+"/" );
        if(!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

}
