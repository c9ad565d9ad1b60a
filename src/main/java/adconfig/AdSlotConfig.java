/*
 * Immutable result of parsing one ad slot: a timestamp, the ad unit and its request info, a min
 * and max value and a count, all fixed at construction.
 */
package adconfig;

import adsdk.RequestInfo;

import units.AdUnit;

public final class AdSlotConfig {
    public final long timestamp;
    public final AdUnit adUnit;
    public final RequestInfo requestInfo;
    public final double minValue;
    public final double maxValue;
    public final int count;

    /**
     * Values are stored as given, with no range check between minValue and maxValue.
     */
    public AdSlotConfig(long timestamp, AdUnit adUnit, RequestInfo requestInfo, double minValue, double maxValue, int count) {
        this.timestamp = timestamp;
        this.adUnit = adUnit;
        this.requestInfo = requestInfo;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.count = count;
    }
}
