/*
 * Builds the account page: initData sets the title, subscribes to EventBus, shows the user name,
 * and wires the name text, the VIP icon and a five-row icon list to their screens. Screens that
 * need an account open RegisterActivity instead when UserManager reports no login. Views are found
 * through getCachedView, which remembers findViewById results per id and is cleared in
 * onDestroyView so a recreated view tree is looked up afresh.
 */
package com.jallato.resume.make.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallato.resume.make.R;
import com.jallato.resume.make.ViewIds;
import com.jallato.resume.make.activity.AboutUsActivity;
import com.jallato.resume.make.activity.FeedbackActivity;
import com.jallato.resume.make.activity.PrivacyActivity;
import com.jallato.resume.make.adapter.MineIconAdapter;
import com.jallato.resume.make.base.BaseFragment;
import com.jallato.resume.make.loginAndVip.model.User;
import com.jallato.resume.make.loginAndVip.model.UserEvent;
import com.jallato.resume.make.loginAndVip.ui.RegisterActivity;
import com.jallato.resume.make.loginAndVip.ui.UserActivity;
import com.jallato.resume.make.loginAndVip.ui.VipActivity;
import com.jallato.resume.make.manager.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：我的界面
 */
public final class MineFragment extends BaseFragment {
    // 已查找过的控件缓存，按控件id存放
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.login_fragment_mine;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) getCachedView(ViewIds.top_bar)).setTitle("我的");
        // Registered here and removed in BaseFragment.onDestroy, so the name refreshes on each
        // UserEvent while the fragment has its view.
        registerEventBus();
        //用户名
        refreshUserName();
        ((TextView) getCachedView(ViewIds.tv_personal)).setOnClickListener(view -> jumpToUser());
        //会员
        ((ImageView) getCachedView(ViewIds.iv_vip)).setOnClickListener(view -> jumpToVip());
        //rv数据源
        List<Integer> rvData = new ArrayList<>(Arrays.asList(
                R.mipmap.login_mine_personal,
                R.mipmap.icon_set_feedback,
                R.mipmap.icon_set_about_us,
                R.mipmap.icon_set_privacy_policy,
                R.mipmap.icon_set_user_agreement
        ));
        //设置适配器
        BaseQuickAdapter<Integer, BaseViewHolder> adapter = new MineIconAdapter(rvData);
        // The switch index follows the order of rvData above, so adding or reordering icons means
        // changing both together; a position outside 0 to 4 does nothing.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                switch (position) {
                    case 0://用户信息
                        jumpToUser();
                        break;
                    case 1://意见反馈
                        // Anko's helper starts the activity with an empty Pair array, so the
                        // intent carries no extras.
                        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireActivity(), FeedbackActivity.class, new Pair[0]);
                        break;
                    case 2://关于我们
                        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireActivity(), AboutUsActivity.class, new Pair[0]);
                        break;
                    case 3://隐私政策
                        // Positions 3 and 4 open the same activity and differ only in the int
                        // passed, 0 or 1.
                        PrivacyActivity.Companion.start(getContext(), 0);
                        break;
                    case 4://用户协议
                        PrivacyActivity.Companion.start(getContext(), 1);
                        break;
                }
            }
        });
        ((RecyclerView) getCachedView(ViewIds.recycler_mine)).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) getCachedView(ViewIds.recycler_mine)).setAdapter(adapter);
    }

    /*用户名*/
    private void refreshUserName() {
        // When logged in, a loginType of "1" shows the username and any other value, null
        // included, shows the nickname; otherwise the text prompts to log in or register.
        if (UserManager.getInstance().isLogin()) {
            User user = UserManager.getInstance().getUser();
            if ("1".equals(user.getLoginType())) {
                ((TextView) getCachedView(ViewIds.tv_personal)).setText(user.getUsername());
            } else {
                ((TextView) getCachedView(ViewIds.tv_personal)).setText(user.getNickName());
            }
        } else {
            ((TextView) getCachedView(ViewIds.tv_personal)).setText("登录/注册");
        }
    }

    /*跳转到用户中心*/
    private void jumpToUser() {
        // Logged-in users go to UserActivity; others go to RegisterActivity with false, where
        // jumpToVip passes true.
        if (UserManager.getInstance().isLogin()) {
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireActivity(), UserActivity.class, new Pair[0]);
        } else {
            RegisterActivity.Companion.start(getContext(), false);
        }
    }

    /*跳转到会员界面*/
    private void jumpToVip() {
        // Same pattern as jumpToUser, but it reaches VipActivity and passes true to
        // RegisterActivity.
        if (UserManager.getInstance().isLogin()) {
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireActivity(), VipActivity.class, new Pair[0]);
        } else {
            RegisterActivity.Companion.start(getContext(), true);
        }
    }

    /**
     * Runs on the main thread because it updates the TextView; there is nothing to update while
     * the fragment has no view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doEventMessage(UserEvent userEvent) {
        if (getView() != null) {
            refreshUserName();
        }
    }

    public void clearFindViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Looks each id up once and reuses the result: the first getCachedView(ViewIds.tv_personal)
     * calls findViewById and stores the view, and later calls read the map. Returns null while the
     * fragment has no view; an id that is not found is stored as null, so it is searched again on
     * each call.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared once the view is destroyed so the map holds no views from the old tree, which
        // would otherwise be returned after the view is recreated.
        clearFindViewCache();
    }

}
