package com.prironex.photoblenderultimate;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Initialises the image loader once for the whole app: the pickers, the background screens and
 * the top apps all display images through ImageLoader.getInstance().
 */
public class PhotoBlenderApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
