// Stands in for NiceVideoPlayer's player view: keeps the URL and playing state, renders nothing.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    public String url;
    public TxVideoPlayerController controller;
    public boolean playing;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
    }

    public void l(String url, Map<String, String> headers) {
        this.url = url;
    }

    public void setController(TxVideoPlayerController controller) {
        this.controller = controller;
    }

    public void start() {
        playing = true;
        f_2.a().current = this;
    }

    public boolean b() {
        return false;
    }

    public boolean c() {
        return false;
    }
}
