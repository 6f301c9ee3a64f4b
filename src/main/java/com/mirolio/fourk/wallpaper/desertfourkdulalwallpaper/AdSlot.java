package com.mirolio.fourk.wallpaper.desertfourkdulalwallpaper;

/**
 * One ad slot of the SettingsRecord, parsed from
 * "network,unitId,maxDailyShows,maxDailyClicks,skip,interval,limit,delay". A slot without all
 * eight values leaves every number at 0, so no ad runs.
 */
public class AdSlot {
    // Ad network name, handed to plugins.setAdType
    public String network = "";
    // Ad unit id; for Unity "gameId#placementId"
    public String unitId = "";
    // Daily caps of shows and clicks
    public long maxDailyShows;
    public long maxDailyClicks;
    // Skip, interval and limit for plugins.shouldShow
    public long skip;
    public long interval;
    public long limit;
    // Delay in milliseconds before a show; 0 shows at once
    public long delay;

    public AdSlot(String slot) {
        String[] values = slot.split(",");
        if (values.length < 8) {
            return;
        }
        network = values[0].trim();
        unitId = values[1].trim();
        maxDailyShows = Long.parseLong(values[2].trim());
        maxDailyClicks = Long.parseLong(values[3].trim());
        skip = Long.parseLong(values[4].trim());
        interval = Long.parseLong(values[5].trim());
        limit = Long.parseLong(values[6].trim());
        delay = Long.parseLong(values[7].trim());
    }
}
