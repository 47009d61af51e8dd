/*
 * Shows interview tips as a horizontal list of video skills and a vertical list of skills, both
 * from WorkExperienceUtil. A tap in either list stores the item in selectedSkill and calls
 * openGate; the onGateOpened hook then opens that skill, as a text page when it has no video URL
 * and in the player otherwise. The two lists share selectedSkill, so the last tap wins.
 */
package com.jallato.resume.make.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallato.resume.make.R;
import com.jallato.resume.make.ViewIds;
import com.jallato.resume.make.activity.SimplePlayer;
import com.jallato.resume.make.activity.SkillActivity;
import com.jallato.resume.make.common.GatedFragment;
import com.jallato.resume.make.entity.SkillModel;
import com.jallato.resume.make.util.WorkExperienceUtil;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class SkillFragment extends GatedFragment {

    /**
     * Set by either list's click and read later in onGateOpened; while it is still null,
     * onGateOpened opens nothing.
     */
    private SkillModel selectedSkill;
    // 已查找过的控件缓存，按控件id存放
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_skill;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) getCachedView(ViewIds.top_bar)).setTitle("面试技巧");
        initVideoList();
        initSkillList();
    }

    // 打开选中的技巧：无视频时进入图文页，否则播放视频
    @Override
    protected void onGateOpened() {
        super.onGateOpened();
        ((QMUITopBarLayout) getCachedView(ViewIds.top_bar)).post(new Runnable() {
            @Override
            public void run() {
                if (selectedSkill != null) {
                    // TextUtils.isEmpty treats null and an empty string alike, so either one sends
                    // the skill to SkillActivity under the extra key "MODEL"; any other value
                    // plays videoUrl with the title.
                    if (TextUtils.isEmpty(selectedSkill.videoUrl)) {
                        Fragment fragment = SkillFragment.this;
                        Pair[] params = {TuplesKt.to("MODEL", selectedSkill)};
                        FragmentActivity activity = fragment.requireActivity();
                        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, SkillActivity.class, params);
                    } else {
                        SimplePlayer.start(getActivity(), selectedSkill.title, selectedSkill.videoUrl);
                    }
                }
            }
        });

    }

    private void initVideoList() {
        BaseQuickAdapter<SkillModel, BaseViewHolder> videoAdapter = new BaseQuickAdapter<SkillModel, BaseViewHolder>(R.layout.item_video_list, WorkExperienceUtil.videoSkills) {
            @Override
            protected void convert(BaseViewHolder helper, SkillModel item) {
                // context is the field BaseFragment sets in onCreateView; the corners are rounded
                // by 10 dp converted to pixels for the screen density.
                Glide.with(context)
                        .load(item.imageUrl)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(ConvertUtils.dp2px(10.0F))))
                        .into((ImageView) helper.getView(R.id.iv_image));
                helper.setText(R.id.tv_title, item.title);
            }
        };
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                selectedSkill = videoAdapter.getItem(position);
                // selectedSkill is set first so that onGateOpened finds the tapped item.
                openGate();
            }
        });
        ((RecyclerView) getCachedView(ViewIds.recycler_view_video)).setAdapter(videoAdapter);
        ((RecyclerView) getCachedView(ViewIds.recycler_view_video)).setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) getCachedView(ViewIds.recycler_view_video)).setHasFixedSize(true);

    }

    private void initSkillList() {
        // Same flow as the video list: the tapped row's SkillModel becomes selectedSkill before
        // openGate.
        SkillAdapter adapter = new SkillAdapter(R.layout.item_skill_list, WorkExperienceUtil.getSkills());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> clickedAdapter, View view, int position) {
                selectedSkill = adapter.getItem(position);
                openGate();
            }
        });
        ((RecyclerView) getCachedView(ViewIds.recycler_view_skill)).setAdapter(adapter);
        ((RecyclerView) getCachedView(ViewIds.recycler_view_skill)).setLayoutManager(new LinearLayoutManager(context));
        ((RecyclerView) getCachedView(ViewIds.recycler_view_skill)).setHasFixedSize(true);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is gone keeps views of the destroyed tree from being handed out
        // once the view is recreated.
        clearFindViewCache();
    }

    public void clearFindViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Same per-id cache as in MineFragment: it returns null when there is no view, and an id that
     * is not found is looked up again on each call.
     */
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
