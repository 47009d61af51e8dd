/*
 * Interview tip passed between components as a Parcelable. Writing and reading must keep the same
 * four-string order of title, context, imageUrl and videoUrl; changing only one side shifts every
 * field.
 */
package com.jallato.resume.make.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 面试技巧：无视频地址时为图文
 */
public class SkillModel implements Parcelable {
    public String title;
    public String context;
    public String imageUrl;
    public String videoUrl;

    public SkillModel(String title, String context, String imageUrl, String videoUrl) {
        this.title = title;
        this.context = context;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }

    protected SkillModel(Parcel in) {
        // Reads back in the order writeToParcel wrote, because Java evaluates the readString
        // arguments left to right.
        this(in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(context);
        dest.writeString(imageUrl);
        dest.writeString(videoUrl);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<SkillModel> CREATOR = new Creator<SkillModel>() {
        @Override
        public SkillModel createFromParcel(Parcel in) {
            return new SkillModel(in);
        }

        @Override
        public SkillModel[] newArray(int size) {
            // Used by Parcel for arrays; the entries start as null.
            return new SkillModel[size];
        }
    };
}
