/*
 * Drives the app through its first two screens at a fixed phone size and prints what each screen
 * shows. It also writes one PNG per screen under target/. run() launches whatever the package's
 * launch intent names, shows that screen with its privacy dialog laid over it, and presses 同意. It
 * then launches and shows the activity that the press started. show() names files from the shared
 * screens counter, so the pictures are numbered in the order of the flow. find() is also used by
 * StartTest to press dialog buttons.
 */
package com.jallato.resume.make;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** README's run command: starts the app as Android would, accepts the privacy dialog, prints and pictures each screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RunApp {

    /**
     * Screens shown so far; show() increments it before use, so names start at 1.
     */
    private int screens;

    @Test
    public void run() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Going through the package manager's launch intent starts whichever activity the manifest
        // marks as launcher, not a class named here.
        Activity start = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The last dialog shown in this test, expected to be the one the start activity opened
        // during setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        show(start, dialog);
        find(dialog.getWindow().getDecorView(), "同意").performClick();
        // The shadow hands back the intent the press started; nothing runs it until launch()
        // builds that activity.
        show(launch(shadowOf(start).getNextStartedActivity()), null);
    }

    private static Activity launch(Intent intent) throws Exception {
        // The intent must name a component; asSubclass throws if the named class is not an
        // Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create through resume and visible, so views are laid out before show()
        // reads their size.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void show(Activity activity, Dialog dialog) throws Exception {
        // Pre-increment: the first call gives screen1-<simple class name>, the second screen2-...,
        // and so on.
        String name = "screen" + ++screens + "-" + activity.getClass().getSimpleName();
        System.out.println("== " + name);
        View decor = activity.getWindow().getDecorView();
        print(decor);
        // Sized from the laid-out decor; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            print(top);
            // Dims the screen with half-transparent black before the dialog is drawn on top.
            canvas.drawColor(0x80000000);
            // Centres the dialog: a 1080 px wide screen (360 dp at xxhdpi) with a 900 px dialog
            // shifts it right by 90 px.
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // Relative path: target/ must already exist in the working directory, or FileOutputStream
        // throws.
        try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // Hidden views and views wholly off screen are skipped with all their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Only TextView and QMUIQQFaceView give text; other views print nothing but their children
        // are still visited.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        if (text != null && text.length() > 0) {
            System.out.println("   " + text);
        }
        // The instanceof test sits in the loop condition, so a plain View runs the loop zero
        // times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    static View find(View view, String text) {
        // Depth-first, first hit wins, and the whole text must match, so 同意 never finds 不同意. Gives
        // null when nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
