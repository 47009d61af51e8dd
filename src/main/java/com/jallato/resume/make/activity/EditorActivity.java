/*
 * Base for every resume-section editor. A subclass passes its layout, title, section code and the
 * one required input to the constructor, then supplies load, show and read. initView sets up the
 * bar, loads the row into model and shows it, adds 保存, and then places the banner. On 保存 the
 * required input is checked, read() copies the inputs into model, and saveOrUpdate stores it. On
 * success an EventBus Message carrying the section code is posted and the screen closes; on
 * failure the screen stays open with the inputs intact.
 */
package com.jallato.resume.make.activity;

import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.jallato.resume.make.R;
import com.jallato.resume.make.banner.BannerActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * The editors' shared screen: a top bar with back and 保存, a form filled from one row, and a save
 * that refuses an empty first field, stores the row, posts the section's message and closes.
 */
public abstract class EditorActivity<T extends LitePalSupport> extends BannerActivity {

    private final int layoutId;
    private final String title;
    /**
     * Section code posted as Message.what after a save. The editors here use 1 (basic info), 2
     * (job intention), 3 (education), 4 (work), 6 (certificates) and 7 (projects).
     */
    private final int what;
    private final int requiredId;
    private final String requiredTip;
    /**
     * Set once in initView from load(). Subclasses read it in show() and write to it in read().
     */
    protected T model;

    /**
     * Package-private, so only editors in this package can extend the class.
     */
    EditorActivity(int layoutId, String title, int what, int requiredId, String requiredTip) {
        this.layoutId = layoutId;
        this.title = title;
        this.what = what;
        this.requiredId = requiredId;
        this.requiredTip = requiredTip;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    /** The row to edit, or a new unsaved model. */
    protected abstract T load();

    protected abstract void show();

    protected abstract void read();

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle(title);
        // Back goes through onBackPressed, so BannerActivity's handleBackPressed decides what
        // happens instead of the screen closing directly.
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        // model must be set before show() runs, because show() reads its fields.
        model = load();
        show();
        topBar.addRightTextButton("保存", R.id.top_bar_right_text).setOnClickListener(v -> {
            // An empty first field is refused and nothing is saved.
            if (TextUtils.isEmpty(text(requiredId))) {
                ToastUtils.showShort(requiredTip);
                return;
            }
            read();
            if (model.saveOrUpdate()) {
                ToastUtils.showShort("保存成功");
                // A new Message is built for each save. Subscribers tell the sections apart only
                // by what.
                Message message = new Message();
                message.what = what;
                EventBus.getDefault().post(message);
                finish();
            } else {
                ToastUtils.showShort("保存失败");
            }
        });
        // The banner is placed last, after the form and the buttons are ready.
        showBanner((FrameLayout) findViewById(R.id.banner_container));
    }

    /** The row given by the long extra "ID", or empty when there is none. */
    protected <M> M find(Class<M> type, M empty) {
        // If there is no "ID" extra, or the id matches no row, the given empty model is returned,
        // and saving it adds a new row. If the id matches, the found row is the one that gets
        // saved back.
        M found = getIntent().hasExtra("ID") ? LitePal.find(type, getIntent().getLongExtra("ID", 0)) : null;
        return found != null ? found : empty;
    }

    protected String text(int id) {
        // The id must belong to an EditText in the layout, or the cast throws.
        return ((EditText) findViewById(id)).getText().toString();
    }

    protected void setText(int id, String value) {
        ((EditText) findViewById(id)).setText(value);
    }

    /** Two inputs stored as "first-second", e.g. province and city. */
    protected String joined(int first, int second) {
        // Inputs 广东 and 深圳 give "广东-深圳". Two empty inputs give "-".
        return text(first) + "-" + text(second);
    }

    protected void setJoined(int first, int second, String value) {
        // A null or empty value leaves both inputs as the layout set them.
        if (!TextUtils.isEmpty(value)) {
            // Limit 2 splits only at the first hyphen: "2018-7" gives 2018 and 7, "a-b-c" gives a
            // and b-c, and "-" gives two empty strings.
            String[] parts = value.split("-", 2);
            setText(first, parts[0]);
            setText(second, parts[1]);
        }
    }
}
