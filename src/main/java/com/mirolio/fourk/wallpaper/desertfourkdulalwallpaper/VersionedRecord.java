package com.mirolio.fourk.wallpaper.desertfourkdulalwallpaper;

/**
 * Plain holder of a version number and a SettingsRecord; fields default to 0 and null.
 */
public class VersionedRecord {
    public long balakumara;
    public SettingsRecord delightful;
}
