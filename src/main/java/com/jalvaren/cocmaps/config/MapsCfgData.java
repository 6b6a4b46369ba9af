package com.jalvaren.cocmaps.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A map list as the maps host serves it: filePath is the folder URL, thumbnail and original the
 * sub-folders relative to it, and imgArray the images found in both.
 */
public class MapsCfgData implements Parcelable {
	private String filePath;
	private String thumbnail;
	private String original;
	private ArrayList<MapItemData> imgArray;

	public String getFilePath() {
		return filePath;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getOriginal() {
		return original;
	}

	public ArrayList<MapItemData> getImgArray() {
		return imgArray;
	}

	/**
	 * The full-size image at position, relative to getFilePath().
	 */
	public String getBigMapPath(int position) {
		// No separator is added. For example, original "original/" plus image "map1.png" gives
		// "original/map1.png", so original must end with "/". A position outside imgArray throws.
		return original + imgArray.get(position).getImage();
	}

	/**
	 * The thumbnail at position, relative to getFilePath().
	 */
	public String getThumbnailMapPath(int position) {
		// Built the same way as getBigMapPath, from the thumbnail folder instead.
		return thumbnail + imgArray.get(position).getImage();
	}

	/**
	 * The read order must match writeToParcel: filePath, thumbnail, original, then the list.
	 */
	protected MapsCfgData(Parcel in) {
		filePath = in.readString();
		thumbnail = in.readString();
		original = in.readString();
		// A list written as null comes back as null, not as an empty list.
		imgArray = in.createTypedArrayList(MapItemData.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(filePath);
		dest.writeString(thumbnail);
		dest.writeString(original);
		dest.writeTypedList(imgArray);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<MapsCfgData> CREATOR = new Creator<MapsCfgData>() {
		@Override
		public MapsCfgData createFromParcel(Parcel in) {
			return new MapsCfgData(in);
		}

		@Override
		public MapsCfgData[] newArray(int size) {
			return new MapsCfgData[size];
		}
	};
}
