/*
 * Holds one snapshot of debug readings as twenty-one nullable strings. Each reading is a public
 * field with a matching final getter and setter. No method converts, checks or combines values: a
 * getter returns what the field holds and a setter overwrites it, so field and accessors share one
 * storage. A fresh instance has every field null, and nothing here requires any reading to be
 * present, so consumers must handle null and arbitrary text.
 */
package com.calvenex.android.data.repository.remote.model;

import org.jetbrains.annotations.Nullable;

/**
 * Declared final, so no subclass can add fields or override the accessors, which are final too.
 */
public final class HudDebugDataDetails {
    /**
     * Status fields like this one are free text with no allowed values defined here. Compare them
     * by calling equals on a literal, which returns false for a null field instead of throwing
     * NullPointerException.
     */
    @Nullable
    public String activeStatus;
    @Nullable
    public String backupBatteryLevel;
    @Nullable
    public String backupBatteryTemperature;
    /**
     * Identifiers are kept as strings, so leading zeros or letters survive unchanged. deviceId,
     * vehicleId and vehicleNo are all null on a new instance, so any lookup keyed on them needs a
     * null check first.
     */
    @Nullable
    public String deviceId;
    @Nullable
    public String gsmCsq;
    /**
     * Counters like this one are held as text, not numbers. Reading one as a count needs
     * Integer.parseInt or similar, which turns "12" into 12 but throws NumberFormatException for
     * an empty or non-numeric string.
     */
    @Nullable
    public String gsmHardResetCount;
    @Nullable
    public String gsmResetCount;
    @Nullable
    public String gsmStatus;
    @Nullable
    public String i2CStatusForBMI;
    @Nullable
    public String mainSupplyConnectionStatus;
    /**
     * Voltage and level readings are text as well, with no unit or precision fixed here.
     * Double.parseDouble turns "12.4" into 12.4, but throws NullPointerException when the field is
     * null.
     */
    @Nullable
    public String mainSupplyVoltage;
    @Nullable
    public String noOfTagReceivedByWirelessReceiver;
    @Nullable
    public String numberOfMissingTags;
    @Nullable
    public String numberOfTagsReceivedByHudBleController;
    @Nullable
    public String pendingLogCounter;
    /**
     * Stored and returned like every other field; nothing in this class reads it.
     */
    @Nullable
    public String reserved;
    @Nullable
    public String rf433MHZStatus;
    @Nullable
    public String spiStatusForLcd;
    @Nullable
    public String vehicleId;
    @Nullable
    public String vehicleNo;
    @Nullable
    public String wirelessReceiverStatus;

    /**
     * Each getter returns the field as stored, with no default, so it returns null whenever the
     * reading was never set.
     */
    @Nullable
    public final String getActiveStatus() {
        return this.activeStatus;
    }

    /**
     * Each setter accepts null and overwrites the previous value. Assigning the public field
     * directly has the same effect, since the setter does nothing else.
     */
    public final void setActiveStatus(@Nullable String activeStatus) {
        this.activeStatus = activeStatus;
    }

    @Nullable
    public final String getBackupBatteryLevel() {
        return this.backupBatteryLevel;
    }

    public final void setBackupBatteryLevel(@Nullable String backupBatteryLevel) {
        this.backupBatteryLevel = backupBatteryLevel;
    }

    @Nullable
    public final String getBackupBatteryTemperature() {
        return this.backupBatteryTemperature;
    }

    public final void setBackupBatteryTemperature(@Nullable String backupBatteryTemperature) {
        this.backupBatteryTemperature = backupBatteryTemperature;
    }

    @Nullable
    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setDeviceId(@Nullable String deviceId) {
        this.deviceId = deviceId;
    }

    @Nullable
    public final String getGsmCsq() {
        return this.gsmCsq;
    }

    public final void setGsmCsq(@Nullable String gsmCsq) {
        this.gsmCsq = gsmCsq;
    }

    @Nullable
    public final String getGsmHardResetCount() {
        return this.gsmHardResetCount;
    }

