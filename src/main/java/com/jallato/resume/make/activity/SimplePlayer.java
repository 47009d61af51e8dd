/*
 * Plays one video whose title and source string arrive as Intent extras, using a native
 * NiceVideoPlayer with a TxVideoPlayerController. The start helper builds that Intent. The three
 * view fields are filled by SimplePlayer_ViewBinding before initPlayer runs. On destroy the player
 * held by NiceVideoPlayerManager is released.
 */
package com.jallato.resume.make.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jallato.resume.make.R;
import com.jallato.resume.make.banner.BannerActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

public class SimplePlayer extends BannerActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * Both extras are strings; rawId goes unchanged into the player's setUp call as its source.
     */
    public static void start(Context context, String title, String rawId) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("rawId", rawId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initView() {
        initPlayer();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the player is stopped while the activity still
        // exists.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void handleBackPressed() {
        // In full screen, back leaves full screen and the screen stays open.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
        } else {
            super.handleBackPressed();
        }
    }

    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");

        topBar.setTitle(title);
        // This top-bar button finishes at once, unlike system back, which goes through
        // handleBackPressed and may only leave full screen.
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.top_bar_left_image).setOnClickListener(this::onBackClicked);

        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        // The second setUp argument is the header map, left null here.
        videoPlayer.setUp(rawId, null);

        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);

        videoPlayer.setController(controller);
        // Playback starts as soon as the screen is built, with no tap needed.
        videoPlayer.start();

        showBanner(bannerView);
    }

    private void onBackClicked(View view) {
        finish();
    }
}
