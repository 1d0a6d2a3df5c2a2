/*
 * Room entity mapped to the tyre_detection_event table, holding at most one row per tag because
 * the index on tag_id is unique. The foreign key ties each row's tag_id to a tag_id in
 * TagConfigurationData's table. onDelete and onUpdate use Room's CASCADE (5), so deleting a tag's
 * configuration deletes its row here, and changing that tag_id rewrites it here. Room reads and
 * writes each column through the matching getter and setter, none of which checks its value.
 */
package com.calvenex.android.data.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The last reading of one tag ("pressure,temperature,battery") and when each alert kind was last
 * raised for it. Written in Java so that callers may use both the property and the setter form.
 */
@Entity(
    foreignKeys = @ForeignKey(
        entity = TagConfigurationData.class,
        parentColumns = "tag_id",
        childColumns = "tag_id",
        onDelete = 5,
        onUpdate = 5
    ),
    indices = @Index(value = "tag_id", unique = true),
    tableName = "tyre_detection_event"
)
public final class TyreDetectionEvent {

   /**
    * Room generates a new id on insert when this is 0, the default for a fresh object; a non-zero
    * id is kept as given.
    */
   @PrimaryKey(
       autoGenerate = true
   )
   private long id;

   /**
    * Must match a tag_id already in the parent table when the row is written, or the foreign key
    * rejects the write; reusing a tag_id from another row breaks the unique index.
    */
   @ColumnInfo(
       name = "tag_id"
   )
   @NotNull
   private String tagID = "";

   /**
    * Kept as one string, e.g. "32,45,90" for pressure 32, temperature 45 and battery 90; nothing
    * here splits or checks it.
    */
   @ColumnInfo(
       name = "sensor_data"
   )
   @NotNull
   private String sensorData = "";

   /**
    * Stored as text; this class neither parses nor checks its format.
    */
   @ColumnInfo(
       name = "time_stamp"
   )
   @NotNull
   private String timeStamp = "";

   /**
    * Null means no time is stored yet for this alert kind; unlike the reading fields, which start
    * empty, the three alert stamps have no default.
    */
   @ColumnInfo(
       name = "last_low_pressure_time_stamp"
   )
   @Nullable
   private String lastLowPressureTimeStamp;

   @ColumnInfo(
       name = "last_high_pressure_time_stamp"
   )
   @Nullable
   private String lastHighPressureTimeStamp;

   @ColumnInfo(
       name = "last_high_temperature_time_stamp"
   )
   @Nullable
   private String lastHighTemperatureTimeStamp;

   /**
    * 0 for a reading taken over BLE, 1 for one fetched from the cloud.
    */
   @ColumnInfo(
       name = "tpms_data_type"
   )
   private int dataType;

   public final long getId() {
      return this.id;
   }

   public final void setId(long id) {
      this.id = id;
   }

   @NotNull
   public final String getTagID() {
      return this.tagID;
   }

   public final void setTagID(@NotNull String tagID) {
      this.tagID = tagID;
   }

   @NotNull
   public final String getSensorData() {
      return this.sensorData;
   }

   public final void setSensorData(@NotNull String sensorData) {
      this.sensorData = sensorData;
   }

   @NotNull
   public final String getTimeStamp() {
      return this.timeStamp;
   }

   public final void setTimeStamp(@NotNull String timeStamp) {
      this.timeStamp = timeStamp;
   }

   @Nullable
   public final String getLastLowPressureTimeStamp() {
      return this.lastLowPressureTimeStamp;
   }

   public final void setLastLowPressureTimeStamp(@Nullable String lastLowPressureTimeStamp) {
      this.lastLowPressureTimeStamp = lastLowPressureTimeStamp;
   }

   @Nullable
   public final String getLastHighPressureTimeStamp() {
      return this.lastHighPressureTimeStamp;
   }

   public final void setLastHighPressureTimeStamp(@Nullable String lastHighPressureTimeStamp) {
      this.lastHighPressureTimeStamp = lastHighPressureTimeStamp;
   }

   @Nullable
   public final String getLastHighTemperatureTimeStamp() {
      return this.lastHighTemperatureTimeStamp;
   }

   public final void setLastHighTemperatureTimeStamp(@Nullable String lastHighTemperatureTimeStamp) {
      this.lastHighTemperatureTimeStamp = lastHighTemperatureTimeStamp;
   }

   public final int getDataType() {
      return this.dataType;
   }

   public final void setDataType(int dataType) {
      this.dataType = dataType;
   }
}
