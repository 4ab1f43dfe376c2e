/*
 * Shows a one-button alert in AgentManager.context, with the title and message given as names of
 * string resources.
 */
package com.elravik.framework;

import android.app.AlertDialog;

final class ShowAlertRunnable implements Runnable {
	final String title;
	final String message;

	ShowAlertRunnable(String title, String message) {
		this.title = title;
		this.message = message;
	}

	@Override
	public final void run() {
		// Each name is looked up as a string resource id, so a name with no matching resource
		// yields no proper id.
		new AlertDialog.Builder(AgentManager.context)
				.setTitle(
						AgentManager.getResourceId(this.title,
								"string"))
				.setMessage(
						AgentManager.getResourceId(this.message,
								"string"))
				.setPositiveButton("Ok",
						new DialogClickListener(this)).create().show();
	}
}
