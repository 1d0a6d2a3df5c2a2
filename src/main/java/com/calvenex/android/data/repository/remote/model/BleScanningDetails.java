/*
 * Mutable snapshot of one BLE scan for a vehicle. It holds the vehicle id, number and type, then
 * five numbered slots, 0 to 4, each with pressure, temperature, battery, event, date-time, alert
 * flag and alert type, plus one device-wide date-time. The slots are separate fields rather than
 * an array, so the same index ties the fields together, for example pressure2, temperature2,
 * battery2, event2, dateTime2, alert2 and alertType2. Code that loops over slots has to name each
 * field in turn, and adding a sixth slot means adding seven fields and fourteen accessors.
 */
package com.calvenex.android.data.repository.remote.model;

import org.jetbrains.annotations.Nullable;

public final class BleScanningDetails {
   /**
    * All string fields start as "" rather than null, so an unfilled snapshot reads as blank
    * values. Every setter still accepts null, so readers must handle both.
    */
   @Nullable
   public String vehicleId = "";
   @Nullable
   public String vehicleNo = "";
   @Nullable
   public String vehicleType = "";
   /**
    * Slot 0 starts here. Its readings are kept as strings rather than numbers, so a caller that
    * does arithmetic must parse them. Integer.parseInt or Double.parseDouble on the default ""
    * throws NumberFormatException, so an empty check is needed before parsing.
    */
   @Nullable
   public String pressure0 = "";
   @Nullable
   public String temperature0 = "";
   @Nullable
   public String battery0 = "";
   @Nullable
   public String event0 = "";
   /**
    * A per-slot time string separate from deviceDateTime, so each slot can carry its own reading
    * time; no format is enforced here.
    */
   @Nullable
   public String dateTime0 = "";
   /**
    * Slot 1 repeats the same five string fields as slot 0, with the same "" defaults and the same
    * need to parse before doing arithmetic.
    */
   @Nullable
   public String pressure1 = "";
   @Nullable
   public String temperature1 = "";
   @Nullable
   public String battery1 = "";
   @Nullable
   public String event1 = "";
   @Nullable
   public String dateTime1 = "";
   /**
    * Slot 2 uses the same layout; keeping the index suffix consistent across all seven per-slot
    * fields is what lets callers pair them up.
    */
   @Nullable
   public String pressure2 = "";
   @Nullable
   public String temperature2 = "";
   @Nullable
   public String battery2 = "";
   @Nullable
   public String event2 = "";
   @Nullable
   public String dateTime2 = "";
   /**
    * Slot 3 uses the same five fields; its alert flag and alert type are declared further down
    * with the other alert fields, not next to these.
    */
   @Nullable
   public String pressure3 = "";
   @Nullable
   public String temperature3 = "";
   @Nullable
   public String battery3 = "";
   @Nullable
   public String event3 = "";
   @Nullable
   public String dateTime3 = "";
   /**
    * Slot 4 is the last slot; nothing here limits or checks the index, so the number of slots is
    * fixed by the fields that exist.
    */
   @Nullable
   public String pressure4 = "";
   @Nullable
   public String temperature4 = "";
   @Nullable
   public String battery4 = "";
   @Nullable
   public String event4 = "";
   @Nullable
   public String dateTime4 = "";
   /**
    * One time value for the whole device, as opposed to the per-slot dateTime0 to dateTime4
    * fields.
    */
   @Nullable
   public String deviceDateTime = "";
   /**
    * The alert flags are boxed Booleans set to false by autoboxing, so they read as Boolean.FALSE
    * by default. Because they are boxed, they can also become null through a setter.
    */
   @Nullable
   public Boolean alert0 = false;
   @Nullable
   public Boolean alert1 = false;
   @Nullable
   public Boolean alert2 = false;
   @Nullable
   public Boolean alert3 = false;
   /**
    * alert4 belongs with slot 4, so the five flags match the five reading groups above by index.
    */
   @Nullable
   public Boolean alert4 = false;
   /**
    * The alert type strings default to "" independently of the flags, so a slot can have alertN
    * set to true with an empty alertTypeN, or the reverse; nothing here keeps the two in step.
    */
   @Nullable
   public String alertType0 = "";
   @Nullable
   public String alertType1 = "";
   @Nullable
   public String alertType2 = "";
   @Nullable
   public String alertType3 = "";
   @Nullable
   public String alertType4 = "";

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
   public final String getVehicleType() {
      return this.vehicleType;
   }

