// Stands in for NiceVideoPlayer's controller: keeps the title, renders nothing.
package com.xiao.nicevideoplayer;

import android.content.Context;

public class TxVideoPlayerController {
    public String title;

    public TxVideoPlayerController(Context context) {
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