    public final void setGsmHardResetCount(@Nullable String gsmHardResetCount) {
        this.gsmHardResetCount = gsmHardResetCount;
    }

    @Nullable
    public final String getGsmResetCount() {
        return this.gsmResetCount;
    }

    public final void setGsmResetCount(@Nullable String gsmResetCount) {
        this.gsmResetCount = gsmResetCount;
    }

    @Nullable
    public final String getGsmStatus() {
        return this.gsmStatus;
    }

    public final void setGsmStatus(@Nullable String gsmStatus) {
        this.gsmStatus = gsmStatus;
    }

    @Nullable
    public final String getI2CStatusForBMI() {
        return this.i2CStatusForBMI;
    }

    public final void setI2CStatusForBMI(@Nullable String i2CStatusForBMI) {
        this.i2CStatusForBMI = i2CStatusForBMI;
    }

    @Nullable
    public final String getMainSupplyConnectionStatus() {
        return this.mainSupplyConnectionStatus;
    }

    public final void setMainSupplyConnectionStatus(@Nullable String mainSupplyConnectionStatus) {
        this.mainSupplyConnectionStatus = mainSupplyConnectionStatus;
    }

    @Nullable
    public final String getMainSupplyVoltage() {
        return this.mainSupplyVoltage;
    }

    public final void setMainSupplyVoltage(@Nullable String mainSupplyVoltage) {
        this.mainSupplyVoltage = mainSupplyVoltage;
    }

    @Nullable
    public final String getNoOfTagReceivedByWirelessReceiver() {
        return this.noOfTagReceivedByWirelessReceiver;
    }

    public final void setNoOfTagReceivedByWirelessReceiver(@Nullable String noOfTagReceivedByWirelessReceiver) {
        this.noOfTagReceivedByWirelessReceiver = noOfTagReceivedByWirelessReceiver;
    }

    @Nullable
    public final String getNumberOfMissingTags() {
        return this.numberOfMissingTags;
    }

    public final void setNumberOfMissingTags(@Nullable String numberOfMissingTags) {
        this.numberOfMissingTags = numberOfMissingTags;
    }

    @Nullable
    public final String getNumberOfTagsReceivedByHudBleController() {
        return this.numberOfTagsReceivedByHudBleController;
    }

    public final void setNumberOfTagsReceivedByHudBleController(@Nullable String numberOfTagsReceivedByHudBleController) {
        this.numberOfTagsReceivedByHudBleController = numberOfTagsReceivedByHudBleController;
    }

    @Nullable
    public final String getPendingLogCounter() {
        return this.pendingLogCounter;
    }

    public final void setPendingLogCounter(@Nullable String pendingLogCounter) {
        this.pendingLogCounter = pendingLogCounter;
    }

    @Nullable
    public final String getReserved() {
        return this.reserved;
    }

    public final void setReserved(@Nullable String reserved) {
        this.reserved = reserved;
    }

    @Nullable
    public final String getRf433MHZStatus() {
        return this.rf433MHZStatus;
    }

    public final void setRf433MHZStatus(@Nullable String rf433MHZStatus) {
        this.rf433MHZStatus = rf433MHZStatus;
    }

    @Nullable
    public final String getSpiStatusForLcd() {
        return this.spiStatusForLcd;
    }

    public final void setSpiStatusForLcd(@Nullable String spiStatusForLcd) {
        this.spiStatusForLcd = spiStatusForLcd;
    }

    @Nullable
    public final String getVehicleId() {
        return this.vehicleId;
    }

    public final void setVehicleId(@Nullable String vehicleId) {
        this.vehicleId = vehicleId;
    }

    @Nullable
    public final String getVehicleNo() {
        return this.vehicleNo;
    }

    public final void setVehicleNo(@Nullable String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    @Nullable
    public final String getWirelessReceiverStatus() {
        return this.wirelessReceiverStatus;
    }

    public final void setWirelessReceiverStatus(@Nullable String wirelessReceiverStatus) {
        this.wirelessReceiverStatus = wirelessReceiverStatus;
    }
}
