/*
 * Click handler for the reminder dialog's OK button in settings; it does nothing, so the click
 * only closes the dialog.
 */
package net.sylelin.superliga.app.activities;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    DialogClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        // nothing
    }
}
