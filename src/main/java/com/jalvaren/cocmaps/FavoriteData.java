/*
 * Holds one favorite map as a base path plus the original and thumbnail image names, the three
 * values the favorites table stores per row. It is built either from a provider cursor or from
 * BigMapActivity's current map. getContentValues maps the fields back to the path, original and
 * thumbnail columns.
 */
package com.jalvaren.cocmaps;

import android.content.ContentValues;
import android.database.Cursor;

public class FavoriteData {
	private String path;
	private String orgImage;
	private String thumbnail;

	/**
	 * Reads by position, so the query's projection must put path, original and thumbnail at
	 * columns 0, 1 and 2.
	 */
	public FavoriteData(Cursor c){
		this.path = c.getString(0);
		this.orgImage = c.getString(1);
		this.thumbnail = c.getString(2);
	}

	public FavoriteData(String path, String orgImage, String thumbnail){
		this.path = path;
		this.orgImage = orgImage;
		this.thumbnail = thumbnail;
	}

	public ContentValues getContentValues(){
		ContentValues cv = new ContentValues();
		cv.put("path", path);
		cv.put("original", orgImage);
		cv.put("thumbnail", thumbnail);
		return cv;
	}

	public String getOrgImage(){return orgImage;}

	public String getPath(){return path;}

	public String getThumbnail() {return thumbnail;}

	public void setOrgImage(String orgImage) {
		this.orgImage = orgImage;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail;}

	@Override
	public String toString() {
		return "FavoriteData{" +
				"path='" + path + '\'' +
				", orgImage='" + orgImage + '\'' +
				", thumbnail='" + thumbnail + '\'' +
				'}';
	}
}
