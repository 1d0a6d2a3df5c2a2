package com.calvenex.android.data.repository.remote.model;

import org.jetbrains.annotations.Nullable;

/**
 * One OBD or TPMS record of a connected vehicle as the server sends it: engine values, the GPS
 * position (latitude and longitude may carry an "N"/"E" suffix, or "NaN") and five tyre slots 0 to
 * 4 with the same suffix on each of their fields. All values are strings; an empty one means no
 * value.
 */
public final class ObdDataDetails {
   /**
    * Every field starts as an empty string but is public and nullable, so any caller or
    * deserializer can leave null; readers must check for both null and empty.
    */
   @Nullable
   public String vehicleId = "";
   @Nullable
   public String vehicleNo = "";
   /**
    * Kept as the raw device string; no date format is parsed or enforced here.
    */
   @Nullable
   public String deviceDateTime = "";
   @Nullable
   public String engineStatus = "";
   @Nullable
   public String gpsLatitude = "";
   @Nullable
   public String gpsLongitude = "";
   @Nullable
   public String obdVehicleSpeed = "";
   @Nullable
   public String obdEngineRPM = "";
   @Nullable
   public String obdEngineLoad = "";
   @Nullable
   public String obdThrottlePosition = "";
   @Nullable
   public String obdFuelTankLevel = "";
   @Nullable
   public String obdEngineCoolTemp = "";
   /**
    * Tyre slot 0. Slots 1 to 4 repeat these four fields, each with its own digit suffix.
    */
   @Nullable
   public String pressure0 = "";
   @Nullable
   public String temperature0 = "";
   @Nullable
   public String battery0 = "";
   @Nullable
   public String dateTime0 = "";
   @Nullable
   public String pressure1 = "";
   @Nullable
   public String temperature1 = "";
   @Nullable
   public String battery1 = "";
   @Nullable
   public String dateTime1 = "";
   @Nullable
   public String pressure2 = "";
   @Nullable
   public String temperature2 = "";
   @Nullable
   public String battery2 = "";
   @Nullable
   public String dateTime2 = "";
   @Nullable
   public String pressure3 = "";
   @Nullable
   public String temperature3 = "";
   @Nullable
   public String battery3 = "";
   @Nullable
   public String dateTime3 = "";
   @Nullable
   public String pressure4 = "";
   @Nullable
   public String temperature4 = "";
   @Nullable
   public String battery4 = "";
   @Nullable
   public String dateTime4 = "";
}
