/*
 * Binds each integer in the list as an image resource into the row's iv_item view, so list order
 * is exactly the row order.
 */
package com.jallato.resume.make.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallato.resume.make.R;

import java.util.List;

/**
 * 我的界面rv适配器
 */
public class MineIconAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public MineIconAdapter(List<Integer> list) {
        super(R.layout.login_item_mine, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);

    }
}
