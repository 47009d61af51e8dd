// Stands in for NiceVideoPlayer's player view: keeps the URL and playing state, renders nothing.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_NATIVE = 222;

    public String url;
    public TxVideoPlayerController controller;
    public boolean playing;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
    }

    public void setController(TxVideoPlayerController controller) {
        this.controller = controller;
    }

    public void start() {
        playing = true;
        NiceVideoPlayerManager.instance().current = this;
    }

    /**
     * Fixed false here; the library reports whether the player is in full-screen mode.
     */
    public boolean isFullScreen() {
        return false;
    }

    public boolean exitFullScreen() {
        return false;
    }
}
