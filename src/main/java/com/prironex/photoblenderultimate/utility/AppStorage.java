/*
 * Writes bitmaps as full-quality PNG files to external storage, either into a fixed folder under
 * the storage root or to a path the caller gives, and returns that folder on request.
 * lastSavedPath is shared static state that records the target of the latest folder save. Each
 * save returns true only when the stream opens, compresses and closes without an exception; any
 * exception is printed and reported as false.
 */
package com.prironex.photoblenderultimate.utility;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class AppStorage {
    public static String cropFolder="CroppedPhoto",extension=".png";
    public static String lastSavedPath;
    public static String selectedData;
    /**
     * The extension is appended to name, so "photo1" becomes CroppedPhoto/photo1.png, and
     * FileOutputStream overwrites an existing file of that name; the mkdirs result is unchecked,
     * so a folder that can't be created shows up as an exception when the stream opens.
     */
    public static boolean saveToCropFolder(Bitmap bitmap,int w,int h,String name){
        boolean result = false;
        name += extension;
        File folder = new File(Environment.getExternalStorageDirectory() + "/"+cropFolder+"/" );
        if(!folder.exists()) {
            folder.mkdirs();
        }
        //projected file
        File file = new File(folder, name);
        // Set before the write is tried, so it holds the path even when the save fails.
        lastSavedPath=file.getAbsolutePath();
        try{
            FileOutputStream out = new FileOutputStream(file);
            try {
                //save the image
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                // Closing in finally releases the file even if compress or flush throws; that
                // exception then reaches the outer catch.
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

    /**
     * path is used as given: no extension is added and no parent folder is created.
     */
    public static boolean saveToPath(Bitmap b,int w,int h,String path){
        boolean result = false;
        File file=new File(path);
        try{
            FileOutputStream out = new FileOutputStream(file);
            try {
                //save the image
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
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

    /**
     * Builds the same path as saveToCropFolder and creates the folder on first use.
     */
    public static File getCropFolder(){
        File folder = new File(Environment.getExternalStorageDirectory() + "/"+cropFolder+"/" );
        if(!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }
}
