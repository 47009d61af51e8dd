/*
 * Immutable description of one media file, as the picker lists it. Equality and hash use only the
 * path, so two models for the same file are equal whatever their flag or duration, and lookups in
 * sets or lists match by path.
 */
package com.jallato.resume.make.entity;

import java.util.Objects;

/**
 * 媒体文件：flag 0 为图片，1 为音频；相同路径即为同一文件
 */
public class MediaModel {
    private final String path;
    private final int flag;
    private final String duration;

    public MediaModel(String path, int flag, String duration) {
        this.path = path;
        this.flag = flag;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getFlag() {
        return flag;
    }

    public String getDuration() {
        return duration;
    }

    @Override
    public boolean equals(Object o) {
        // A null path equals only another null path, through Objects.equals.
        return o instanceof MediaModel && Objects.equals(path, ((MediaModel) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }
}
