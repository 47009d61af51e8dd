/*
 * Shows one skill entry handed over as the Parcelable extra "MODEL": its title goes to the top bar
 * and its text to tvContext, followed by the banner. Without that extra it shows an error toast
 * and closes before any of these are set. Views are found through the same lazy id cache used by
 * the other screens.
 */
package com.jallato.resume.make.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jallato.resume.make.R;
import com.jallato.resume.make.ViewIds;
import com.jallato.resume.make.banner.BannerActivity;
import com.jallato.resume.make.entity.SkillModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class SkillActivity extends BannerActivity {

    private HashMap<Integer, View> views;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skill;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Top-bar back closes directly, with no extra handling.
                finish();
            }
        });
        SkillModel model = getIntent().getParcelableExtra("MODEL");
        // finish only schedules the close, so the else branch is what keeps the title, text and
        // banner from being set for a missing model.
        if (model == null) {
            ToastUtils.showShort("数据有误");
            finish();
        } else {
            ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle(model.title);
            TextView tvContext = (TextView) findCachedView(ViewIds.tvContext);
            tvContext.setText(model.context);
            this.showBanner((FrameLayout) findCachedView(ViewIds.bannerContainer));
        }
    }

    /**
     * Looks up each id with findViewById once and returns the stored view afterwards; a null
     * result is looked up again next time.
     */
    public View findCachedView(int id) {
        if (views == null){
            views = new HashMap<>();
        }

        View view = views.get(id);
        if (view == null) {
            view = findViewById(id);
            views.put(id, view);
        }

        return view;
    }
}
