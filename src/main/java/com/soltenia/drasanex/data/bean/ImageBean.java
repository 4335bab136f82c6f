/*
 * Carries one image file path and is Parcelable; writeToParcel and the Parcel constructor write
 * and read that single string in the same order.
 */
package com.soltenia.drasanex.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image picked from the device: its file path.
 */
public class ImageBean implements Parcelable {
    /**
     * Public and mutable, as well as readable through getPath.
     */
    public String path;

    public ImageBean(String path) {
        this.path = path;
    }

    protected ImageBean(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static CREATOR that Parcelable needs to rebuild instances; newArray returns an array
     * whose slots are null.
     */
    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}
