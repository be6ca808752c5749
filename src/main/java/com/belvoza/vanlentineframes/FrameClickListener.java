/*
 * Click handler for a frame row that stores that row's resource id in the static
 * AppState.turbanResId, starts PhotoFrameActivity and finishes Frames.
 */
package com.belvoza.vanlentineframes;

import android.content.Intent;
import android.view.View;

final class FrameClickListener implements View.OnClickListener {
	private final int position;
	final FrameAdapter adapter;

	FrameClickListener(FrameAdapter frameAdapter, int pos) {
		adapter = frameAdapter;
		position = pos;
	}

	@Override
	public final void onClick(View v) {
		// Any exception is swallowed, and if startActivity throws, finish is skipped and Frames
		// stays open.
		try {
			Intent in = new Intent(adapter.frames,
					PhotoFrameActivity.class);
			AppState.turbanResId = adapter.frames.turbanIds[position];
			adapter.frames.startActivity(in);
			adapter.frames.finish();
		} catch (Exception e) {
		}
	}

}
