/*
 * Plain holder for one promoted app's icon URI, display name and link, filled from a JSON entry
 * whose field names are the KEY_ constants.
 */
package com.prironex.photoblenderultimate.topadds;

public class TopAppItem {
	
	private String icon;
	private String name;
	private String link;
	
	public static String KEY_ICON = "app_icon";
	public static String KEY_NAME = "app_name";
	public static String KEY_LINK = "app_link";
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
}
