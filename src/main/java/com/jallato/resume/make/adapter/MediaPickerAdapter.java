/*
 * Shows a list of media items with a checkbox each and tracks which ones the user has picked. The
 * adapter listens to its own item clicks: a tap toggles the item in selectedItems, and convert
 * redraws the checkbox from that list, so the list alone decides checked state. selectionLimit
 * caps the picks, and a listener is told when a tap is refused.
 */
package com.jallato.resume.make.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallato.resume.make.R;
import com.jallato.resume.make.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.ArrayList;
import java.util.List;

public class MediaPickerAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> implements OnItemClickListener {
    private final ArrayList<MediaModel> selectedItems = new ArrayList<>();
    private final int selectionLimit;
    private SelectionLimitListener selectionLimitListener;

    public MediaPickerAdapter(List<MediaModel> data, int selectionLimit) {
        super(R.layout.item_picker_media, data);
        this.setOnItemClickListener(this);
        this.selectionLimit = selectionLimit;
    }

    /**
     * Starts with the given items checked; selected must not be null, and items are later matched
     * by equals through contains.
     */
    public MediaPickerAdapter(List<MediaModel> data, int selectionLimit, ArrayList<MediaModel> selected) {
        super(R.layout.item_picker_media, data);
        this.setOnItemClickListener(this);
        this.selectionLimit = selectionLimit;
        selectedItems.clear();
        selectedItems.addAll(selected);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        QMUIRadiusImageView2 img = helper.getView(R.id.qiv2_item);
        //如果是音频，加载音频图片
        if (item.getFlag() == 1) {
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            img.setImageResource(R.drawable.icon_audio);
        } else {
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(item.getPath()).into(img);
        }
        //勾选
        CheckBox cb = helper.getView(R.id.cb_item);
        cb.clearFocus();
        // Rows reuse views, so the check state is set on every bind rather than left over from a
        // previous item.
        cb.setChecked(selectedItems.contains(item));

        TextView tv = helper.getView(R.id.tv_item);
        // Flag 0 hides the duration text and any other flag shows it, while only flag 1 swaps the
        // thumbnail for the audio icon.
        if (item.getFlag() == 0) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(item.getDuration());
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter what convert shows as
     * checked.
     */
    public ArrayList<MediaModel> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectionLimitListener(SelectionLimitListener listener) {
        this.selectionLimitListener = listener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MediaModel item = this.getItem(position);
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            // With limit 1, A selected and B tapped, A is cleared and its row redrawn unchecked,
            // then B is added below. With limit 3 and three picks, a fourth tap only calls the
            // listener. With limit 0 every tap on an unselected item is refused.
            if (selectionLimit == 1 && selectedItems.size() == selectionLimit) {
                // Only one item can be selected: replace the previous selection
                int oldIndex = getItemPosition(selectedItems.get(0));
                selectedItems.clear();
                notifyItemChanged(oldIndex);
            } else if (selectedItems.size() == selectionLimit) {
                // Notify the listener that the selection limit has been reached
                if (selectionLimitListener != null) {
                    selectionLimitListener.onLimitReached();
                }
                return;
            }
            selectedItems.add(item);
        }
        notifyItemChanged(position);
    }

    public interface SelectionLimitListener {
        void onLimitReached();
    }
}
