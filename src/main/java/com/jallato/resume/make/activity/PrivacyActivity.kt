/*
 * Shows one of two long texts from string resources. A "type" extra of 0, or no extra at all,
 * gives the privacy policy; any other value gives the user agreement. start() builds the intent
 * with that extra.
 */
package com.jallato.resume.make.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.jallato.resume.make.R
import com.jallato.resume.make.base.BaseActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * 0 隐私政策，1 用户协议
 */
class PrivacyActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_privacy

    override fun initView() {
        val privacy = intent.getIntExtra("type", 0) == 0
        val topBar = findViewById<QMUITopBarLayout>(R.id.top_bar)
        topBar.setTitle(if (privacy) "隐私政策" else "用户协议")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_content).setText(if (privacy) R.string.privacy_policy else R.string.user_agreement)
    }

    companion object {
        fun start(context: Context?, type: Int) {
            // A null context starts nothing, because of the safe call.
            context?.startActivity(Intent(context, PrivacyActivity::class.java).putExtra("type", type))
        }
    }
}
