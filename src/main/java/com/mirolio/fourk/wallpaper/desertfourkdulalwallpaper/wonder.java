package com.mirolio.fourk.wallpaper.desertfourkdulalwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class wonder extends Activity {
	private InterstitialAd interstitialAd;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	long launchCountB;
	long launchCountA;
	SettingsRecord config;
	String ownPackage;
	String urlPrefix;
	String alternateUrlPrefix;
	String fallbackUrlPrefix;
	Button regressionButton, digitsButton;
	int intentFlags;
	String lettering;
	String savedMarker;
	String reasoning;
	String allowedNameA;
	String allowedNameB;
	String simplifiedValue;
	String evenClickName;
	String trialKey;
	String markerBuchanan;
	String dryerValue;
	String soumilValue;
	String ideologyValue;
	String guadeloupeValue;
	String secondaryKey;
	String embodimentValue;
	String primaryKey;
	String processValue;
	String statusValue;
	String markerB;
	String fallbackMarker;

	long clickCount;
	long weaveCount;
	long toddlerCount;
	long expansionCount;
	long whoeverCount;
	long resumeCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resumeCount = 0;
		config = new SettingsRecord();
		
		prefs = getSharedPreferences("remarked", Context.MODE_PRIVATE);
		savedMarker = prefs.getString("pushed", "");
		primaryKey = prefs.getString("adripathi", "");
		secondaryKey = prefs.getString("manicures", "");
		allowedNameA = prefs.getString("ambient", "");
		markerB = prefs.getString("thorough", "");
		fallbackMarker = prefs.getString("lower", "");
		trialKey = prefs.getString("baldev", "");
		evenClickName = prefs.getString("somalia", "");
		allowedNameB = prefs.getString("papers", "");
		ownPackage = prefs.getString("zoning", "");
		lettering = "";

		statusValue = prefs.getString("status", "");

		processValue = prefs.getString("process", "");
		markerBuchanan = prefs.getString("mahijith", "");

		dryerValue = prefs.getString("dryer", "");

		soumilValue = prefs.getString("soumil", "");

		ideologyValue = prefs.getString("ideology", "");

		guadeloupeValue = prefs.getString("guadeloupe", "");
		urlPrefix = prefs.getString("crocodile", "");
		fallbackUrlPrefix = prefs.getString("danville", "");
		alternateUrlPrefix = prefs.getString("conduct", "");
		embodimentValue = prefs.getString("embodiment", "");
		reasoning = prefs.getString("also", "");
		simplifiedValue = prefs.getString("simplified", "");
		// "courts" must hold a decimal integer, with "also" as its default. If both are missing or
		// empty, parseInt throws NumberFormatException and onCreate fails.
		intentFlags = Integer.parseInt(prefs.getString("courts", reasoning));

		getSharedPreferences("remarked", Context.MODE_PRIVATE).edit()
				.putString("hariram", savedMarker).apply();

		// "realise" must hold a JSON SettingsRecord object. Gson returns null for empty input, so the
		// mrigankamouli31 access below would throw.
		SettingsRecord welcomeConfig = new Gson().fromJson(
				prefs.getString("realise", ""),
				SettingsRecord.class);

		launchCountA = prefs.getLong("aging", 0);

		launchCountB = prefs.getLong("statue", 0);

		toddlerCount = prefs.getLong("bombers", 0);

		expansionCount = prefs.getLong("expansion", 0);

		whoeverCount = prefs.getLong("whoever", 0);

		clickCount = prefs.getLong("tridib", 0);
		weaveCount = prefs.getLong("weave", 0);
		
		setContentView(R.layout.cooler);
		regressionButton = (Button) findViewById(R.id.regression);

		regressionButton.setText(prefs.getString("releasing", ""));

		digitsButton = (Button) findViewById(R.id.digits);
		digitsButton.setText(prefs.getString("hunks", ""));

		OnClickListener clickListener = (new OpenListener(this));
		regressionButton.setOnClickListener(clickListener);
		digitsButton.setOnClickListener((new ContinueListener(this)));
		
		Button button10 = (Button) findViewById(R.id.payne);
		RatingBar ratingBar = (RatingBar) findViewById(R.id.curtain);
		ratingBar.setVisibility(View.GONE);
		
		button10.setOnClickListener(new CloseListener(this));
		
		if(welcomeConfig.mrigankamouli31 == null) {
			welcomeConfig.mrigankamouli31 = "";
		}
		plugins.loadSettings(this);
		AdSlot welcomeConfigElement = new AdSlot(welcomeConfig.mrigankamouli31); //First Element
		
		boolean livedot = false;
		
		// The first element acts only below both thresholds, before any rating click ("tridib" is
		// still 0), and when "decisive" is set.
		if(!(plugins.shownToday(this, primaryKey) >= welcomeConfigElement.maxDailyShows)&&
				!(plugins.clickedToday(this, primaryKey) >= welcomeConfigElement.maxDailyClicks)&&
				prefs.getLong("tridib", 0) < 1 &&
				prefs.getBoolean("decisive", false)) {
			
			if(plugins.shouldShow(this, primaryKey, welcomeConfigElement.skip,
					welcomeConfigElement.interval,
					welcomeConfigElement.limit)) {
				livedot = true;
			} else {
				livedot = false;
			}
		} else {
			livedot = false;
		}
		
		// The prompt shows only while the trialKey value is zero, the link has never been clicked,
		// and it has been shown fewer than five times.
		if(plugins.shownToday(this, trialKey) == 0L &&
				!livedot && clickCount < 1 && weaveCount < 5)
		{
			TextView textView = (TextView) findViewById(R.id.inspect);
			textView.setText(prefs.getString("grow", ""));
			ratingBar = (RatingBar) findViewById(R.id.curtain);
			ratingBar.setVisibility(View.VISIBLE);
			
			welcomeConfig = new Gson().fromJson(
					prefs.getString("realise", ""),
					SettingsRecord.class);
			if(welcomeConfig.mrigankamouli32 == null) {
				welcomeConfig.mrigankamouli32 = "";
			}
			new AdSlot(welcomeConfig.mrigankamouli32);
			boolean isArgDone = false;
			if((!prefs.getBoolean("decisive", false) ||
					plugins.shownToday(this, trialKey) == 0L)
					&& (launchCountA+launchCountB) > welcomeConfig.partitions
					&& welcomeConfig.carlo.equals(simplifiedValue
							)) {
				isArgDone = true;
			} else if((toddlerCount+expansionCount) >
			15 && 
			(launchCountA+launchCountB) > 1) {
				isArgDone = true;
			} 
			// Each time this layout is used, "weave" is incremented. After five uses, the prompt
			// condition above stays false.
			if(isArgDone == true)
			{
				
				button10 = (Button) findViewById(R.id.digits);
				button10.setVisibility(View.GONE);

				regressionButton = (Button) findViewById(R.id.regression);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) regressionButton
						.getLayoutParams();

				// A value of 0 removes the right-alignment rule. A value of -1
				// (RelativeLayout.TRUE) centers the remaining button once digits is hidden.
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

				regressionButton.setLayoutParams(params);

				editor = prefs.edit();
				editor.putLong("weave", prefs.getLong("weave", 0) + 1);
				editor.apply();
				
				prefs = getSharedPreferences("remarked", Context.MODE_PRIVATE);
				weaveCount = weaveCount+1;
			}
			
		}
		else
		{
			TextView textView = (TextView) findViewById(R.id.inspect);
			textView.setText(prefs.getString("admissions", ""));
		}
		
		TextView textView1 = (TextView) findViewById(R.id.navroz);
		textView1.setText(prefs.getString("zeta", ""));

		TextView textView2 = (TextView) findViewById(R.id.coward);
		textView2.setText(prefs.getString("pointless", ""));
		
		if(livedot == true) {
			plugins.setAdType(welcomeConfigElement.network);
			plugins.loadAndShow(welcomeConfigElement.unitId,
					this, welcomeConfigElement.delay, primaryKey);
		}
		
		// welcomeConfig may have been re-parsed in the prompt branch, so this null check is
		// repeated before building the second element.
		if(welcomeConfig.mrigankamouli32 == null) {
			welcomeConfig.mrigankamouli32 = "";
		}
		AdSlot welcomeConfigElement2 = new AdSlot(welcomeConfig.mrigankamouli32); //Second Element
		
		 if(!(plugins.shownToday(this, secondaryKey) >= welcomeConfigElement2.maxDailyShows) &&
				!(plugins.clickedToday(this, secondaryKey) >= welcomeConfigElement2.maxDailyClicks) &&
				prefs.getLong("tridib", 0) < 1 &&
				prefs.getBoolean("decisive", false)) {
			 plugins.setAdType(welcomeConfigElement2.network);
								
				plugins.preload(welcomeConfigElement2.unitId,
						this, secondaryKey);
					
		
		}
		
	}

	@Override
	protected void onDestroy() {
		getSharedPreferences("remarked", Context.MODE_PRIVATE).edit()
				.putString("hariram", savedMarker).apply();
		
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		resumeCount++;
		// The first onResume always follows onCreate, so only returns to this screen from another
		// activity are checked here.
		if(resumeCount > 1) {
			boolean eqa = false;
			if(resumeCount <= 1) {
				eqa = false;
			}
			if(resumeCount > 1) {
				// A return is accepted only if "hariram" matches allowedNameA, or markerB while
				// plugins.lastShownPlacement equals primaryKey, or the savedMarker written on creation. Any
				// other value closes the activity.
				if(getSharedPreferences("remarked", Context.MODE_PRIVATE).getString("hariram", "").equals(allowedNameA)) {
					eqa = true;
				}
				else if(getSharedPreferences("remarked", Context.MODE_PRIVATE).getString("hariram", "").equals(markerB))
				{
					if(plugins.lastShownPlacement.equals(primaryKey)) {
						eqa = true;
					} else {
						if(plugins.lastShownPlacement.equals(secondaryKey)) {
							eqa = false;
						} else {
							eqa = false;
						}	
					}
				}
				else if(getSharedPreferences("remarked", Context.MODE_PRIVATE).getString("hariram", "").equals(savedMarker)) {
					eqa = true;
				}
				else
				{
					eqa = false;
				}
			}
			if(eqa) {
			
				SettingsRecord welcomeConfig = new Gson().fromJson(
						prefs.getString("realise", ""),
						SettingsRecord.class);
				if(welcomeConfig.mrigankamouli32 == null) {
					welcomeConfig.mrigankamouli32 = "";
				}
				AdSlot welcomeConfigElement2 = new AdSlot(welcomeConfig.mrigankamouli32);
				if(!(plugins.shownToday(this, secondaryKey) >= welcomeConfigElement2.maxDailyShows) &&
						!(plugins.clickedToday(this, secondaryKey) >= welcomeConfigElement2.maxDailyClicks) &&
						prefs.getLong("tridib", 0) < 1 &&
						prefs.getBoolean("decisive", false)) {
					if(plugins.isPreloadReady(this)) {
						// When isPreloadReady holds, the second element is skipped if plugins.preloadPlacement
						// already equals secondaryKey.
						if(!plugins.preloadPlacement.equals(secondaryKey)) {
							plugins.release(this);
							plugins.setAdType(welcomeConfigElement2.network);
								
								plugins.preload(welcomeConfigElement2.unitId,
										this, secondaryKey);
						}
					} else {
						plugins.setAdType(welcomeConfigElement2.network);
							
							plugins.preload(welcomeConfigElement2.unitId,
									this, secondaryKey);
					}
				}
			}
			// Both branches reset "hariram" to savedMarker, so each marker set before leaving is
			// judged on one return only.
			if(eqa == false) {
				getSharedPreferences("remarked", Context.MODE_PRIVATE).edit()
						.putString("hariram", savedMarker).apply();
				finish();
			} else {
				getSharedPreferences("remarked", Context.MODE_PRIVATE).edit()
						.putString("hariram", savedMarker).apply();
			}
		}
	}

	

	@Override
	protected void onActivityResult(int activityRequestCode, int activityResultCode,
			Intent activityIntent) {
		
		plugins.onDelayScreenResult(activityRequestCode, activityResultCode, activityIntent);
	}
	
	/**
	 * Opens urlPrefix + packageName in ownPackage's activity if that app can resolve the view
	 * intent. Otherwise it falls back to a plain view of fallbackUrlPrefix + packageName, which
	 * may throw if nothing handles it.
	 */
	public void automatic(Context context, String packageName) {

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPrefix
				+ packageName));
		boolean flaggerVar = false;

		/* Open the link in the configured app if it can handle it */
		final PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> resInfos = packageManager.queryIntentActivities(
				intent, 0);
		for (ResolveInfo info : resInfos) {
			if (info.activityInfo.applicationInfo.packageName
					.equals(ownPackage)) {
				ComponentName componentName = new ComponentName(
						info.activityInfo.applicationInfo.packageName,
						info.activityInfo.name);
				// NEW_TASK is needed because context may not be an Activity. CLEAR_TOP and
				// RESET_TASK reuse an existing task of that app.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setComponent(componentName);
				context.startActivity(intent);
				flaggerVar = true;
				break;
			}
		}

		if (flaggerVar == false) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(fallbackUrlPrefix + packageName)));
		}
	}

	class OpenListener implements OnClickListener {
		final wonder owner;
		/**
		 * This is parsed once, when the listener is built in onCreate. The field initializer runs
		 * before the constructor body and reads the outer prefs, so prefs must already be
		 * assigned.
		 */
		SettingsRecord settings = new Gson()
				.fromJson(
						prefs.getString("realise", ""),
						SettingsRecord.class);

		OpenListener(wonder launchInformationVar) {
			owner = launchInformationVar;
		}

		@Override
		public void onClick(View view) {
			// This uses the same gate as the prompt in onCreate. Persisting "tridib" here disables
			// both the prompt and the "tridib < 1" checks on later launches.
			if (plugins.shownToday(owner, trialKey) == 0L && owner.clickCount < 1
					&& owner.weaveCount < 5) {
				try {

					// startActivity inside can throw ActivityNotFoundException. The catch below
					// finishes the activity and skips the counter update.
					automatic(owner, owner.getPackageName());

					owner.editor = owner.prefs.edit();
					owner.editor.putLong("tridib",
							1 + owner.prefs.getLong("tridib", 0));
					owner.editor.apply();

					prefs = getSharedPreferences("remarked",
							MODE_PRIVATE);
					owner.clickCount = owner.clickCount + 1;
				} catch (ActivityNotFoundException e) {
					owner.finish();
				}
			} else {
				// The alternate URL opens when ganaka matches allowedNameB, or matches
				// evenClickName while the launch sum is even. For example, counts 2 and 3 sum to
				// 5, which is odd, so only allowedNameB applies. Otherwise attendant starts.
				if (!(((owner.launchCountA + owner.launchCountB) % 2L == 0L
						&& settings.ganaka.toLowerCase().equals(evenClickName))
						|| settings.ganaka.toLowerCase().equals(allowedNameB))) {

					owner.startActivity(new Intent(owner, attendant.class));

				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(alternateUrlPrefix + owner.prefs.getString("favors", "")));
					// intentFlags comes from the "courts" preference parsed in onCreate.
					intent.addFlags(intentFlags);
					try {
						// The marker is written before the external view starts, so onResume sees
						// fallbackMarker when the user comes back. Unless that matches an accepted
						// value, the activity finishes.
						getSharedPreferences("remarked",
								MODE_PRIVATE)
								.edit()
								.putString("hariram", fallbackMarker)
								.apply();

						owner.startActivity(intent);

					} catch (ActivityNotFoundException e) {
						owner.finish();
					}
				}
			}
		}
	}

	class ContinueListener implements OnClickListener {
		final wonder owner;

		ContinueListener(wonder launchInformationVar) {
			owner = launchInformationVar;
		}

		@Override
		public void onClick(View view) {
			SettingsRecord welcomeConfig = new Gson()
					.fromJson(
							prefs.getString("realise", ""),
							SettingsRecord.class);
			if(welcomeConfig.mrigankamouli32 == null) {
				welcomeConfig.mrigankamouli32 = "";
			}
			AdSlot welcomeConfigElement = new AdSlot(welcomeConfig.mrigankamouli32);
			
			
			// Every failing check closes the screen. The action runs only when the second element
			// is below both thresholds, there has been no rating click, "decisive" is set, shouldShow
			// passes and isPreloadReady is true.
			if (!(plugins.shownToday(owner, secondaryKey)>=welcomeConfigElement.maxDailyShows) &&
					!(plugins.clickedToday(owner, secondaryKey)>=welcomeConfigElement.maxDailyClicks) &&
					!(prefs.getLong("tridib", 0) >= 1) &&
					prefs.getBoolean("decisive", false)) {
			
				if(plugins.shouldShow(owner, secondaryKey, welcomeConfigElement.skip,
						welcomeConfigElement.interval,
						welcomeConfigElement.limit))
				{
					if(plugins.isPreloadReady(owner))
					{
						plugins.showPreloaded(owner, welcomeConfigElement.delay, secondaryKey);
					}
					else
					{
						owner.finish();
					}
				} else {
					owner.finish();
				}
			}
			else
			{
				owner.finish();
			}
		
		}
	}
	
	class CloseListener implements OnClickListener {
		final wonder owner;

		CloseListener(wonder launchInformationVar) {
			owner = launchInformationVar;
		}

		@Override
		public void onClick(View view) {

			owner.finish();
		}
	}
}
