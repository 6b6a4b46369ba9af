package com.jalvaren.cocmaps.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One map of a list: the image's file name inside the list's thumbnail and original folders.
 */
public class MapItemData implements Parcelable {
	private String image;

	public String getImage() {
		return image;
	}

	/**
	 * Reads the fields in the order writeToParcel writes them, so a new field must be added at the
	 * same position in both.
	 */
	protected MapItemData(Parcel in) {
		image = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(image);
	}

	@Override
	public int describeContents() {
		// 0: the parcel carries no file descriptors.
		return 0;
	}

	public static final Creator<MapItemData> CREATOR = new Creator<MapItemData>() {
		@Override
		public MapItemData createFromParcel(Parcel in) {
			return new MapItemData(in);
		}

		@Override
		public MapItemData[] newArray(int size) {
			return new MapItemData[size];
		}
	};
}
