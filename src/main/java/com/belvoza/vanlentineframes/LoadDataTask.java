/*
 * Runs AppListParser.parseXmlData on the first argument in the background, returning true when it
 * completes and false on any exception, including a call with no arguments.
 */
package com.belvoza.vanlentineframes;

import android.os.AsyncTask;

final class LoadDataTask extends AsyncTask<String, Void, Boolean> {
	final MainActivity activity;

	LoadDataTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Boolean doInBackground(String... params) {
		try {
			AppListParser appListParser = new AppListParser();
			appListParser.parseXmlData(params[0]);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
}
