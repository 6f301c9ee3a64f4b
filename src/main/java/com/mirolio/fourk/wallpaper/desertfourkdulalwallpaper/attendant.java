package com.mirolio.fourk.wallpaper.desertfourkdulalwallpaper;

/**
 * The screen wonder's regression button opens once the prompt is done: the wallpaper gallery.
 */
public class attendant extends sacrifice {
}
