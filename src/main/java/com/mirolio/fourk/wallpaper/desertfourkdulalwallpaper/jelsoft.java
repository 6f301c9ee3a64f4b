package com.mirolio.fourk.wallpaper.desertfourkdulalwallpaper;

/**
 * One ad slot of the welcoming record, parsed from
 * "network,unitId,staining,econo,puts,directory,cleaned,plot". A slot without all eight values
 * leaves every number at 0, so no ad runs.
 */
public class jelsoft {
    // Ad network name, handed to plugins.jayachand
    public String elem = "";
    // Ad unit id; for Unity "gameId#placementId"
    public String creations = "";
    // Daily caps of shows and clicks
    public long staining;
    public long econo;
    // Skip, interval and limit for plugins.ethical
    public long puts;
    public long directory;
    public long cleaned;
    // Delay in milliseconds before a show; 0 shows at once
    public long plot;

    public jelsoft(String slot) {
        String[] values = slot.split(",");
        if (values.length < 8) {
            return;
        }
        elem = values[0].trim();
        creations = values[1].trim();
        staining = Long.parseLong(values[2].trim());
        econo = Long.parseLong(values[3].trim());
        puts = Long.parseLong(values[4].trim());
        directory = Long.parseLong(values[5].trim());
        cleaned = Long.parseLong(values[6].trim());
        plot = Long.parseLong(values[7].trim());
    }
}
