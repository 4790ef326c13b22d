/*
 * Passes the changelog dialog's dismiss event on to the owning ChangelogDialog's dismissListener;
 * if none is set, dismissing does nothing more.
 */
package app.club;

import android.content.DialogInterface;

class ForwardDismissListener implements DialogInterface.OnDismissListener
{
	final ChangelogDialog owner;
	
	ForwardDismissListener(ChangelogDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		if (owner.dismissListener != null)
			owner.dismissListener.onDismiss(dialog);
	}
}
