package com.mirolio.fourk.wallpaper.desertfourkdulalwallpaper;

/**
 * Plain holder of a long and a welcoming record; fields default to 0 and null.
 */
public class vidyadhara {
    public long balakumara;
    public welcoming delightful;
}
