/*
 * Room entity for one alarm row, tied to a reminder by reminderID, with a flag recording whether
 * the alarm has fired.
 */
package com.calvenex.android.data.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.Nullable;

/**
 * Action 5 is Room's CASCADE, so deleting a ReminderDetails row or changing its id also deletes or
 * updates its alarms.
 */
@Entity(
    foreignKeys = @ForeignKey(
        entity = ReminderDetails.class,
        parentColumns = "id",
        childColumns = "reminderID",
        onDelete = 5,
        onUpdate = 5
    ),
    tableName = "reminder_alarm"
)
public final class ReminderAlarm {

   /**
    * With autoGenerate, inserting an object whose id is 0 lets SQLite assign the next id.
    */
   @PrimaryKey(
       autoGenerate = true
   )
   public long id;

   /**
    * A null reminderID is not checked against reminder_details, so such a row belongs to no
    * reminder.
    */
   @ColumnInfo(
       name = "reminderID"
   )
   @Nullable
   public Long reminderID;

   @ColumnInfo(
       name = "isFired"
   )
   public boolean isFired;

   public final long getId() {
      return this.id;
   }

   public final void setId( long id) {
      this.id = id;
   }

   @Nullable
   public final Long getReminderID() {
      return this.reminderID;
   }

   public final void setReminderID(@Nullable Long reminderID) {
      this.reminderID = reminderID;
   }

   public final boolean isFired() {
      return this.isFired;
   }

   public final void setFired(boolean isFired) {
      this.isFired = isFired;
   }


}
