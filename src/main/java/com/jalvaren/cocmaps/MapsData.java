/*
 * Plain holder that pairs a map image URL with a download flag kept as a String; it has only
 * getters and setters and no checks.
 */
package com.jalvaren.cocmaps;

public class MapsData
{
    private String imageUrl;
    private String hasDownloaded;

    public String getHasDownloaded()
    {
        return hasDownloaded;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void setHasDownloaded(String hasDownloaded)
    {
        this.hasDownloaded = hasDownloaded;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

}
