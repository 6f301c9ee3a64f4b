/*
 * Plain data holder of sixteen public mutable fields, five long and eleven String, with no
 * constructor or logic, so they start at zero and null.
 */
package com.mirolio.fourk.wallpaper.desertfourkdulalwallpaper;

public class SettingsRecord {
    public long candles;
    public String carlo;
    public String derived;
    public long filth;
    public String ganaka;
    public String mrigankamouli11;
    public String mrigankamouli12;
    public String mrigankamouli21;
    public String mrigankamouli22;
    public String mrigankamouli31;
    public String mrigankamouli32;
    public String mrigankamouli41;
    public String mrigankamouli42;
    public long partitions;
    public long relied;
    public long sewer;
    public String succession;
}
