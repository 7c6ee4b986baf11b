/*
 * Holds one background image address, read from the JSON field named by LINK_KEY.
 */
package com.prironex.photoblenderultimate.bglist;

public class BackgroundItem {

    public static String LINK_KEY = "app_link";

    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
