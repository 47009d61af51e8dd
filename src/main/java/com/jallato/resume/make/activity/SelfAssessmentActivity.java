/*
 * Edits the single self-assessment text kept with LitePal. The first stored record, or a new one
 * if none exists, fills the input box. Confirm refuses empty text, otherwise saves or updates that
 * record and, on success, posts a Message with what 8 through the default EventBus and closes the
 * screen. A text watcher marks the input as edited, and back then asks before leaving.
 */
package com.jallato.resume.make.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jallato.resume.make.R;
import com.jallato.resume.make.ViewIds;
import com.jallato.resume.make.banner.BannerActivity;
import com.jallato.resume.make.entity.SelfAssessmentModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;

import org.litepal.LitePal;

public final class SelfAssessmentActivity extends BannerActivity {

    /**
     * Set by the text watcher on any change and not cleared afterwards, so once set every back
     * press shows the dialog.
     */
    private boolean edited;
    private HashMap<Integer, View> views;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_assessment;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle("自我评价");
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                SelfAssessmentActivity.this.onBackPressed();
            }
        });
        SelfAssessmentModel found = LitePal.findFirst(SelfAssessmentModel.class);
        // Final so the click listener can hold it; the same object is saved on each confirm, so
        // after the first save further saves update that row.
        final SelfAssessmentModel model = found != null ? found : new SelfAssessmentModel();

        ((EditText) findCachedView(ViewIds.etInput)).setText(model.content);
        ((TextView) findCachedView(ViewIds.tvConfirm)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                EditText etInput = (EditText) findCachedView(ViewIds.etInput);
                String content = etInput.getText().toString();
                // TextUtils.isEmpty checks only for null or zero length, so text made only of
                // spaces still passes and is saved.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入自我评价");
                } else {
                    model.content = content;
                    // saveOrUpdate reports success as a boolean; the event is posted and the
                    // screen closed only when it returns true.
                    if (model.saveOrUpdate()) {
                        ToastUtils.showShort("保存成功");
                        Message message = new Message();
                        message.what = 8;
                        org.greenrobot.eventbus.EventBus.getDefault().post(message);
                        SelfAssessmentActivity.this.finish();
                    } else {
                        ToastUtils.showShort("保存失败");
                    }
                }
            }
        });
        ((EditText) findCachedView(ViewIds.etInput)).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                edited = true;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.showBanner((FrameLayout) findCachedView(ViewIds.bannerContainer));
    }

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

    // Asks for confirmation before leaving with unsaved edits.
    @Override
    protected void handleBackPressed() {
        if (this.edited) {
            // Cancel only dismisses the dialog and leaves the screen open.
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setMessage("编辑的资料未保存，是否退出？");
            builder.addAction("取消", DismissListener.INSTANCE);
            builder.addAction("确认", new QMUIDialogAction.ActionListener() {
                @Override
                public final void onClick(QMUIDialog dialog, int i) {
                    dialog.dismiss();

                    // Calls the superclass handler directly, skipping this override, so the dialog
                    // is not shown a second time.
                    SelfAssessmentActivity.super.handleBackPressed();
                }
            });
            builder.show();
        } else {
            super.handleBackPressed();
        }
    }
}
