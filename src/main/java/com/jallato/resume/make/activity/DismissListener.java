/*
 * Supplies one shared dialog action listener whose click only dismisses the dialog it belongs to.
 */
package com.jallato.resume.make.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class DismissListener implements QMUIDialogAction.ActionListener {

    /**
     * Holds no state, so this one instance can serve every dialog.
     */
    static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
