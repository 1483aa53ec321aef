/*
 * Carries one album image link and is Parcelable, so the image can travel in an Intent or Bundle.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 活动相册图片
 */
public class ActivityImageBean implements Parcelable {
    private String url;

    public String getUrl() {
        return url;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; a new field has to be added to
     * both or the parcel is read out of step.
     */
    protected ActivityImageBean(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<ActivityImageBean> CREATOR = new Creator<ActivityImageBean>() {
        @Override
        public ActivityImageBean createFromParcel(Parcel in) {
            return new ActivityImageBean(in);
        }

        @Override
        public ActivityImageBean[] newArray(int size) {
            return new ActivityImageBean[size];
        }
    };
}
