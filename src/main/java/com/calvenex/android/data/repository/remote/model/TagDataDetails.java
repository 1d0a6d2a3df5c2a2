/*
 * Holds eight nullable Integer readings for one tag, each a public field with a final getter and
 * setter that access it directly. The boxed type lets a missing reading be null rather than zero,
 * so zero and absent stay distinct.
 */
package com.calvenex.android.data.repository.remote.model;

import org.jetbrains.annotations.Nullable;

public final class TagDataDetails {
    /**
     * Unboxing any of these into an int, as in int t = getTemperature(), throws
     * NullPointerException when the field is null. Check for null or supply a default first.
     */
    @Nullable
    public Integer appendData;
    @Nullable
    public Integer batteryVoltage;
    @Nullable
    public Integer eventFlag;
    @Nullable
    public Integer missingData;
    @Nullable
    public Integer pressureValue;
    @Nullable
    public Integer reserved;
    @Nullable
    public Integer rssiValue;
    @Nullable
    public Integer temperature;

    /**
     * Compare two readings with equals, or unbox them after a null check. On Integer, == compares
     * references: it matches for 100 versus 100 from the standard cache, but may not for 1000
     * versus 1000.
     */
    @Nullable
    public final Integer getAppendData() {
        return this.appendData;
    }

    public final void setAppendData(@Nullable Integer appendData) {
        this.appendData = appendData;
    }

    @Nullable
    public final Integer getBatteryVoltage() {
        return this.batteryVoltage;
    }

    public final void setBatteryVoltage(@Nullable Integer batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    @Nullable
    public final Integer getEventFlag() {
        return this.eventFlag;
    }

    public final void setEventFlag(@Nullable Integer eventFlag) {
        this.eventFlag = eventFlag;
    }

    @Nullable
    public final Integer getMissingData() {
        return this.missingData;
    }

    public final void setMissingData(@Nullable Integer missingData) {
        this.missingData = missingData;
    }

    @Nullable
    public final Integer getPressureValue() {
        return this.pressureValue;
    }

    public final void setPressureValue(@Nullable Integer pressureValue) {
        this.pressureValue = pressureValue;
    }

    @Nullable
    public final Integer getReserved() {
        return this.reserved;
    }

    public final void setReserved(@Nullable Integer reserved) {
        this.reserved = reserved;
    }

    @Nullable
    public final Integer getRssiValue() {
        return this.rssiValue;
    }

    public final void setRssiValue(@Nullable Integer rssiValue) {
        this.rssiValue = rssiValue;
    }

    @Nullable
    public final Integer getTemperature() {
        return this.temperature;
    }

    public final void setTemperature(@Nullable Integer temperature) {
        this.temperature = temperature;
    }
}
