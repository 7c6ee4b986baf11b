/*
 * Plain holder for one background category's name, icon address and link, where the link is the
 * JSON address the backgrounds screen fetches. The *_KEY constants hold field-name strings, while
 * the category loader reads its fields with TopAppItem's keys.
 */
package com.prironex.photoblenderultimate.bglist;

public class CategoryItem {

    public static String NAME_KEY = "app_name";
    public static String ICON_KEY = "app_icon";
    public static String LINK_KEY = "app_link";

    private String name;
    private String icon;
    private String link;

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
