/*
 * Mutable holder for the details of a vehicle being added, made up of manufacturer, model, type,
 * image, model number and registration-style number strings, an odometer value, a recommended
 * pressure and a favourite flag. The string fields start as null rather than empty, unlike the
 * defaults in AlertsData, so every getter can return null until its setter is called.
 */
package com.calvenex.android.data.repository.remote.model;

import org.jetbrains.annotations.Nullable;

public final class AddVehicleModel {
   @Nullable
   public String manufacturerId;
   @Nullable
   public String manufacturerName;
   @Nullable
   public String modelId;
   /**
    * A long that defaults to 0, so an odometer that was never set cannot be told apart from a real
    * reading of 0.
    */
   public long odometerReading;
   /**
    * An int that defaults to 0, and because it is a primitive, "not provided" and a pressure of 0
    * look the same.
    */
   public int recommendedPressure;
   @Nullable
   public String vehicleTypeId;
   @Nullable
   public String vehicleImage;
   @Nullable
   public String vehicleModelNo;
   @Nullable
   public String vehicleNo;
   /**
    * The getter is named isFavourite() and the setter setFavourite(), so any tool that maps by
    * bean naming sees a property called "favourite" rather than "isFavourite".
    */
   public boolean isFavourite;

   @Nullable
   public final String getManufacturerId() {
      return this.manufacturerId;
   }

   public final void setManufacturerId(@Nullable String manufacturerId) {
      this.manufacturerId = manufacturerId;
   }

   @Nullable
   public final String getManufacturerName() {
      return this.manufacturerName;
   }

   public final void setManufacturerName(@Nullable String manufacturerName) {
      this.manufacturerName = manufacturerName;
   }

   @Nullable
   public final String getModelId() {
      return this.modelId;
   }

   public final void setModelId(@Nullable String modelId) {
      this.modelId = modelId;
   }

   public final long getOdometerReading() {
      return this.odometerReading;
   }

   public final void setOdometerReading(long odometerReading) {
      this.odometerReading = odometerReading;
   }

   public final int getRecommendedPressure() {
      return this.recommendedPressure;
   }

   public final void setRecommendedPressure(int recommendedPressure) {
      this.recommendedPressure = recommendedPressure;
   }

   @Nullable
   public final String getVehicleTypeId() {
      return this.vehicleTypeId;
   }

   public final void setVehicleTypeId(@Nullable String vehicleTypeId) {
      this.vehicleTypeId = vehicleTypeId;
   }

   @Nullable
   public final String getVehicleImage() {
      return this.vehicleImage;
   }

   public final void setVehicleImage(@Nullable String vehicleImage) {
      this.vehicleImage = vehicleImage;
   }

   @Nullable
   public final String getVehicleModelNo() {
      return this.vehicleModelNo;
   }

   public final void setVehicleModelNo(@Nullable String vehicleModelNo) {
      this.vehicleModelNo = vehicleModelNo;
   }

   @Nullable
   public final String getVehicleNo() {
      return this.vehicleNo;
   }

   public final void setVehicleNo(@Nullable String vehicleNo) {
      this.vehicleNo = vehicleNo;
   }

   public final boolean isFavourite() {
      return this.isFavourite;
   }

   public final void setFavourite(boolean isFavourite) {
      this.isFavourite = isFavourite;
   }
}
