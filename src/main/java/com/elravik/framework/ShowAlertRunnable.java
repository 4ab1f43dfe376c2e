package com.elravik.framework;

import android.app.AlertDialog;

final class ShowAlertRunnable implements Runnable {
	final String title;
	final String message;

	ShowAlertRunnable(String paramString1, String paramString2) {
		this.title = paramString1;
		this.message = paramString2;
	}

	@Override
	public final void run() {
		// Title and message are resource names, not display text. Each is looked up as a "string"
		// resource before the dialog is built.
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