   public final void setVehicleType(@Nullable String vehicleType) {
      this.vehicleType = vehicleType;
   }

   @Nullable
   public final String getPressure0() {
      return this.pressure0;
   }

   public final void setPressure0(@Nullable String pressure0) {
      this.pressure0 = pressure0;
   }

   @Nullable
   public final String getTemperature0() {
      return this.temperature0;
   }

   public final void setTemperature0(@Nullable String temperature0) {
      this.temperature0 = temperature0;
   }

   @Nullable
   public final String getBattery0() {
      return this.battery0;
   }

   public final void setBattery0(@Nullable String battery0) {
      this.battery0 = battery0;
   }

   @Nullable
   public final String getEvent0() {
      return this.event0;
   }

   public final void setEvent0(@Nullable String event0) {
      this.event0 = event0;
   }

   @Nullable
   public final String getDateTime0() {
      return this.dateTime0;
   }

   public final void setDateTime0(@Nullable String dateTime0) {
      this.dateTime0 = dateTime0;
   }

   @Nullable
   public final String getPressure1() {
      return this.pressure1;
   }

   public final void setPressure1(@Nullable String pressure1) {
      this.pressure1 = pressure1;
   }

   @Nullable
   public final String getTemperature1() {
      return this.temperature1;
   }

   public final void setTemperature1(@Nullable String temperature1) {
      this.temperature1 = temperature1;
   }

   @Nullable
   public final String getBattery1() {
      return this.battery1;
   }

   public final void setBattery1(@Nullable String battery1) {
      this.battery1 = battery1;
   }

   @Nullable
   public final String getEvent1() {
      return this.event1;
   }

   public final void setEvent1(@Nullable String event1) {
      this.event1 = event1;
   }

   @Nullable
   public final String getDateTime1() {
      return this.dateTime1;
   }

   public final void setDateTime1(@Nullable String dateTime1) {
      this.dateTime1 = dateTime1;
   }

   @Nullable
   public final String getPressure2() {
      return this.pressure2;
   }

   public final void setPressure2(@Nullable String pressure2) {
      this.pressure2 = pressure2;
   }

   @Nullable
   public final String getTemperature2() {
      return this.temperature2;
   }

   public final void setTemperature2(@Nullable String temperature2) {
      this.temperature2 = temperature2;
   }

   @Nullable
   public final String getBattery2() {
      return this.battery2;
   }

   public final void setBattery2(@Nullable String battery2) {
      this.battery2 = battery2;
   }

   @Nullable
   public final String getEvent2() {
      return this.event2;
   }

   public final void setEvent2(@Nullable String event2) {
      this.event2 = event2;
   }

   @Nullable
   public final String getDateTime2() {
      return this.dateTime2;
   }

   public final void setDateTime2(@Nullable String dateTime2) {
      this.dateTime2 = dateTime2;
   }

   @Nullable
   public final String getPressure3() {
      return this.pressure3;
   }

   public final void setPressure3(@Nullable String pressure3) {
      this.pressure3 = pressure3;
   }

   @Nullable
   public final String getTemperature3() {
      return this.temperature3;
   }

   public final void setTemperature3(@Nullable String temperature3) {
      this.temperature3 = temperature3;
   }

   @Nullable
   public final String getBattery3() {
      return this.battery3;
   }

   public final void setBattery3(@Nullable String battery3) {
      this.battery3 = battery3;
   }

