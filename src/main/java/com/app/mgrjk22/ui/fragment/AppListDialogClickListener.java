/*
 * Forwards a dialog button press, with the dialog and the pressed button's index, to
 * AppListFragment.dismissLineDialog.
 */
package com.app.mgrjk22.ui.fragment;

import android.content.DialogInterface;

public final class AppListDialogClickListener implements DialogInterface.OnClickListener {
    public AppListDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppListFragment.dismissLineDialog(dialogInterface, i);
    }
}
