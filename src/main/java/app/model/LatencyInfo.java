/*
 * Stores audio latency values together with the time they were recorded. An instance can be built
 * from explicit values, from an Android Parcel, or as all zeros.
 */
package app.model;

import android.os.Parcel;

import java.util.Date;

public final class LatencyInfo {
    private int latencyPlug;
    private int latencyDefault;
    private long lastUpdateTime;
    private int hardwareLatency;

    @Override
    public String toString() {
        return "LatencyInfo{" +
                "latencyPlug=" + latencyPlug +
                ", latencyDefault=" + latencyDefault +
                ", hardwareLatency=" + hardwareLatency +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }

    public int getLatencyDefault() {
        return latencyDefault;
    }

    public int getLatencyPlug() {
        return latencyPlug;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getHardwareLatency() {
        return hardwareLatency;
    }

    public void setLatencyDefault(int latencyDefault) {
        this.latencyDefault = latencyDefault;
    }

    public void setLatencyPlug(int latencyPlug) {
        this.latencyPlug = latencyPlug;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public LatencyInfo(int latencyPlug, int latencyDefault, int hardwareLatency) {
        this.latencyPlug = latencyPlug;
        this.latencyDefault = latencyDefault;
        this.hardwareLatency = hardwareLatency;
        // The stamp is milliseconds since the epoch at construction, so the record's age is the
        // current time minus getLastUpdateTime.
        this.lastUpdateTime = new Date().getTime();
    }

    /**
     * Reads the fields in the order latencyPlug, latencyDefault, lastUpdateTime, so the parcel
     * must have been written in that order. hardwareLatency is not read and stays 0.
     */
    public LatencyInfo(Parcel in) {
        latencyPlug = in.readInt();
        latencyDefault = in.readInt();
        lastUpdateTime = in.readLong();
    }

    /**
     * lastUpdateTime also stays 0 here, unlike in the three-value constructor.
     */
    public LatencyInfo() {
        latencyPlug = 0;
        latencyDefault = 0;
        hardwareLatency = 0;
    }
}