   @Nullable
   public final String getEvent3() {
      return this.event3;
   }

   public final void setEvent3(@Nullable String event3) {
      this.event3 = event3;
   }

   @Nullable
   public final String getDateTime3() {
      return this.dateTime3;
   }

   public final void setDateTime3(@Nullable String dateTime3) {
      this.dateTime3 = dateTime3;
   }

   @Nullable
   public final String getPressure4() {
      return this.pressure4;
   }

   public final void setPressure4(@Nullable String pressure4) {
      this.pressure4 = pressure4;
   }

   @Nullable
   public final String getTemperature4() {
      return this.temperature4;
   }

   public final void setTemperature4(@Nullable String temperature4) {
      this.temperature4 = temperature4;
   }

   @Nullable
   public final String getBattery4() {
      return this.battery4;
   }

   public final void setBattery4(@Nullable String battery4) {
      this.battery4 = battery4;
   }

   @Nullable
   public final String getEvent4() {
      return this.event4;
   }

   public final void setEvent4(@Nullable String event4) {
      this.event4 = event4;
   }

   @Nullable
   public final String getDateTime4() {
      return this.dateTime4;
   }

   public final void setDateTime4(@Nullable String dateTime4) {
      this.dateTime4 = dateTime4;
   }

   @Nullable
   public final String getDeviceDateTime() {
      return this.deviceDateTime;
   }

   public final void setDeviceDateTime(@Nullable String deviceDateTime) {
      this.deviceDateTime = deviceDateTime;
   }

   /**
    * Returns the boxed value as it is, so an if statement that unboxes it throws
    * NullPointerException after setAlert0(null); Boolean.TRUE.equals(getAlert0()) avoids that.
    */
   @Nullable
   public final Boolean getAlert0() {
      return this.alert0;
   }

   /**
    * Accepts null without a check, which replaces the false default.
    */
   public final void setAlert0(@Nullable Boolean alert0) {
      this.alert0 = alert0;
   }

   @Nullable
   public final Boolean getAlert1() {
      return this.alert1;
   }

   public final void setAlert1(@Nullable Boolean alert1) {
      this.alert1 = alert1;
   }

   @Nullable
   public final Boolean getAlert2() {
      return this.alert2;
   }

   public final void setAlert2(@Nullable Boolean alert2) {
      this.alert2 = alert2;
   }

   @Nullable
   public final Boolean getAlert3() {
      return this.alert3;
   }

   public final void setAlert3(@Nullable Boolean alert3) {
      this.alert3 = alert3;
   }

   @Nullable
   public final Boolean getAlert4() {
      return this.alert4;
   }

   public final void setAlert4(@Nullable Boolean alert4) {
      this.alert4 = alert4;
   }

   /**
    * Returns "" by default, so an alert type that was never set shows up as an empty string rather
    * than null.
    */
   @Nullable
   public final String getAlertType0() {
      return this.alertType0;
   }

   public final void setAlertType0(@Nullable String alertType0) {
      this.alertType0 = alertType0;
   }

   @Nullable
   public final String getAlertType1() {
      return this.alertType1;
   }

   public final void setAlertType1(@Nullable String alertType1) {
      this.alertType1 = alertType1;
   }

   @Nullable
   public final String getAlertType2() {
      return this.alertType2;
   }

   public final void setAlertType2(@Nullable String alertType2) {
      this.alertType2 = alertType2;
   }

   @Nullable
   public final String getAlertType3() {
      return this.alertType3;
   }

   public final void setAlertType3(@Nullable String alertType3) {
      this.alertType3 = alertType3;
   }

   @Nullable
   public final String getAlertType4() {
      return this.alertType4;
   }

   /**
    * This is the last setter; like every setter in this class, it writes its value straight into
    * the field with no validation.
    */
   public final void setAlertType4(@Nullable String alertType4) {
      this.alertType4 = alertType4;
   }
}
