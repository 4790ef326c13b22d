/*
 * When the changelog dialog is cancelled, this listener dismisses it; ChangelogDialog registers it
 * in showChangelog.
 */
package app.club;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnCancelListener
{
	final ChangelogDialog owner;
	
	CancelDismissListener(ChangelogDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onCancel(DialogInterface dialog)
	{
		dialog.dismiss();
	}
}
