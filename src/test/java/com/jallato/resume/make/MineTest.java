/*
 * Robolectric tests of the launcher's third page: the personal label, the VIP icon and the rows of
 * recycler_mine, each followed into the screen it starts. openNext takes the launcher's next
 * started intent, checks its target class and builds that screen. register types a name and
 * password and taps the button. Login state changed there must show on the launcher after idle.
 */
package com.jallato.resume.make;

import static com.jallato.resume.make.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jallato.resume.make.activity.AboutUsActivity;
import com.jallato.resume.make.activity.FeedbackActivity;
import com.jallato.resume.make.activity.LauncherActivity;
import com.jallato.resume.make.activity.PrivacyActivity;
import com.jallato.resume.make.loginAndVip.ui.RegisterActivity;
import com.jallato.resume.make.loginAndVip.ui.UserActivity;
import com.jallato.resume.make.loginAndVip.ui.VipActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AccountServer;
import standin.FeedbackServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private LauncherActivity launcher;

    @Before
    public void setUp() {
        // setCurrentItem(2, false) jumps to the third page without animation, and idle lets it
        // settle before views are looked up.
        launcher = Robolectric.setupActivity(LauncherActivity.class);
        ((ViewPager) launcher.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String title(Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.top_bar)).getTitleView().getText().toString();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails early if a click started some other screen; a null intent throws instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started intent is reused, so extras such as toVip reach the new screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private <T extends Activity> T openNext(Class<T> type) {
        // Starts made from a fragment are recorded on its host activity, so every click is read
        // from the launcher's shadow.
        return open(type, shadowOf(launcher).getNextStartedActivity());
    }

    private void clickRow(int position) {
        RecyclerView recycler = launcher.findViewById(R.id.recycler_mine);
        // Positions count rows of recycler_mine from 0; a row that is not laid out gives a null
        // holder.
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void register(Activity activity, String name, String password) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_register).performClick();
        // Checks after a tap run only after this idle.
        idle();
    }

    /**
     * While logged out the label reads 登录/注册 and opens registration. After registering it shows
     * the name, keeps it across a tab switch and opens the user screen. Logout there brings the
     * label back.
     */
    @Test
    public void registeringShowsTheNameAndLoggingOutShowsLoginAgain() {
        assertEquals("登录/注册", text(launcher, R.id.tv_personal));
        launcher.findViewById(R.id.tv_personal).performClick();
        RegisterActivity register = openNext(RegisterActivity.class);
        register(register, "tom", "pw");
        assertTrue(register.isFinishing());
        // Registration from the label starts nothing further, so the toVip path was not taken.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertEquals("tom", text(launcher, R.id.tv_personal));
        // Back from another tab, the page still shows the name.
        ViewPager pager = launcher.findViewById(R.id.viewPager);
        pager.setCurrentItem(0, false);
        idle();
        pager.setCurrentItem(2, false);
        idle();
        assertEquals("tom", text(launcher, R.id.tv_personal));

        launcher.findViewById(R.id.tv_personal).performClick();
        UserActivity user = openNext(UserActivity.class);
        assertEquals("tom", text(user, R.id.tv_name));
        user.findViewById(R.id.btn_logout).performClick();
        idle();
        assertEquals("登录/注册", text(launcher, R.id.tv_personal));
    }

    @Test
    public void emptyFieldOrWrongPasswordIsRefused() {
        // AccountServer.login is called directly first; the screen below must then refuse "bad"
        // and accept "pw" for the same name.
        AccountServer.login("ann", "pw");
        clickRow(0);
        RegisterActivity register = openNext(RegisterActivity.class);
        // An empty password is caught before AccountServer is asked.
        register(register, "ann", "");
        assertEquals("请输入用户名和密码", TestSupport.toastText());
        register(register, "ann", "bad");
        assertEquals("密码错误", TestSupport.toastText());
        // A refused password keeps the screen open and leaves the launcher logged out.
        assertFalse(register.isFinishing());
        assertEquals("登录/注册", text(launcher, R.id.tv_personal));
        register(register, "ann", "pw");
        assertTrue(register.isFinishing());
        assertEquals("ann", text(launcher, R.id.tv_personal));
    }

    /**
     * While logged out, the VIP icon leads to registration with toVip set, so a successful
     * register starts VipActivity; once logged in, the icon opens VipActivity directly.
     */
    @Test
    public void vipLoggedOutRegistersFirstAndBuyingIsAnsweredUnpaid() {
        launcher.findViewById(R.id.iv_vip).performClick();
        RegisterActivity register = openNext(RegisterActivity.class);
        register(register, "vip", "pw");
        // Taken from the register screen, not the launcher, because RegisterActivity starts it
        // just before finishing.
        VipActivity vip = open(VipActivity.class, shadowOf(register).getNextStartedActivity());
        vip.findViewById(R.id.btn_buy).performClick();
        // The unpaid toast shows that BillingService.buyVip answered false here.
        assertEquals("未支付，开通失败", TestSupport.toastText());

        launcher.findViewById(R.id.iv_vip).performClick();
        openNext(VipActivity.class);
    }

    /**
     * Empty text is refused with a toast and the screen stays open; sent text must reach
     * FeedbackServer.received exactly once before the screen closes.
     */
    @Test
    public void feedbackRefusesEmptyTextAndKeepsSentText() {
        clickRow(1);
        FeedbackActivity feedback = openNext(FeedbackActivity.class);
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", TestSupport.toastText());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("很好用");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("反馈已提交", TestSupport.toastText());
        assertEquals(Collections.singletonList("很好用"), FeedbackServer.received);
        assertTrue(feedback.isFinishing());
    }

    /**
     * Rows 2 to 4 open about, privacy policy and user agreement; the last two open the same
     * PrivacyActivity class, yet each shows its own title and string resource.
     */
    @Test
    public void eachRowOpensItsScreen() {
        clickRow(2);
        AboutUsActivity about = openNext(AboutUsActivity.class);
        assertEquals(launcher.getString(R.string.app_name), text(about, R.id.tv_app_name));
        clickRow(3);
        PrivacyActivity privacy = openNext(PrivacyActivity.class);
        assertEquals("隐私政策", title(privacy));
        assertEquals(launcher.getString(R.string.privacy_policy), text(privacy, R.id.tv_content));
        clickRow(4);
        PrivacyActivity agreement = openNext(PrivacyActivity.class);
        assertEquals("用户协议", title(agreement));
        assertEquals(launcher.getString(R.string.user_agreement), text(agreement, R.id.tv_content));
    }
}
