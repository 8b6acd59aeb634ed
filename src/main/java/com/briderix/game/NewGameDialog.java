/*
 * Shows the end-of-game dialog, with the score taken from the fragment's tag. It offers three
 * choices: restart the game, open the records screen, or share the score as text. The dialog
 * itself is the click listener for all three buttons.
 */
package com.briderix.game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.briderix.game.extra.AndroidController;

public class NewGameDialog extends DialogFragment implements DialogInterface.OnClickListener {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder adb = new AlertDialog.Builder(getActivity())
				.setTitle(getString(R.string.app_name))
				.setPositiveButton(getString(R.string.new_game), this)
				.setNeutralButton(getString(R.string.leader), this)
				.setNegativeButton(getString(R.string.share), this)
				.setMessage(getString(R.string.scored)+" "+getTag());

		return adb.create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case Dialog.BUTTON_POSITIVE:
			GameScreen.restart();
			break;
		case Dialog.BUTTON_NEUTRAL:
			((AndroidController) getActivity()).showRecord();
			break;
		case Dialog.BUTTON_NEGATIVE:
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
	        // Builds the share text from the two localised parts, the score tag and the store
	        // link.
	        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text_1) + " "+getTag() + " " +getResources().getString(R.string.share_text_2) + " " + "https://play.google.com/store/apps/details?id=com.briderix.game");
	        shareIntent.setType("text/plain");
	        // Wraps the share intent in a chooser so the user can pick the app that sends it.
	        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_via)));
			break;
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
	}
}
