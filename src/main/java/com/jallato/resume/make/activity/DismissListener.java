package com.jallato.resume.make.activity;

import com.qmuiteam.qmui.widget.dialog.b;
import com.qmuiteam.qmui.widget.dialog.c;

/**
 * Shared stateless listener that only closes the dialog.
 */
final class DismissListener implements c.b {

    static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void a(b dialog, int index) {
        dialog.dismiss();
    }
}
