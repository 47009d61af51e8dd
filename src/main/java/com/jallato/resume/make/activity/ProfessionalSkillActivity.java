/*
 * Lets the user edit and save one professional-skill text, stored as the first
 * ProfessionalSkillModel row through LitePal. initView loads that row or a fresh model and fills
 * the input. It also wires the save button, an edit watcher and the banner. Saving rejects empty
 * text, writes the same model back, posts an EventBus message and closes the screen. Back
 * navigation goes through handleBackPressed, which asks for confirmation only once the text has
 * been edited.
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
import com.jallato.resume.make.entity.ProfessionalSkillModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.HashMap;

import org.litepal.LitePal;

public final class ProfessionalSkillActivity extends BannerActivity {

    // Set once the input is edited; leaving then asks for confirmation.
    private boolean modified;

    // Views already looked up, by id.
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_professional_skill;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) getView(ViewIds.topbar)).setTitle("专业技能");
        ((QMUITopBarLayout) getView(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });

        ProfessionalSkillModel found = LitePal.findFirst(ProfessionalSkillModel.class);
        // Reusing the found instance lets saveOrUpdate update its existing row rather than insert
        // a second one, and the save listener captures this same object.
        final ProfessionalSkillModel model = found != null ? found : new ProfessionalSkillModel();
        ((EditText) getView(ViewIds.et_input)).setText(model.content);
        ((TextView) getView(ViewIds.tv_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                EditText et_input = (EditText) getView(ViewIds.et_input);
                final String content = et_input.getText().toString();
                // Empty input shows a toast and leaves the screen open without saving.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请描述专业特长");
                    return;
                }
                model.content = content;
                if (model.saveOrUpdate()) {
                    ToastUtils.showShort("保存成功");
                    // The message carries only what = 5. It is posted on the default EventBus only
                    // after a successful save, before the activity finishes.
                    Message message = new Message();
                    message.what = 5;
                    org.greenrobot.eventbus.EventBus.getDefault().post(message);
                    finish();
                } else {
                    // On a failed save the screen stays open with the typed text intact.
                    ToastUtils.showShort("保存失败");
                }
            }
        });
        ((EditText) getView(ViewIds.et_input)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                modified = true;
            }
        });
        showBanner((FrameLayout) getView(ViewIds.fl_container));
    }

    /**
     * Finds each id with findViewById once and then serves it from the map; a null result is
     * stored too, but it reads back as null, so it is looked up again.
     */
    public View getView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void handleBackPressed() {
        // Without edits, back proceeds at once; otherwise a dialog offers cancel, which only
        // dismisses, or confirm.
        if(modified){
            new QMUIDialog.MessageDialogBuilder(activity)
                    .setMessage("编辑的资料未保存，是否退出？")
                    .addAction("取消", DismissListener.INSTANCE)
                    .addAction("确认", new QMUIDialogAction.ActionListener(){

                        @Override
                        public final void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // Calls the superclass directly, since calling this override would
                            // show the dialog again.
                            ProfessionalSkillActivity.super.handleBackPressed();
                        }
                    })
                    .show();
        } else{
            super.handleBackPressed();
        }
    }
}
