/*
 * Handles the changelog dialog's positive button: it starts SettingsActivity from the owner's
 * context and then dismisses the dialog, so the owner's dismiss listener still runs.
 */
package app.club;

import android.content.DialogInterface;
import android.content.Intent;

import net.sylelin.superliga.app.activities.SettingsActivity;

class SettingsClickListener implements DialogInterface.OnClickListener
{
	final ChangelogDialog owner;
	
	SettingsClickListener(ChangelogDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i)
	{		
		owner.context.startActivity(new Intent(owner.context, SettingsActivity.class));
		dialogInterface.dismiss();
	}
}
