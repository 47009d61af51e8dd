package com.jallato.resume.make.activity;

import com.qmuiteam.qmui.widget.dialog.b;
import com.qmuiteam.qmui.widget.dialog.c;

/**
 * Shared stateless listener that only dismisses the dialog it is attached to.
 */
final class DismissListener implements c.b {

    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void a(b dialog, int i) {
        dialog.dismiss();
    }
}
