package com.mirolio.fourk.wallpaper.desertfourkdulalwallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

/**
 * The delay screen before an ad: shows the "odessa" text and, after "pipelines" milliseconds,
 * finishes with RESULT_OK. Leaving it earlier gives no OK, so no ad shows.
 */
public class applicant extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView = new TextView(this);
		textView.setText(getIntent().getStringExtra("odessa"));
		setContentView(textView);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Left earlier (Back): the result stays cancelled.
				if (!isFinishing()) {
					setResult(RESULT_OK);
					finish();
				}
			}
		}, getIntent().getLongExtra("pipelines", 0));
	}
}
