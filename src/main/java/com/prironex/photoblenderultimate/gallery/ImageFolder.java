/*
 * Groups the images that share one bucket name; getImages returns the live list, and PickerScreen
 * adds photos to it directly.
 */
package com.prironex.photoblenderultimate.gallery;

import java.util.ArrayList;

public class ImageFolder
{
	private ArrayList<Image> images;
	private String name;
	
	public ImageFolder(String name)
	{
		this.name=name;
		this.images = new ArrayList<Image>();
	}

	public String getName()
	{
		return name;
	}
	
	public ArrayList<Image> getImages()
	{
		return images;
	}
	
}
