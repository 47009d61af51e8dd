/*
 * Binds each SkillModel's title and context into the row's tv_title and tv_context; the caller
 * picks the row layout, and the package-private constructor keeps creation inside this package.
 */
package com.jallato.resume.make.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallato.resume.make.R;
import com.jallato.resume.make.entity.SkillModel;

import java.util.List;

public final class SkillAdapter extends BaseQuickAdapter<SkillModel, BaseViewHolder> {
    SkillAdapter(int layoutResId, List list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillModel item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_context, item.context);
    }
}
