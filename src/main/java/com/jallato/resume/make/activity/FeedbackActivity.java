/*
 * Collects free-text feedback and hands it to FeedbackServer.send, then closes. An empty box shows
 * a prompt and keeps the screen open.
 */
package com.jallato.resume.make.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.jallato.resume.make.R;
import com.jallato.resume.make.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import standin.FeedbackServer;

/**
 * 意见反馈
 */
public final class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(view -> {
            String content = ((EditText) findViewById(R.id.et_feedback)).getText().toString();
            // TextUtils.isEmpty treats only a zero-length string as empty, so input made only of
            // spaces is still sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入反馈内容");
            } else {
                FeedbackServer.send(content);
                // The confirmation is shown as soon as send returns. Nothing here waits for a
                // reply.
                ToastUtils.showShort("反馈已提交");
                finish();
            }
        });
    }
}
