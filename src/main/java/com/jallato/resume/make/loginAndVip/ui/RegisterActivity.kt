/*
 * One button both signs in and registers. The typed name and password go to AccountServer.login,
 * and a true result saves the user through UserManager, which posts a UserEvent to other screens.
 * The "toVip" extra set by start decides whether VipActivity opens before this screen closes. A
 * false result keeps the screen open with a toast.
 */
package com.jallato.resume.make.loginAndVip.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.ToastUtils
import com.jallato.resume.make.R
import com.jallato.resume.make.base.BaseActivity
import com.jallato.resume.make.loginAndVip.model.User
import com.jallato.resume.make.manager.UserManager
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import standin.AccountServer

/**
 * 注册或登录：新用户名注册，已有用户名核对密码
 */
class RegisterActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_register

    override fun initView() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.top_bar)
        topBar.setTitle("登录/注册")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<View>(R.id.btn_register).setOnClickListener {
            val name = findViewById<EditText>(R.id.et_name).text.toString()
            val password = findViewById<EditText>(R.id.et_password).text.toString()
            // Empty fields are refused here, so AccountServer.login is never called with a blank
            // name or password.
            if (name.isEmpty() || password.isEmpty()) {
                ToastUtils.showShort("请输入用户名和密码")
            } else if (!AccountServer.login(name, password)) {
                ToastUtils.showShort("密码错误")
            } else {
                // The typed name fills both the username and the nickname.
                UserManager.getInstance().login(User("1", name, name))
                // Defaults to false, so a plain start only finishes; MineTest checks that nothing
                // else is started then.
                if (intent.getBooleanExtra("toVip", false)) {
                    startActivity(Intent(this, VipActivity::class.java))
                }
                finish()
            }
        }
    }

    companion object {
        fun start(context: Context?, toVip: Boolean) {
            context?.startActivity(Intent(context, RegisterActivity::class.java).putExtra("toVip", toVip))
        }
    }
}
