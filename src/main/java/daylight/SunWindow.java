/*
 * Holds two long values and an int that are used in two ways. An instance built with a stream id
 * acts as a counter pair: advance adds to both values under the object's lock, and toString
 * reports them together with their difference. An instance built without arguments is filled by
 * computeSunWindow with the end and start of a window as epoch milliseconds, plus a flag telling
 * whether the given time lies outside that window. The static shared field is only declared here.
 */
package daylight;

public final class SunWindow {
    public static SunWindow shared;
    public long newState;
    public long oldState;
    /**
     * Selects the toString format: 0 comes from the stream-id constructor and 1 from the
     * no-argument one.
     */
    public final int kind;
    public int flags;

    public SunWindow() {
        kind = 1;
    }

    public SunWindow(int streamId) {
        kind = 0;
        this.flags = streamId;
    }

    /**
     * Adds the given non-negative amounts to [newState] and [oldState] under the lock.
     * Bits 1 and 2 of [defaults] replace the respective amount with zero.
     * [oldState] may never exceed [newState].
     */
    public static void advance(SunWindow sunWindow, long toNew, long toOld, int defaults) {
        // The default bits are applied before the checks. Example: with newState 10 and oldState
        // 4, advance(w, 5, 8, 2) zeroes toOld and leaves newState 15 and oldState 4; with defaults
        // 0, oldState would become 12, which is allowed because 12 does not exceed 15.
        if ((defaults & 1) != 0) {
            toNew = 0L;
        }
        if ((defaults & 2) != 0) {
            toOld = 0L;
        }
        // Locking on the instance matches toString, so a reader sees both fields from the same
        // update.
        synchronized (sunWindow) {
            if (toNew < 0L) {
                throw new IllegalStateException("Check failed.".toString());
            }
            if (toOld < 0L) {
                throw new IllegalStateException("Check failed.".toString());
            }
            long nextNew = sunWindow.newState += toNew;
            if ((sunWindow.oldState += toOld) > nextNew) {
                throw new IllegalStateException("Check failed.".toString());
            }
        }
    }

    /**
     * Computes the civil-twilight window of the day containing [now]: [newState] gets its end and
     * [oldState] its start (both -1 when the sun never crosses the twilight altitude); [flags]
     * becomes 0 inside the window or during polar day, otherwise 1.
     */
    public void computeSunWindow(double latitude, double longitude, long now) {
        // Converts the time to fractional days from a fixed epoch; the same offset and day length
        // are used below to turn the results back into milliseconds.
        float daysSince2000 = (now - 946728000000L) / 8.64E07F;
        float meanAnomaly = 0.01720197F * daysSince2000 + 6.24006F;
        double anomaly = meanAnomaly;
        // Adds three sine correction terms of rising multiples to the mean anomaly, then offsets
        // the sum by constants to obtain solarLng, which feeds both the transit and the
        // declination.
        double center1 = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        double center2 = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + center1;
        double solarLng = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + center2 + 1.796593063 + 3.141592653589793;
        double arcLongitude = -longitude / 360.0;
        // Rounding picks the whole cycle nearest to the given time for this longitude, so the
        // transit falls on the day closest to now rather than on a fixed calendar day.
        double cycle = Math.round(daysSince2000 - 0.0009F - arcLongitude) + 0.0009F + arcLongitude;
        double transitPartial = Math.sin(anomaly) * 0.0053 + cycle;
        double solarTransit = Math.sin(2.0 * solarLng) * -0.0069 + transitPartial;
        double sinSolarLng = Math.sin(solarLng);
        double declination = Math.asin(Math.sin(0.4092797040939331) * sinSolarLng);
        double latRad = 0.01745329238474369 * latitude;
        double sinTwilight = Math.sin(-0.10471975803375244);
        double sinLat = Math.sin(latRad);
        double numerator = sinTwilight - Math.sin(declination) * sinLat;
        double cosLat = Math.cos(latRad);
        // Outside the range -1 to 1 no hour angle exists. At 1 or above, flags becomes 1; at -1 or
        // below, flags becomes 0; in both cases the two times are stored as -1. For example, a
        // value of 1.3 gives flags 1 and both times -1.
        double cosHourAngle = numerator / (Math.cos(declination) * cosLat);
        if (cosHourAngle >= 1.0) {
            this.flags = 1;
            newState = -1L;
            oldState = -1L;
            return;
        }
        if (cosHourAngle <= -1.0) {
            this.flags = 0;
            newState = -1L;
            oldState = -1L;
            return;
        }
        // The hour angle becomes a fraction of a day, cast through float, so the window is
        // symmetric around the transit: the end is transit plus this value and the start is
        // transit minus it.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        newState = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
        // flags is 0 only when now lies strictly between the start and the end; a time exactly at
        // either bound gets 1.
        if ((oldState = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L) < now && newState > now) {
            this.flags = 0;
        } else {
            this.flags = 1;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                {
                    StringBuilder builder = new StringBuilder("WindowCounter(streamId=").append(flags).append(", total=")
                            .append(newState).append(", acknowledged=").append(oldState).append(", unacknowledged=");
                    long unacknowledged;
                    synchronized (this) {
                        // Read under the same lock as advance, so the difference comes from one
                        // consistent pair of values.
                        unacknowledged = newState - oldState;
                    }
                    return builder.append(unacknowledged).append(')').toString();
                }
            default:
                return super.toString();
        }
    }
}
