/*
 * Room join entity in which each row links one user to one vehicle by their ids.
 */
package com.calvenex.android.data.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

/**
 * Both keys use action 5, Room's CASCADE: removing or re-keying a User or a Vehicle removes or
 * updates every mapping row that points at it.
 */
@Entity(
    foreignKeys = {@ForeignKey(
        entity = User.class,
        parentColumns = "id",
        childColumns = "user_id",
        onDelete = 5,
        onUpdate = 5
    ), @ForeignKey(
        entity = Vehicle.class,
        parentColumns = "id",
        childColumns = "vehicle_id",
        onDelete = 5,
        onUpdate = 5
    )},
    tableName = "user_vehicle_mapping"
)
public final class UserVehiclesMapping {

   @PrimaryKey(
       autoGenerate = true
   )
   public long id;
   // This is a primitive long, so it is never null. When foreign keys are enforced, an insert
   // whose id has no matching user row fails; the same holds for vehicle_id.
   @ColumnInfo(
       name = "user_id"
   )
   public long userID;
   @ColumnInfo(
       name = "vehicle_id"
   )
   public long vehicleID;

   public final long getId() {
      return this.id;
   }

   public final void setId( long id) {
      this.id = id;
   }

   public final long getUserID() {
      return this.userID;
   }

   public final void setUserID( long userID) {
      this.userID = userID;
   }

   public final long getVehicleID() {
      return this.vehicleID;
   }

   public final void setVehicleID( long vehicleID) {
      this.vehicleID = vehicleID;
   }


}
