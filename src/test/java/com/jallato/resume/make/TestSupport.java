/*
 * Helpers the Robolectric tests share: running the main looper, reading a view's text, finding a
 * list row and the home fragment, and reading the latest toast. Each reads state that the caller
 * must have brought about first, such as a click followed by idle().
 */
package com.jallato.resume.make;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jallato.resume.make.activity.LauncherActivity;
import com.jallato.resume.make.fragment.HomeFragment;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

final class TestSupport {

    static void idle() {
        // Runs every task on the main looper that is due by the current clock; later delayed tasks
        // stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A row as the list lays it out on screen: every row the adapter holds must be laid out. */
    static View row(View root, int rvId, int pos) {
        RecyclerView rv = root.findViewById(rvId);
        assertEquals(rv.getAdapter().getItemCount(), rv.getChildCount());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The home page that the main screen hosts. */
    static HomeFragment home(LauncherActivity launcher) {
        for (Fragment f : launcher.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        // Null when no HomeFragment is attached yet.
        return null;
    }

    /** utilcode's toasts carry their own view: the text is read from it. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Null both when no toast was shown and when the latest one has no custom view.
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
