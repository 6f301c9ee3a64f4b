/*
 * Drives a screen whose labels, link prefixes, placement names and counters are read from the
 * "remarked" preferences, with gating settings parsed by Gson from the "realise" JSON into
 * SettingsRecord and AdSlot values. onCreate reads that state and wires three buttons. It then
 * decides whether to call plugins.loadAndShow for openPlacement, whether to show the rating bar
 * and center the regression button, and whether to preload continuePlacement. The "hariram"
 * preference is shared by the listeners and onResume: a listener can write a marker before
 * leaving, and each return after the first compares it to decide between preloading again and
 * finishing. The "tridib" and "weave" counters are kept both in preferences and in the clickCount
 * and weaveCount fields.
 */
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
	/**
	 * Read from "statue" in onCreate, and added to the "aging" value for both the collapse test
	 * and the even/odd choice in OpenListener.
	 */
	long downloadCount;
	long wallpaperSetCount;
	SettingsRecord config;
	String storePackage;
	String urlPrefix;
	String alternateUrlPrefix;
	String fallbackUrlPrefix;
	Button regressionButton, digitsButton;
	/**
	 * Parsed from "courts", falling back to the "also" string, so Integer.parseInt throws
	 * NumberFormatException if the chosen string is not a number. OpenListener adds these flags to
	 * the alternate link intent.
	 */
	int intentFlags;
	String empty;
	/**
	 * Value of "pushed". It is written back to "hariram" on create, on destroy and after every
	 * checked resume, so it is the resting marker that onResume accepts.
	 */
	String savedMarker;
	String defaultIntentFlags;
	String delayMarker;
	String alternateLinkName;
	String simplifiedValue;
	String evenClickName;
	String totalPlacement;
	String extensionSeparator;
	String dryerValue;
	String soumilValue;
	String ideologyValue;
	String guadeloupeValue;
	String continuePlacement;
	String embodimentValue;
	String openPlacement;
	String processValue;
	String statusValue;
	String showMarker;
	String fallbackMarker;

	/**
	 * Mirrors "tridib". OpenListener raises both after a store link opens, and any nonzero value
	 * blocks the prompt and every open and continue gate.
	 */
	long clickCount;
	/**
	 * Mirrors "weave", which goes up once per collapsed prompt. At 5 the prompt condition fails
	 * for good.
	 */
	long weaveCount;
	long totalWallpaperSetCount;
	long totalDownloadCount;
	long launchCount;
	/**
	 * Reset in onCreate so the first onResume, which follows creation, is skipped. Only later
	 * resumes run the marker check.
	 */
	long resumeCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resumeCount = 0;
		config = new SettingsRecord();
		
		// Every setting below comes from this one preferences file. Missing strings default to
		// empty and missing counters to 0.
		prefs = getSharedPreferences("remarked", Context.MODE_PRIVATE);
		savedMarker = prefs.getString("pushed", "");
		openPlacement = prefs.getString("adripathi", "");
		continuePlacement = prefs.getString("manicures", "");
		delayMarker = prefs.getString("ambient", "");
		showMarker = prefs.getString("thorough", "");
		fallbackMarker = prefs.getString("lower", "");
		totalPlacement = prefs.getString("baldev", "");
		evenClickName = prefs.getString("somalia", "");
		alternateLinkName = prefs.getString("papers", "");
		storePackage = prefs.getString("zoning", "");
		empty = "";

		statusValue = prefs.getString("status", "");

		processValue = prefs.getString("process", "");
		extensionSeparator = prefs.getString("mahijith", "");

		dryerValue = prefs.getString("dryer", "");

		soumilValue = prefs.getString("soumil", "");

		ideologyValue = prefs.getString("ideology", "");

		guadeloupeValue = prefs.getString("guadeloupe", "");
		urlPrefix = prefs.getString("crocodile", "");
		fallbackUrlPrefix = prefs.getString("danville", "");
		alternateUrlPrefix = prefs.getString("conduct", "");
		embodimentValue = prefs.getString("embodiment", "");
		defaultIntentFlags = prefs.getString("also", "");
		simplifiedValue = prefs.getString("simplified", "");
		intentFlags = Integer.parseInt(prefs.getString("courts", defaultIntentFlags));

		// Starts this instance with "hariram" equal to savedMarker, the value that onResume
		// accepts.
		getSharedPreferences("remarked", Context.MODE_PRIVATE).edit()
				.putString("hariram", savedMarker).apply();

		// "realise" must hold a JSON SettingsRecord object. Gson returns null for empty input, so the
		// mrigankamouli31 access below would throw.
		SettingsRecord record = new Gson().fromJson(
				prefs.getString("realise", ""),
				SettingsRecord.class);

		wallpaperSetCount = prefs.getLong("aging", 0);

		downloadCount = prefs.getLong("statue", 0);

		totalWallpaperSetCount = prefs.getLong("bombers", 0);

		totalDownloadCount = prefs.getLong("expansion", 0);

		launchCount = prefs.getLong("whoever", 0);

		clickCount = prefs.getLong("tridib", 0);
		weaveCount = prefs.getLong("weave", 0);
		
		setContentView(R.layout.cooler);
		regressionButton = findViewById(R.id.regression);

		regressionButton.setText(prefs.getString("releasing", ""));

		digitsButton = findViewById(R.id.digits);
		digitsButton.setText(prefs.getString("hunks", ""));

		regressionButton.setOnClickListener(new OpenListener(this));
		digitsButton.setOnClickListener(new ContinueListener(this));
		
		Button closeButton = findViewById(R.id.payne);
		RatingBar ratingBar = findViewById(R.id.curtain);
		ratingBar.setVisibility(View.GONE);
		
		closeButton.setOnClickListener(new CloseListener(this));
		
		if(record.mrigankamouli31 == null) {
			record.mrigankamouli31 = "";
		}
		// Called with this activity before any shownToday, clickedToday or shouldShow query in
		// this method.
		plugins.loadSettings(this);
		AdSlot slot31 = new AdSlot(record.mrigankamouli31);
		
		boolean showOpenAd = false;
		
		// showOpenAd is true only when openPlacement is below slot31's daily show and click
		// limits, "tridib" is 0, "decisive" is true and shouldShow accepts slot31's skip, interval
		// and limit. For example, with maxDailyShows 3, two shows today pass the first test, but
		// three fail it and no call is made.
		if(!(plugins.shownToday(this, openPlacement) >= slot31.maxDailyShows)&&
				!(plugins.clickedToday(this, openPlacement) >= slot31.maxDailyClicks)&&
				prefs.getLong("tridib", 0) < 1 &&
				prefs.getBoolean("decisive", false)) {
			
			if(plugins.shouldShow(this, openPlacement, slot31.skip,
					slot31.interval,
					slot31.limit)) {
				showOpenAd = true;
			} else {
				showOpenAd = false;
			}
		} else {
			showOpenAd = false;
		}
		
		// The prompt shows only while today's totalPlacement count is zero, the link has never been
		// clicked, and it has been shown fewer than five times.
		if(plugins.shownToday(this, totalPlacement) == 0L &&
				!showOpenAd && clickCount < 1 && weaveCount < 5)
		{
			TextView textView = findViewById(R.id.inspect);
			textView.setText(prefs.getString("grow", ""));
			ratingBar = findViewById(R.id.curtain);
			ratingBar.setVisibility(View.VISIBLE);
			
			record = new Gson().fromJson(
					prefs.getString("realise", ""),
					SettingsRecord.class);
			if(record.mrigankamouli32 == null) {
				record.mrigankamouli32 = "";
			}
			new AdSlot(record.mrigankamouli32);
			boolean collapsePrompt = false;
			// Inside this branch shownToday for totalPlacement is already 0, so the first
			// parenthesized test always holds. Collapse then needs the "aging" plus "statue" sum
			// to exceed record.partitions and record.carlo to equal simplifiedValue. Otherwise it
			// collapses when "bombers" plus "expansion" exceeds 15 and the local sum exceeds 1.
			// For example, totals 10 and 7 give 17 and local counts 1 and 1 give 2, so the second
			// test collapses.
			if((!prefs.getBoolean("decisive", false) ||
					plugins.shownToday(this, totalPlacement) == 0L)
					&& (wallpaperSetCount+downloadCount) > record.partitions
					&& record.carlo.equals(simplifiedValue
							)) {
				collapsePrompt = true;
			} else if((totalWallpaperSetCount+totalDownloadCount) >
			15 && 
			(wallpaperSetCount+downloadCount) > 1) {
				collapsePrompt = true;
			} 
			if(collapsePrompt == true)
			{
				
				digitsButton.setVisibility(View.GONE);

				regressionButton = findViewById(R.id.regression);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) regressionButton
						.getLayoutParams();

				// A value of 0 removes the right-alignment rule. RelativeLayout.TRUE centers the
				// remaining button once digits is hidden.
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

				regressionButton.setLayoutParams(params);

				// Saves the increment before the field is bumped, so after five collapses across
				// launches the prompt condition above fails.
				editor = prefs.edit();
				editor.putLong("weave", prefs.getLong("weave", 0) + 1);
				editor.apply();
				
				prefs = getSharedPreferences("remarked", Context.MODE_PRIVATE);
				weaveCount = weaveCount+1;
			}
			
		}
		else
		{
			// Without the prompt, the inspect text comes from "admissions" and the rating bar
			// stays hidden.
			TextView textView = findViewById(R.id.inspect);
			textView.setText(prefs.getString("admissions", ""));
		}
		
		TextView textView1 = findViewById(R.id.navroz);
		textView1.setText(prefs.getString("zeta", ""));

		TextView textView2 = findViewById(R.id.coward);
		textView2.setText(prefs.getString("pointless", ""));
		
		// Made only after all texts are set, using slot31's network type, unit id and delay for
		// openPlacement.
		if(showOpenAd == true) {
			plugins.setAdType(slot31.network);
			plugins.loadAndShow(slot31.unitId,
					this, slot31.delay, openPlacement);
		}
		
		// record may have been re-parsed in the prompt branch, so this null check is
		// repeated before building the second element.
		if(record.mrigankamouli32 == null) {
			record.mrigankamouli32 = "";
		}
		AdSlot slot32 = new AdSlot(record.mrigankamouli32);
		
		 // Applies the same four gates as slot31 but without shouldShow. Passing them only
		 // preloads continuePlacement, which ContinueListener can show later.
		 if(!(plugins.shownToday(this, continuePlacement) >= slot32.maxDailyShows) &&
				!(plugins.clickedToday(this, continuePlacement) >= slot32.maxDailyClicks) &&
				prefs.getLong("tridib", 0) < 1 &&
				prefs.getBoolean("decisive", false)) {
			 plugins.setAdType(slot32.network);
								
				plugins.preload(slot32.unitId,
						this, continuePlacement);
					
		
		}
		
	}

	@Override
	protected void onDestroy() {
		// Leaves "hariram" at savedMarker when the activity goes away, the same value onCreate
		// writes.
		getSharedPreferences("remarked", Context.MODE_PRIVATE).edit()
				.putString("hariram", savedMarker).apply();
		
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		// The first resume after onCreate brings this to 1 and is skipped, so only returns from
		// another screen are checked.
		resumeCount++;
		if(resumeCount > 1) {
			boolean accepted = false;
			if(resumeCount <= 1) {
				accepted = false;
			}
			if(resumeCount > 1) {
				// A return is accepted only if "hariram" matches delayMarker, or showMarker while
				// plugins.lastShownPlacement equals openPlacement, or the savedMarker written on
				// creation. Any other value closes the activity.
				if(getSharedPreferences("remarked", Context.MODE_PRIVATE).getString("hariram", "").equals(delayMarker)) {
					accepted = true;
				}
				else if(getSharedPreferences("remarked", Context.MODE_PRIVATE).getString("hariram", "").equals(showMarker))
				{
					if(plugins.lastShownPlacement.equals(openPlacement)) {
						accepted = true;
					} else {
						if(plugins.lastShownPlacement.equals(continuePlacement)) {
							accepted = false;
						} else {
							accepted = false;
						}	
					}
				}
				else if(getSharedPreferences("remarked", Context.MODE_PRIVATE).getString("hariram", "").equals(savedMarker)) {
					accepted = true;
				}
				else
				{
					accepted = false;
				}
			}
			// An accepted return repeats the continuePlacement gates and preloads again. When a
			// preload is already ready for a different placement, it releases that preload first.
			if(accepted) {
			
				SettingsRecord record = new Gson().fromJson(
						prefs.getString("realise", ""),
						SettingsRecord.class);
				if(record.mrigankamouli32 == null) {
					record.mrigankamouli32 = "";
				}
				AdSlot slot32 = new AdSlot(record.mrigankamouli32);
				if(!(plugins.shownToday(this, continuePlacement) >= slot32.maxDailyShows) &&
						!(plugins.clickedToday(this, continuePlacement) >= slot32.maxDailyClicks) &&
						prefs.getLong("tridib", 0) < 1 &&
						prefs.getBoolean("decisive", false)) {
					if(plugins.isPreloadReady(this)) {
						// When isPreloadReady holds, the second element is skipped if
						// plugins.preloadPlacement already equals continuePlacement.
						if(!plugins.preloadPlacement.equals(continuePlacement)) {
							plugins.release(this);
							plugins.setAdType(slot32.network);
								
								plugins.preload(slot32.unitId,
										this, continuePlacement);
						}
					} else {
						plugins.setAdType(slot32.network);
							
							plugins.preload(slot32.unitId,
									this, continuePlacement);
					}
				}
			}
			// Both paths reset "hariram" to savedMarker, so a marker written before leaving counts
			// for one return only.
			if(accepted == false) {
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
		
		// Passes the request code, result code and intent unchanged to
		// plugins.onDelayScreenResult.
		plugins.onDelayScreenResult(activityRequestCode, activityResultCode, activityIntent);
	}
	
	/**
	 * Opens urlPrefix + packageName in storePackage's activity if that app can resolve the view
	 * intent. Otherwise it falls back to a plain view of fallbackUrlPrefix + packageName, which
	 * may throw if nothing handles it.
	 */
	public void openStorePage(Context context, String packageName) {

		// packageName is appended directly to the urlPrefix string with no encoding, and the same
		// is done for fallbackUrlPrefix below.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPrefix
				+ packageName));
		boolean opened = false;

		/* Open the link in the configured app if it can handle it */
		final PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> resInfos = packageManager.queryIntentActivities(
				intent, 0);
		for (ResolveInfo info : resInfos) {
			if (info.activityInfo.applicationInfo.packageName
					.equals(storePackage)) {
				ComponentName componentName = new ComponentName(
						info.activityInfo.applicationInfo.packageName,
						info.activityInfo.name);
				// NEW_TASK is required by Android when context is not an Activity. The explicit
				// component pins the launch to storePackage's resolved activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setComponent(componentName);
				context.startActivity(intent);
				opened = true;
				break;
			}
		}

		if (opened == false) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(fallbackUrlPrefix + packageName)));
		}
	}

	/**
	 * settings is parsed once when the listener is built in onCreate, so later changes to
	 * "realise" do not reach its clicks.
	 */
	class OpenListener implements OnClickListener {
		final wonder owner;
		SettingsRecord settings = new Gson()
				.fromJson(
						prefs.getString("realise", ""),
						SettingsRecord.class);

		OpenListener(wonder screen) {
			owner = screen;
		}

		@Override
		public void onClick(View view) {
			// Uses the prompt's totalPlacement, clickCount and weaveCount checks. Reading the
			// owner's fields means a click in this session takes effect at once.
			if (plugins.shownToday(owner, totalPlacement) == 0L && owner.clickCount < 1
					&& owner.weaveCount < 5) {
				try {

					openStorePage(owner, owner.getPackageName());

					// Saving the click to "tridib" blocks the rating bar on later launches and
					// closes all open and continue gates.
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
				// The alternate URL opens when ganaka matches alternateLinkName, or matches
				// evenClickName while the launch sum is even. For example, counts 2 and 3 sum to
				// 5, which is odd, so only alternateLinkName applies. Otherwise attendant starts.
				if (!(((owner.wallpaperSetCount + owner.downloadCount) % 2L == 0L
						&& settings.ganaka.toLowerCase().equals(evenClickName))
						|| settings.ganaka.toLowerCase().equals(alternateLinkName))) {

					// Reached when neither link rule matches, and it starts attendant without
					// touching "hariram".
					owner.startActivity(new Intent(owner, attendant.class));

				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(alternateUrlPrefix + owner.prefs.getString("favors", "")));
					intent.addFlags(intentFlags);
					try {
						// The marker is written before startActivity, so on return onResume
						// compares fallbackMarker against its three accepted markers.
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

		ContinueListener(wonder screen) {
			owner = screen;
		}

		@Override
		public void onClick(View view) {
			// Parsed on each click, so unlike OpenListener this listener sees the current
			// "realise" settings.
			SettingsRecord record = new Gson()
					.fromJson(
							prefs.getString("realise", ""),
							SettingsRecord.class);
			if(record.mrigankamouli32 == null) {
				record.mrigankamouli32 = "";
			}
			AdSlot slot32 = new AdSlot(record.mrigankamouli32);
			
			
			// Every failing check closes the screen. The action runs only when the second element
			// is below both thresholds, there has been no rating click, "decisive" is set, shouldShow
			// passes and isPreloadReady is true.
			if (!(plugins.shownToday(owner, continuePlacement)>=slot32.maxDailyShows) &&
					!(plugins.clickedToday(owner, continuePlacement)>=slot32.maxDailyClicks) &&
					!(prefs.getLong("tridib", 0) >= 1) &&
					prefs.getBoolean("decisive", false)) {
			
				if(plugins.shouldShow(owner, continuePlacement, slot32.skip,
						slot32.interval,
						slot32.limit))
				{
					if(plugins.isPreloadReady(owner))
					{
						// Shows the preloaded continuePlacement with slot32's delay. This is the
						// only path that leaves the screen open.
						plugins.showPreloaded(owner, slot32.delay, continuePlacement);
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

		CloseListener(wonder screen) {
			owner = screen;
		}

		@Override
		public void onClick(View view) {

			// Only finishes, and changes no counter or marker.
			owner.finish();
		}
	}
}
