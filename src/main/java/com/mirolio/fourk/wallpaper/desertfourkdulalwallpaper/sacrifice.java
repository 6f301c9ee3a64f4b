package com.mirolio.fourk.wallpaper.desertfourkdulalwallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class sacrifice extends Activity implements
		AdapterView.OnItemSelectedListener, View.OnClickListener {
	
    /**
     * Drawn once per onCreate from 1 to monetaryCount inclusive; applyConfig clears "decisive"
     * when it exceeds the record's relied value.
     */
    long randomSlot;
    /**
     * Action waiting on the permission dialog: 1 saves to Downloads, 2 shares;
     * onRequestPermissionsResult reads it to redo that action.
     */
    int permissionAction;
    int permissionRequestCode;
	String defaultSuccession;

	private ImageView wallpaperView;
	private Bitmap currentBitmap;
	/**
	 * The decode started by the latest onItemSelected; onPostExecute nulls it after a decode that
	 * reached the view, and onDestroy cancels it if still running.
	 */
	private DecodeTask loader;
	/**
	 * Thumbnail ids shown by the gallery; a position matches the same position in rawResourceIds
	 * only while every name in both arrays resolved.
	 */
	private ArrayList<Integer> drawableIds;
	/**
	 * Full-size image ids, indexed by gallery position, used by DecodeTask and by the set, save
	 * and share actions.
	 */
	private ArrayList<Integer> rawResourceIds;
    private Gallery gallery;
	/**
	 * While true, onItemSelected cancels a running decode but starts no new one.
	 */
	boolean decodePaused;
	String delayMarker;
	String openPlacement;
	String defaultNumber;
	String defaultIntentFlags;
	long volcanic;
	String comingPlacement;
	String launchMarker;
	String browsePlacement;
	String followUpMarker;
	String followUpOpenPlacement;
	/**
	 * Parsed from the "monetary" preference; it is the version stamped on default records and the
	 * lowest local version that is applied without a fresh download.
	 */
	long monetary;
	String indoorsValue;
	String anbarasuPlacement;
	String ageingPlacement;
	String remotePathPrefix;
	String showMarker;
	String errorToastSuccession;
	String statusValue;
	String mediaType;
	String cacheFolder;
    /**
     * Same preference as monetary, as an int; it bounds the random draws in onCreate, where
     * nextInt throws IllegalArgumentException unless it is positive, and is passed as the compress
     * quality in shareWallpaper.
     */
    int monetaryCount;
    DatabaseReference valueRef;
	String extensionSeparator;
	String nameSeparator;
	String dryerValue;
	String pathSeparator;
	String shareExtension;
	String hollywoodMarker;
	String downloadExtension;
	String dataColumnSuffix;
	String timeColumn;
	String mimeColumn;
	String simplifiedValue;
    /**
     * Version read from the server's balakumara child; set to monetary when the server had none.
     */
    Long remoteValue;
    /**
     * Version stored under "dmoz", or monetary after onCreate wrote the default record.
     */
    Long localValue;
    FirebaseDatabase database;
    boolean dataLoaded;
    SettingsRecord mLocalConfig;
	/**
	 * getView calls since the last showNextAd trigger; reset to 0 by onCreate, setupViews and each
	 * trigger.
	 */
	int loadCount = 0;
    SettingsRecord newConfig;
	String chooserTitle;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Last record parsed from "realise"; applyConfig, getView and showNextAd replace it and
     * onResume reads its slot string.
     */
    SettingsRecord currentConfig;
    String resourceType;
	String followUpContinuePlacement;
	String wallpaperName;
	String udayachal;
	String kashiprasadPlacement;
    VersionedRecord remoteConfig;
	boolean repayment;
    VersionedRecord cachedRecord;
    VersionedRecord localConfig;
    /**
     * Resumes since creation; the first, which directly follows onCreate, is skipped by onResume.
     */
    long resumeCount;
    /**
     * Triggers fired from getView so far; 0 selects the sewer threshold, anything higher the
     * candles threshold.
     */
    long adCounter ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        resumeCount = 0;
        adCounter=0;
        // prefs must exist before loadPrefsFromRaw, which writes the decoded pairs into this same
        // file.
        prefs = getSharedPreferences("remarked",Activity.MODE_PRIVATE);
        editor = prefs.edit();
		// Fills the preferences that every read below depends on, so it has to run first.
		loadPrefsFromRaw();
		// empty is the default for every missing key and has to be set before the reads below.
		empty = "";
        defaultNumber = prefs.getString("sanjiv",empty);
        defaultIntentFlags = prefs.getString("also",empty);
        hollywoodMarker = prefs.getString("hollywood",empty);
        kashiprasadPlacement = prefs.getString("kashiprasad",empty);
        comingPlacement = prefs.getString("coming",empty);
        launchMarker = prefs.getString("appealed",empty);
        openPlacement = prefs.getString("complete",empty);
        browsePlacement = prefs.getString("saratoga",empty);
        followUpMarker = prefs.getString("pushed",empty);
        followUpOpenPlacement = prefs.getString("adripathi",empty);
        followUpContinuePlacement = prefs.getString("manicures",empty);
        indoorsValue = prefs.getString("indoors",empty);
        anbarasuPlacement = prefs.getString("anbarasu",empty);
        ageingPlacement = prefs.getString("ageing",empty);
        remotePathPrefix = prefs.getString("acalendra",empty);
        showMarker = prefs.getString("thorough",empty);
        delayMarker = prefs.getString("ambient",empty);
        errorToastSuccession = prefs.getString("facials",empty);
        defaultSuccession = prefs.getString("intact",empty);
        statusValue = prefs.getString("status",empty);
        mediaType = prefs.getString("process",empty);
        cacheFolder = prefs.getString("edhas",empty);
        extensionSeparator = prefs.getString("mahijith",empty);
        nameSeparator = prefs.getString("abhivira",empty);
        dryerValue = prefs.getString("dryer",empty);
        pathSeparator = prefs.getString("soumil",empty);
        shareExtension = prefs.getString("ideology",empty);
        downloadExtension = prefs.getString("guadeloupe",empty);
        dataColumnSuffix = prefs.getString("rutva",empty);
        timeColumn = prefs.getString("archit",empty);
        mimeColumn = prefs.getString("closing",empty);
        simplifiedValue = prefs.getString("simplified",empty);
        resourceType  = prefs.getString("suse",empty);
        chooserTitle  = prefs.getString("macquarie",empty);



        // defaultNumber is the fallback when "monetary" or "volcanic" is missing. Both must parse
        // as numbers, or NumberFormatException aborts onCreate.
        monetary = Long.parseLong(prefs.getString("monetary",defaultNumber));
        volcanic = Long.parseLong(prefs.getString("volcanic",defaultNumber));
        monetaryCount = Integer.parseInt(prefs.getString("monetary",defaultNumber));
        // The package info lookup result is discarded; a NameNotFoundException is only printed.
        PackageManager packageManager = this.getPackageManager();
        try {
            packageManager.getPackageInfo(
                    this.getPackageName(),
                    0
            );
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        loadCount = 0;
        // plugins loads its own settings here, before applyConfig, the adapter or onResume call
        // into it.
        plugins.loadSettings(this);
        Random random = new Random();
        // Example: monetaryCount 100 gives a value from 1 to 100, later compared with the record's
        // relied.
        randomSlot = random.nextInt(monetaryCount) + 1;
        editor = prefs.edit();
        // Per-launch bookkeeping: "whoever" counts launches, "aging", "statue" and "weave" restart
        // at zero, and each placement gets a fresh "miner" value in 1..monetaryCount.
        editor.putString("hariram",launchMarker);
        long actions = prefs.getLong("whoever",0);
        actions = actions + 1;
        editor.putLong("whoever",actions);
        editor.putLong("aging",0);
        editor.putLong("statue",0);
        editor.putLong("weave",0);
        editor.putLong("miner" + kashiprasadPlacement, new Random().nextInt(monetaryCount) + 1);
        editor.putLong("miner" + comingPlacement, new Random().nextInt(monetaryCount) + 1);
        editor.putLong("miner" + openPlacement, new Random().nextInt(monetaryCount) + 1);
        editor.putLong("miner" + browsePlacement, new Random().nextInt(monetaryCount) + 1);
        editor.putLong("miner" + followUpOpenPlacement, new Random().nextInt(monetaryCount) + 1);
        editor.putLong("miner" + followUpContinuePlacement, new Random().nextInt(monetaryCount) + 1);
        editor.putLong("miner" + anbarasuPlacement, new Random().nextInt(monetaryCount) + 1);
        editor.putLong("miner" + ageingPlacement, new Random().nextInt(monetaryCount) + 1);
        // "decisive" starts true each launch and applyConfig may clear it; "vinayak" starts false,
        // so error toasts appear only after applyConfig sets it.
        editor.putBoolean("decisive", true);
        editor.putBoolean("vinayak", false);
        editor.putString("odessa", prefs.getString("console", empty));
        editor.apply();

        // Load the preferences from the XML file
        prefs = getSharedPreferences("remarked", Context.MODE_PRIVATE);
		// The views are built before the version check, so the gallery works whether or not a
		// record is ever applied.
		setupViews();

        Gson gson = new Gson();
        // An empty "realise" means no record was ever stored; localValue then stays 0 and the
        // defaults are written below.
        String json = prefs.getString("realise", empty);
        localConfig = new VersionedRecord();
        localValue = 0L;
        if (!json.equals(empty))
        {
            // Convert the JSON string back to the SettingsRecord object
            localConfig.delightful = gson.fromJson(json, SettingsRecord.class);
            localValue = prefs.getLong("dmoz",0);
            localConfig.balakumara =localValue;
        }

        // A version of 0, from no stored record or a stored "dmoz" of 0, writes the default record
        // and takes monetary as the local version, so "realise" is filled before any path below
        // reaches applyConfig.
        if(localValue==0)
        {
            saveLocalConfig();
            localValue = monetary;
        }

        // Offline, or after an exception, the cached record is applied only when its version is at
        // least monetary.
        if (isNetworkConnected()) {
        try {
                // Without Google Play services nothing is read from the server and applyConfig is
                // not called in this launch.
                if (!isGooglePlayAvailable(this)) {
                    if (prefs.getBoolean("vinayak",false)) {
                        Toast.makeText(this,
                                "lump", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    remoteValue=null;

                    database = FirebaseDatabase.getInstance();
                     // The record lives under remotePathPrefix plus the "removed" preference. Its
                     // "balakumara" child holds the version number that is compared first.
                     valueRef = database.getReference(remotePathPrefix+prefs.getString("removed",empty)).child("balakumara");
                    dataLoaded=false;
                    // Only the version child is read here, so the full record is downloaded just
                    // when fetchRemoteConfig is needed.
                    database.getReference(remotePathPrefix+prefs.getString("removed",empty)).child("balakumara").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            dataLoaded=true;
                            remoteValue = snapshot.getValue(Long.class);

                            // No version on the server: the default record is uploaded with
                            // version monetary and that value is taken as the remote version, so a
                            // fresh local default matches and is applied.
                            if(remoteValue==null)
                            {
                                uploadDefaultConfig();
                                remoteValue = monetary;
                            }
                            // Process the data
                            if(remoteValue.longValue()==localValue.longValue()) {
                                applyConfig();
                            } else
                            if(remoteValue.longValue()==999 && localValue>=monetary) {
                                applyConfig();
                            }
                            else {
                                // Any other mismatch, newer or older, replaces the local record
                                // with the server's.
                                fetchRemoteConfig();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {
                            // On a cancelled read the stored record is used only when its version
                            // is at least monetary.
                            dataLoaded=true;
                            if (prefs.getBoolean("vinayak",false)) {
                                Toast.makeText(sacrifice.this,
                                        error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            if(localValue>=monetary) {
                                applyConfig();
                            }
                        }
                    });

                }
            }
            catch (Exception e) {
                if (prefs.getBoolean("vinayak",false)) {
                    Toast.makeText(this,
                            e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if(localValue>=monetary) {
                    applyConfig();
                }
            }
        }
        else
        {
            if(localValue>=monetary) {
                applyConfig();
            }
        }



	}

    private void requestStoragePermission() {
        // The answer arrives in onRequestPermissionsResult, which uses permissionAction to redo
        // the save or share.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permissionRequestCode);
    }






    /**
     * Writes the default SettingsRecord to the node whose balakumara child onCreate reads, with
     * balakumara set to monetary so that child then equals monetary. setValue replaces the whole
     * node. The four numeric fields are parsed from preferences, so an empty or non-numeric value
     * throws NumberFormatException.
     */
    private void uploadDefaultConfig()
    {
        newConfig = new SettingsRecord();
        newConfig.relied = Long.parseLong(prefs.getString("identify",empty));
        // filth starts at 0 and the eight slot strings start empty, which applyConfig and
        // showNextAd pass to AdSlot unchanged.
        newConfig.filth = 0;
        newConfig.sewer = Long.parseLong(prefs.getString("farmers",empty));
        newConfig.candles = Long.parseLong(prefs.getString("teenager",empty));
        newConfig.partitions = Long.parseLong(prefs.getString("tube",empty));
        newConfig.carlo = prefs.getString("members",empty);
        newConfig.ganaka = prefs.getString("unusually",empty);
        newConfig.derived = prefs.getString("favors",empty);
        newConfig.succession = defaultSuccession;
        newConfig.mrigankamouli11 =  empty;
        newConfig.mrigankamouli12 =  empty;
        newConfig.mrigankamouli21 =  empty;
        newConfig.mrigankamouli22 =  empty;
        newConfig.mrigankamouli31 =  empty;
        newConfig.mrigankamouli32 =  empty;
        newConfig.mrigankamouli41 =  empty;
        newConfig.mrigankamouli42 =  empty;
        VersionedRecord record = new VersionedRecord();
        record.balakumara = monetary;
        record.delightful = newConfig;
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference(remotePathPrefix+prefs.getString("removed",empty));
        myRef.setValue(record);


    }
    /**
     * Builds the same defaults as uploadDefaultConfig but stores them locally, as JSON under
     * "realise" with version monetary under "dmoz"; onCreate calls it whenever the local version
     * is 0.
     */
    private void saveLocalConfig()
    {
           // Create the default configuration object
        newConfig = new SettingsRecord();
        newConfig.relied = Long.parseLong(prefs.getString("identify",empty));
        newConfig.filth = 0;
        newConfig.sewer = Long.parseLong(prefs.getString("farmers",empty));
        newConfig.candles = Long.parseLong(prefs.getString("teenager",empty));
        newConfig.partitions = Long.parseLong(prefs.getString("tube",empty));
        newConfig.carlo = prefs.getString("members",empty);
        newConfig.ganaka = prefs.getString("unusually",empty);
        newConfig.derived = prefs.getString("favors",empty);
        newConfig.succession = defaultSuccession;
        newConfig.mrigankamouli11 =  empty;
        newConfig.mrigankamouli12 =  empty;
        newConfig.mrigankamouli21 =  empty;
        newConfig.mrigankamouli22 =  empty;
        newConfig.mrigankamouli31 =  empty;
        newConfig.mrigankamouli32 =  empty;
        newConfig.mrigankamouli41 =  empty;
        newConfig.mrigankamouli42 =  empty;

        Gson gson = new Gson();

        String json = gson.toJson(newConfig);
        // Both keys go into one apply, so the record and its version are committed together.
        editor.putLong("dmoz", monetary);
        editor.putString("realise", json);
        editor.apply();
        prefs = getSharedPreferences("remarked", Context.MODE_PRIVATE);




    }

    /**
     * Uses the database set in onCreate, so it runs only from that branch. A missing record leaves
     * the local copy untouched and applies nothing; a cancelled read only shows a toast.
     */
    private void fetchRemoteConfig() {
        database.getReference(remotePathPrefix+prefs.getString("removed",empty)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                remoteConfig= null;
                remoteConfig = snapshot.getValue(VersionedRecord.class);
                if(remoteConfig!=null) {

                    editor = prefs.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(remoteConfig.delightful);
                    editor.putString("realise", json);
                    // The stored version becomes the server's, so the next launch finds them equal
                    // and skips this download.
                    editor.putLong("dmoz", remoteConfig.balakumara);
                    editor.apply();
                    prefs = getSharedPreferences("remarked", Context.MODE_PRIVATE);
                    applyConfig();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(sacrifice.this,
                        "cadet", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Decides for this launch whether the open placement is shown now and the browse placement
     * preloaded; every caller has stored "realise" first, so the parse yields a record.
     */
    private void applyConfig() {
        // Fetch the current configuration object from SharedPreferences
       String json = prefs.getString("realise",empty);

            // Convert the JSON string back to the SettingsRecord object
            currentConfig = new Gson().fromJson(json, SettingsRecord.class);
        // Clearing "decisive" closes every later gate in this launch; e.g. monetaryCount 100 and
        // relied 30 keep it set only when randomSlot is 1..30, about 30% of launches.
        if(randomSlot>currentConfig.relied) {
            editor.putBoolean("decisive",false);
            editor.apply();
            prefs = getSharedPreferences("remarked", Context.MODE_PRIVATE);
        }

        // A succession equal to errorToastSuccession turns on the error toasts and skips both
        // placements.
        if(currentConfig.succession.equals(errorToastSuccession))
        {
            editor.putBoolean("vinayak",true);
            editor.apply();
            prefs = getSharedPreferences("remarked", Context.MODE_PRIVATE);
        }
        else
        {
            // The slot string is replaced with "" when null before it is handed to AdSlot.
            if(currentConfig.mrigankamouli21==null)
            {
                currentConfig.mrigankamouli21 = "";
            }
             AdSlot slot21 = new AdSlot( currentConfig.mrigankamouli21);
            // All four conditions must hold: both plugins counts below the AdSlot limits,
            // "tridib" below 1, and "decisive" still set.
            if( plugins.shownToday(this,  openPlacement) < slot21.maxDailyShows &&
                    plugins.clickedToday(this,openPlacement)
                            < slot21.maxDailyClicks &&  prefs.getLong("tridib",0)<1 && prefs.getBoolean("decisive",false))
            {
                // plugins.shouldShow adds its own check from the slot's skip, interval and limit
                // before loadAndShow.
                if (plugins.shouldShow(this, openPlacement, slot21.skip, slot21.interval,slot21.limit) )
                {
                    plugins.setAdType(slot21.network);
                    plugins.loadAndShow(slot21.unitId,this,slot21.delay, openPlacement);
                }
            }


            if(currentConfig.mrigankamouli22==null)
            {
                currentConfig.mrigankamouli22 = "";
            }
            // The browse placement is only preloaded here, with no shouldShow check; showNextAd
            // later shows it and onResume refreshes it.
            AdSlot slot22 = new AdSlot( currentConfig.mrigankamouli22);
            if( plugins.shownToday(this, browsePlacement) < slot22.maxDailyShows &&
                    plugins.clickedToday(this,browsePlacement)
                            < slot22.maxDailyClicks &&  prefs.getLong("tridib",0)<1 && prefs.getBoolean("decisive",false))
            {
                plugins.setAdType(slot22.network);
                plugins.preload(slot22.unitId,this, browsePlacement);
            }

        }

    }




	/**
	 * Only WRITE_EXTERNAL_STORAGE is checked; onClick calls this only on API 23 and later, where
	 * runtime grants apply.
	 */
	public boolean hasStoragePermission() {
		// Check if the WRITE_EXTERNAL_STORAGE permission has been granted
		return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED);

	}






	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/*
	 * custom AsyncTask
	 */
	class DecodeTask extends AsyncTask<Integer, Void, Bitmap> {

		/**
		 * Kept so cancelDecode can abort the very decode that is using these options.
		 */
		BitmapFactory.Options options;
		sacrifice activity; 

		DecodeTask(sacrifice activity) {
			
			this.activity = activity;
			
			options = new BitmapFactory.Options();
			// ARGB_8888 without dithering keeps full colour depth; dithering is applied to the
			// drawable after display.
			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		}

		// cancel method
		void cancelDecode() {
			// requestCancelDecode stops a decode already in progress, and cancel(true) marks the
			// task cancelled so its result is dropped.
			options.requestCancelDecode();
			super.cancel(true);
		}

		// Decode image in background.
		@Override
		protected Bitmap doInBackground(Integer... params) {

			// skip decoding if the task has already been cancelled
			if (isCancelled()) {
				return null;
			}

			Bitmap bmp = null;
			try {
				// params[0] is the gallery position into rawResourceIds. An OutOfMemoryError
				// leaves bmp null, which onPostExecute ignores, so the previous preview stays.
				bmp = BitmapFactory.decodeResource(activity.getResources(),
						activity.rawResourceIds.get(params[0]), options);
			} catch (OutOfMemoryError e) {
			}
			return bmp;
		} 


		@Override
		protected void onPostExecute(Bitmap bitmap) {

			if (bitmap == null) {
				return;
			}

			if (isCancelled() || options.mCancel) {
				// the decoding was requested to be canceled, so throw out the
				// bitmap
				bitmap.recycle();
			} else {
				// the decoding is done, so recycle a possible previously set
				// bitmap and assign the one loaded
				if (activity.currentBitmap != null) {
					activity.currentBitmap.recycle();
				}
				ImageView iv = activity.wallpaperView;
				iv.setImageBitmap(bitmap);
				activity.currentBitmap = bitmap;

				// filter and dither the image and force a redraw
				@SuppressWarnings("deprecation")
				Drawable drawable = iv.getDrawable();
				drawable.setFilterBitmap(true);
				drawable.setDither(true);
				iv.postInvalidate();

				// Cleared only after a bitmap reached the view, so onDestroy and onItemSelected
				// then find no running task.
				activity.loader = null;
			}
		}
	}

	/*
	 * custom gallery adapter
	 */
	private class ImageAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		 sacrifice activity; 

		ImageAdapter(sacrifice activity) {
			
			this.activity = activity;
			
			inflater = activity.getLayoutInflater();
		}

		@Override
		public int getCount() {

			// The count comes from the thumbnail list, so rawResourceIds needs at least as many
			// entries for every position to decode.
			return activity.drawableIds.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

            // Every getView call counts, including repeats while scrolling back; the record is
            // reparsed each time so a just-fetched config takes effect. Example: sewer 10 fires
            // the first trigger on the 16th call (16-5 > 10); with candles 8, each later trigger
            // needs 9 calls after the reset.
            loadCount++;
            SettingsRecord currentRecord = new Gson().fromJson(prefs.getString("realise",empty), SettingsRecord.class);
            currentConfig = currentRecord;
            // A null record, which Gson gives for an empty "realise", skips the counting checks.
            if (currentRecord!= null) {
                if(adCounter==0) {
                    if (loadCount-5 > currentRecord.sewer) {

                        activity.showNextAd();
                        loadCount = 0;
                        adCounter = adCounter + 1;
                    }
                }
                else
                {
                    if (loadCount > currentRecord.candles) {
                        activity.showNextAd();
                        loadCount = 0;
                        adCounter = adCounter + 1;
                    }
                }
            }


            ImageView iv;
			// Reuses the view the gallery recycles when it supplies one, otherwise inflates
			// citizen.
			if (convertView == null) {
				iv = (ImageView) inflater.inflate(R.layout.citizen,
						parent, false);
			} else {
				iv = (ImageView) convertView;
			}

			int id = activity.drawableIds.get(position);

			iv.setImageResource(id);

			// dither the thumbnail image
			Drawable drawable = iv.getDrawable();
			// A null drawable means the thumbnail did not load; it is logged with its id and
			// position instead of dithered.
			if (drawable != null) {
				drawable.setDither(true);
			} else {

				Log.e("memorial",
						String.format(
								"cincinnati",
								id, position));
			}
			return iv;
		}

}

    /**
     * Streams the raw image at position straight to the system wallpaper without decoding it, then
     * records the action. An IOException is logged and nothing is recorded or started.
     */
    private void setWallpaperFromResource(int position) {
        try {
            InputStream ins = getResources().openRawResource(
                    rawResourceIds.get(position));
            setWallpaper(ins);
            ins.close();
            setResult(RESULT_OK);
            recordWallpaperSet();
        } catch (IOException e) {
            Log.e("crime", e.getMessage());
        }
    }

    /**
     * Shows the browse placement that applyConfig or onResume preloaded, under the same four-part
     * gate as applyConfig plus plugins.shouldShow; if nothing is ready, nothing happens, though
     * getView has already reset its count.
     */
    private void showNextAd() {
        SettingsRecord currentRecord = new Gson().fromJson(prefs.getString("realise",empty), SettingsRecord.class);
        currentConfig = currentRecord;




        if(currentRecord.mrigankamouli22==null)
        {
            currentRecord.mrigankamouli22 = "";
        }
        AdSlot slot = new AdSlot( currentRecord.mrigankamouli22);
        if( plugins.shownToday(this,  browsePlacement) < slot.maxDailyShows &&
                plugins.clickedToday(this, browsePlacement)
                        < slot.maxDailyClicks &&  prefs.getLong("tridib",0)<1 && prefs.getBoolean("decisive",false))
        {
            if (plugins.shouldShow(this, browsePlacement, slot.skip, slot.interval,slot.limit) )
            {
                if(plugins.isPreloadReady(this))       {
                    plugins.showPreloaded(this,slot.delay, browsePlacement);
                }
            }
        }



    }

    /**
     * Turns each name in the two string arrays into a resource id of type resourceType; names that
     * do not resolve (id 0) are dropped, which shifts every later position in that list.
     */
    private void collectResourceIds(Resources res, String packageName,
                                    int wallpapersResId, int thumbnailsResId) {

        // raw resources
        String[] names = res.getStringArray(wallpapersResId);
        for (String name : names) {
            int id = res.getIdentifier(name, resourceType, packageName);
            if (id != 0) {
                rawResourceIds.add(id);
            }
        }

        // drawable resources (thumbnails)
        names = res.getStringArray(thumbnailsResId);
        for (String name : names) {
            int id = res.getIdentifier(name, resourceType, packageName);
            if (id != 0) {
                drawableIds.add(id);
            }
        }
    }

    /**
     * The capacity of 24 only sizes the lists at first; more names grow them.
     */
    private void initResourceLists() {
        drawableIds = new ArrayList<Integer>(24);
        rawResourceIds = new ArrayList<Integer>(24);

        Resources res = getResources();
        String packageName = getApplication().getPackageName();

        collectResourceIds(res, packageName, R.array.lawsuits, R.array.friction);
    }


    /**
     * "aging" counts wallpaper sets in this launch, since onCreate resets it, and "bombers" counts
     * them across launches; "pointless" takes the "expenses" value, and all three are written
     * before wonder is started.
     */
    public void recordWallpaperSet() {
        editor = prefs.edit();
        editor.putString("pointless",prefs.getString("expenses",empty));
        long actions = prefs.getLong("aging",0);
        actions = actions + 1;
        editor.putLong("aging", actions);
        actions = 1 + prefs.getLong("bombers",0);
        editor.putLong("bombers", actions);
        editor.apply();
        prefs = getSharedPreferences("remarked", Context.MODE_PRIVATE);
        Intent i = new Intent(this, wonder.class);
        startActivity(i);
    }
    /**
     * "pointless" gets "accompany" followed by the same name parts and extension
     * saveWallpaperToDownloads used for the file, so wallpaperName must already be set by that
     * call. "statue" counts downloads in this launch and "expansion" across launches.
     */
    public void recordDownloadAndOpen() {
        editor = prefs.edit();
        editor.putString("pointless",prefs.getString("accompany",empty) +
                prefs.getString("hidden",empty)
                +nameSeparator
                +wallpaperName
                +extensionSeparator
                +downloadExtension);
        long actions = prefs.getLong("statue",0);
        actions = actions + 1;
        editor.putLong("statue", actions);
        actions = 1 + prefs.getLong("expansion",0);
        editor.putLong("expansion", actions);
        editor.apply();
        prefs = getSharedPreferences("remarked", Context.MODE_PRIVATE);
        Intent i = new Intent(this, wonder.class);
        startActivity(i);
    }

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.vest) {
			setWallpaperFromResource(gallery.getSelectedItemPosition());
		} else if (v.getId() == R.id.anbu) {
            // From API 23 the storage permission is asked for at runtime and permissionAction
            // records which action to redo once granted; below 23 the install-time grant applies.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasStoragePermission()) {
                    if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
                        // The download is recorded only when the copy returned true.
                        recordDownloadAndOpen();
                    }
                }
                else
                {
                    permissionAction = 1;
                    requestStoragePermission();
                }
            }
            else
            {
                if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
                    recordDownloadAndOpen();
                }
            }
		} else if (v.getId() == R.id.deposits) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasStoragePermission()) {
            shareWallpaper(gallery.getSelectedItemPosition());
                }
                else
                {
                    permissionAction = 2;
                    requestStoragePermission();
                }
            }
            else
            {
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
	}


	/**
	 * Writes the selected image as a PNG into the cacheFolder folder under the cache dir and shares
	 * it through FileProvider. The authority string must match the provider declared for the app.
	 */
	private void shareWallpaper(int position) {

		InputStream ins = getResources().openRawResource(
				rawResourceIds.get(position));
		Bitmap bitmap = BitmapFactory
				.decodeStream(ins);
		FileOutputStream out = null;
		try {
			ins.close();

			File path = new File(getCacheDir(), cacheFolder);
			path.mkdirs();
			// The path is joined here by string concatenation but rebuilt with new File below, so
			// both name the same file only when pathSeparator is the directory separator.
			String tempFilePath = path
					+ pathSeparator
					+ mediaType
					+ extensionSeparator
					+ shareExtension;
			out = new FileOutputStream(tempFilePath);
			// PNG is lossless, so the quality argument (monetaryCount) does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, monetaryCount, out);
			out.close();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This runs after an IOException too; the URI then points at whatever file the earlier
		// step left.
		File imagePath = new File(getCacheDir(), cacheFolder);
		File newFile = new File(imagePath,

		mediaType
				+ extensionSeparator
				+ shareExtension);

		Uri imageUri = FileProvider.getUriForFile(this,
				"com.mirolio.fourk.wallpaper.desertfourkdulalwallpaper", newFile);

		if (imageUri != null) {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			// temp permission for receiving app to read this file
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// getType is answered by the FileProvider, which maps the file extension to a MIME
			// type.
			shareIntent.setDataAndType(imageUri, getContentResolver().getType(imageUri));
			shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			startActivity(Intent.createChooser(shareIntent, chooserTitle));
		}
	}

	@Override
	protected void onDestroy() {

		// plugins is released before super.onDestroy; a pending decode is then cancelled, and
		// AsyncTask calls onCancelled instead of onPostExecute, so its bitmap never reaches the
		// view.
		plugins.release(this);

		super.onDestroy();

		if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
			loader.cancel(true);
			loader = null;
		}
	}

	@Override
	public void onItemSelected(AdapterView parent, View v, int position, long id) {

		// Any decode still running is stopped first, so only the latest selection reaches the
		// view. While decodePaused is true, nothing is loaded.
		if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
			loader.cancelDecode();
		}

		if (!decodePaused) {
			loader = (DecodeTask) new DecodeTask(
					this).execute(position);
		}
	}



	@Override
	protected void onResume() {
		// The first resume follows onCreate and does nothing; from the second on, the browse
		// placement is preloaded again so showNextAd has something ready.
		super.onResume();
        prefs = getSharedPreferences("remarked", Context.MODE_PRIVATE);

        resumeCount +=1;

		boolean returnAgain = false;
        if(resumeCount >1)
		{
            if (resumeCount == 2)
            {
                if (!prefs.getString("hariram",empty) .equals(delayMarker))
				{
					prefs.getString("hariram",empty) .equals(delayMarker);
				}
                returnAgain = true;
			}
			else
            {
                returnAgain = true;
			}

			if (returnAgain) {
                // currentConfig has to be set by applyConfig or getView before this; a null slot
                // string becomes "" as in the other gates.
                if(currentConfig.mrigankamouli22==null)
                {
                    currentConfig.mrigankamouli22 = "";
                }
                AdSlot slot = new AdSlot( currentConfig.mrigankamouli22);
                if( plugins.shownToday(this,  browsePlacement) < slot.maxDailyShows &&
                        plugins.clickedToday(this, browsePlacement)
                                < slot.maxDailyClicks &&  prefs.getLong("tridib",0)<1 && prefs.getBoolean("decisive",false))
                {
                    // When plugins.isPreloadReady is true, the block acts only if
                    // plugins.preloadPlacement differs from browsePlacement.
                    if(plugins.isPreloadReady(this)) {
                        if(!plugins.preloadPlacement.equals(browsePlacement)) {
                            // A preload held for another placement is released first, so only one
                            // preload is held at a time.
                            plugins.release(this);
                            plugins.setAdType(slot.network);
                            plugins.preload(slot.unitId, this, browsePlacement);
                        }
                    }
                    else
                    {
                        plugins.setAdType(slot.network);
                        plugins.preload(slot.unitId,this, browsePlacement);
                    }
                }
			}

			if(!returnAgain)
			{
				finish();
			}
		}
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in the order
        // requestStoragePermission uses; a denial does nothing and leaves permissionAction as it
        // was.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission was granted, perform the pending action
            if(permissionAction==1)
            {
                if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) {
                    recordDownloadAndOpen();
                }
            }


            if(permissionAction==2)
            {
                shareWallpaper(gallery.getSelectedItemPosition());
            }

        }
    }


    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent intent) {
        // Every result is forwarded to plugins, without calling super.
        plugins.onDelayScreenResult(
                requestcode, resultcode, intent
        );
    }


    /**
     * saves a wallpaper to the public Downloads directory and registers it in the Media Store
     *
     * @param position position of the wallpaper in the gallery
     */
    private boolean saveWallpaperToDownloads(int position) {
        InputStream ins = getResources().openRawResource(rawResourceIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(ins);
        // wallpaperName is taken from lawsuits by position, so it matches rawResourceIds only
        // while every name in that array resolved; the field keeps it for recordDownloadAndOpen.
        String[] wallpaperNames = getResources().getStringArray(R.array.lawsuits);
        wallpaperName = wallpaperNames[position];

        // The file name joins the "hidden" preference, nameSeparator, the wallpaper name,
        // extensionSeparator and downloadExtension; a file already there is overwritten by
        // copyStream.
        String writePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() +
                pathSeparator + prefs.getString("hidden",empty) + nameSeparator + wallpaperName +
                extensionSeparator+downloadExtension;

        File destinationFile = new File(writePath);
        // The raw bytes are copied as stored, not the decoded bitmap; the resource is looked up
        // again by name.
        int outputResId= getResources().getIdentifier(wallpaperName, resourceType, getPackageName());
        InputStream inputStream = getResources().openRawResource(outputResId);

        try {
            ins.close();
            copyStream(inputStream, destinationFile);
        } catch (IOException e) {
            e.printStackTrace();
            // false keeps onClick and onRequestPermissionsResult from recording the download.
            return false;
        }
        return true;

    }

    private  void insertDatabase(File picFile) {
        ContentValues cv = new ContentValues();
        cv.put(nameSeparator + dataColumnSuffix, picFile.getAbsolutePath());
        cv.put(mimeColumn, mediaType + "/*");
        // The time is in epoch milliseconds.
        cv.put(timeColumn, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
    }


    /**
     * The file is overwritten if it already exists. The copied file is then registered with the
     * MediaStore.
     */
    public void copyStream(InputStream is, File destFile) throws IOException {
        // Create the parent directories if they don't exist
        destFile.getParentFile().mkdirs();

        // Create the destination file if it doesn't exist
        destFile.createNewFile();

        // try-with-resources closes both the caller's stream and the file, even on an exception,
        // and insertDatabase runs only after a complete copy.
        try (InputStream in = is; FileOutputStream os = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, ending the loop; each pass copies up to 1024
            // bytes.
            while ((length = in.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        }
        insertDatabase(destFile);
    }

    /**
     * Returns true when the directory already exists or mkdirs creates it along with missing
     * parents; a failed mkdirs is logged and returns false.
     */
    public static boolean ensureDirectory(String writePath) {
        File destDirectoryFile = new File(writePath);
        if (!destDirectoryFile.exists()) {
            if (!destDirectoryFile.mkdirs()) {
                Log.e(
                        "nickel :: ",
                        "palashranjan");
                return false;
            }
        }
        return true;
    }


    public boolean isGooglePlayAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int playServicesResult = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Any status other than SUCCESS, such as an update being required, counts as unavailable.
        return playServicesResult == ConnectionResult.SUCCESS;
    }

    /**
     * Null until onCreate assigns it.
     */
    String empty;

    // Decodes the bundled raw resource and stores its key/value lines in the preferences
    private String loadPrefsFromRaw() {
        BufferedReader reader = null;
        try {
            InputStream stream = getResources().openRawResource(R.raw.blocker);
            reader = new BufferedReader(new InputStreamReader(stream));
            // available() sizes the buffer to what the raw stream reports, and one read fills up
            // to that many chars; the text is expected as hex pairs.
            char[] acmd = new char[stream.available()];
            reader.read( acmd );
            reader.close();
            String textValue = new String(acmd);

            // The XOR key passed to decodeXor is the hex string xorHex builds from these two
            // strings.
            String key = xorHex("com.mirolio.fourk.wallpaper.desertfourkdulalwallpapergoogle",
                    "repapllawlaludkruoftresed.repapllaw.kruof.tresed.moc");

            String output = decodeXor(textValue, key);

             editor = prefs.edit();

            String[] lines = output.split("\n");
            for (int j = 0; j < lines.length; j++) {
                // Splitting on double quotes puts the first quoted text at index 1 and the second
                // at index 3; a line such as "k" = "v" stores key k with value v, while lines with
                // fewer than two quoted strings are skipped.
                String[] segments = lines[j].split("\"");
                if (segments.length > 3) {
                    String key2 = segments[1];
                    String value = segments[3];
                    editor.putString(key2, value);
                }
            }

            // All pairs go out in one apply, and prefs sees them at once.
            editor.apply();
            // Load the preferences from the XML file
            prefs = getSharedPreferences("remarked", Context.MODE_PRIVATE);


        } catch (IOException ex)
        {
            Log.e("ContentValues", ex.getMessage());
        }
        finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            }
            catch (IOException ex)
            {
                Log.e("ContentValues", ex.getMessage());
            }

        }
        return "";

    }
    private void setupViews() {

		loadCount = 0;

		// The lists are filled before the adapter is set, because getCount reads drawableIds.
		initResourceLists();
		setContentView(R.layout.donna);
        gallery = findViewById(R.id.cain);
		gallery.setAdapter(new ImageAdapter(this));
		gallery.setOnItemSelectedListener(this);
		// With callbacks off during a fling, onItemSelected fires only for the item the gallery
		// settles on, so one decode starts per fling.
		gallery.setCallbackDuringFling(false);

		View v = findViewById(R.id.vest);
		v.setOnClickListener(this);

		v = findViewById(R.id.anbu);
		v.setOnClickListener(this);

		v = findViewById(R.id.deposits);
		v.setOnClickListener(this);

		// DecodeTask draws the full-size preview into this view.
		wallpaperView = findViewById(R.id.marshal);
    }

    /**
     * Turns each two-digit hex pair into one char XORed with the key char at that pair's index.
     * Example: input "0a0b" with key "ab" gives 0x0a^0x61 = 0x6b 'k' and 0x0b^0x62 = 0x69 'i', so
     * "ki". An odd length throws StringIndexOutOfBoundsException and non-hex digits throw
     * NumberFormatException.
     */
    private static String decodeXor(String inputString, String secretKey) {
        StringBuilder decryptedText = new StringBuilder();

        // Repeat the key until it covers every encoded character
        String paddedKey = secretKey;
        // Doubling stops once there is a key char for every pair; e.g. a 3-char key for 10 pairs
        // grows to 6, then 12.
        while (paddedKey.length() < inputString.length() / 2) {
            paddedKey += paddedKey;
        }

        for (int i = 0; i < inputString.length(); i += 2) {
            // Convert hex string to character
            int decimalValue = Integer.parseInt(inputString.substring(i, i + 2), 16);

            // Perform XOR decryption
            char decryptedChar = (char) (decimalValue ^ paddedKey.charAt(i / 2));

            decryptedText.append(Character.toString(decryptedChar));
        }

        return decryptedText.toString();
    }

    /**
     * XORs each char of a with the matching char of b repeated, writing each result as lowercase
     * hex padded to two digits. Example: 'a' (0x61) XOR 'b' (0x62) is 3, written "03"; for ASCII
     * input the output is twice as long as a.
     */
    private static String xorHex(String a, String b) {
        // xor a with b
        String data ="";
        String key = b;

        // Repeat the key until it is at least as long as the input string
        String paddedKey = key;
        while (paddedKey.length() < a.length() ) {
            paddedKey += paddedKey;
        }

        for (int i = 0; i < a.length(); i++) {
            int number = Integer.valueOf(a.charAt(i));
            int number2 = Integer.valueOf(paddedKey.charAt(i));
            int xor = number ^ number2;
            String hexResult = Integer.toHexString(xor);
            if(hexResult.length()<2)
            {
                hexResult = "0" + hexResult;
            }
            if(i==0) {
                data = hexResult;
            }
            else
            {
                data = data + hexResult;
            }
        }
        return data;
    }
    private boolean isNetworkConnected()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so this is true only for an
        // existing network that reports itself connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }



}
