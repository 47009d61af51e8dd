// Stands in for NiceVideoPlayer's player manager: instance() is the instance, releaseNiceVideoPlayer() releases the current player.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            // Only clears the flag; the library's release also frees the media player.
            current.playing = false;
            current = null;
        }
    }
}
