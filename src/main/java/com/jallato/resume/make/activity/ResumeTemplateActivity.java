/*
 * Lets the user pick a resume template from a two-column grid of thumbnails. Tapping a thumbnail
 * records its position and shows the full-size image at the same position in a scrollable preview.
 * Confirm posts a Message with what 9, the position and the full-size image id through the default
 * EventBus, then closes the screen. Back first hides the preview if it is showing. The thumbnail
 * and full-size lists are matched by position, so both must keep the same length and order.
 */
package com.jallato.resume.make.activity;

import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallato.resume.make.R;
import com.jallato.resume.make.ViewIds;
import com.jallato.resume.make.banner.BannerActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;

public final class ResumeTemplateActivity extends BannerActivity {

    /**
     * Stays -1 until a thumbnail is tapped; confirm reads it both as arg1 and as the index into
     * the full-size list.
     */
    private int selectedPosition = -1;
    /**
     * View cache keyed by view id, created on first use by findCachedView.
     */
    private HashMap<Integer, View> views;

    /**
     * Full-size template images, one per thumbnail: index i here pairs with index i in
     * buildSmallTemplateIds. A new list is built on every call.
     */
    private final ArrayList<Integer> buildTemplateIds() {
        return CollectionsKt.arrayListOf(R.mipmap.da01,
                R.mipmap.da02,
                R.mipmap.da03,
                R.mipmap.da04,
                R.mipmap.da05,
                R.mipmap.da06,
                R.mipmap.da07,
                R.mipmap.da08,
                R.mipmap.da09,
                R.mipmap.da10);
    }

    private final ArrayList<Integer> buildSmallTemplateIds() {
        return CollectionsKt.arrayListOf(R.mipmap.xiao01,
                R.mipmap.xiao02,
                R.mipmap.xiao03,
                R.mipmap.xiao04,
                R.mipmap.xiao05,
                R.mipmap.xiao06,
                R.mipmap.xiao07,
                R.mipmap.xiao08,
                R.mipmap.xiao09,
                R.mipmap.xiao10);
    }

    /**
     * Binds the thumbnail ids as grid items; the click listener links the grid to the preview and
     * to the confirm step.
     */
    private final void initRecyclerView() {
        BaseQuickAdapter<Integer, BaseViewHolder> adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(
                R.layout.item_resume_template,
                buildSmallTemplateIds()) {
            protected void convertItem(BaseViewHolder baseViewHolder, int i) {
                // Each item is just a drawable id, shown directly in the item's iv_item image.
                baseViewHolder.setImageResource(R.id.iv_item, i);
            }

            @Override
            public void convert(BaseViewHolder baseViewHolder, Integer num) {
                this.convertItem(baseViewHolder, num.intValue());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                // Saved so the confirm button can send the same position later.
                selectedPosition = pos;
                NestedScrollView svLayout = (NestedScrollView) findCachedView(ViewIds.svLayout);
                svLayout.setVisibility(View.VISIBLE);
                ImageView preview = (ImageView) findCachedView(ViewIds.ivPreview);
                // The position from the grid indexes the full-size list, so tapping the third
                // thumbnail shows R.mipmap.da03.
                preview.setImageResource(buildTemplateIds().get(pos));
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
        // Two columns, so the ten thumbnails fill five rows.
        recyclerView.setLayoutManager(new GridLayoutManager(ResumeTemplateActivity.this.context, 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_template;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle("添加简历模板");
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ResumeTemplateActivity.this.onBackPressed();
            }
        });
        this.initRecyclerView();
        ((TextView) findCachedView(ViewIds.tvConfirm)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Message message = new Message();
                message.what = 9;
                message.arg1 = selectedPosition;
                // For example, after tapping the third thumbnail, arg1 is 2 and arg2 is
                // R.mipmap.da03.
                message.arg2 = buildTemplateIds().get(selectedPosition);
                org.greenrobot.eventbus.EventBus.getDefault().post(message);
                ResumeTemplateActivity.this.finish();
            }
        });
        this.showBanner((FrameLayout) findCachedView(ViewIds.bannerContainer));
    }

    /**
     * The first lookup of an id calls findViewById and stores the result; later calls return the
     * stored view. A null result is stored too, and because get then yields null, that id is
     * looked up again on the next call.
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

    // Closes the template preview first, if it is showing.
    @Override
    protected void handleBackPressed() {
        NestedScrollView svLayout = (NestedScrollView) findCachedView(ViewIds.svLayout);
        // A visible preview counts as an open layer that back closes before the screen itself.
        if (svLayout.getVisibility() == View.VISIBLE) {
            svLayout.setVisibility(View.GONE);
        } else {
            super.handleBackPressed();
        }
    }
}
