/*
 * Mutable holder for one alert, with a title, body, type, tag value, tire position, creation time
 * and an id, all kept as strings. Every field starts as an empty string, so a fresh object reads
 * "" rather than null.
 */
package com.calvenex.android.data.repository.remote.model;

import org.jetbrains.annotations.Nullable;

public final class AlertsData {
   @Nullable
   public String title = "";
   @Nullable
   public String body = "";
   @Nullable
   public String type = "";
   @Nullable
   public String tagValue = "";
   @Nullable
   public String tirePosition = "";
   /**
    * Kept as a raw string with no parsing, so any date handling is up to the caller.
    */
   @Nullable
   public String createdAt = "";
   /**
    * The leading underscore carries over into the accessor names get_id and set_id.
    */
   @Nullable
   public String _id = "";

   @Nullable
   public final String getTitle() {
      return this.title;
   }

   public final void setTitle(@Nullable String title) {
      this.title = title;
   }

   @Nullable
   public final String getBody() {
      return this.body;
   }

   public final void setBody(@Nullable String body) {
      this.body = body;
   }

   @Nullable
   public final String getType() {
      return this.type;
   }

   public final void setType(@Nullable String type) {
      this.type = type;
   }

   @Nullable
   public final String getTagValue() {
      return this.tagValue;
   }

   public final void setTagValue(@Nullable String tagValue) {
      this.tagValue = tagValue;
   }

   @Nullable
   public final String getTirePosition() {
      return this.tirePosition;
   }

   public final void setTirePosition(@Nullable String tirePosition) {
      this.tirePosition = tirePosition;
   }

   @Nullable
   public final String getCreatedAt() {
      return this.createdAt;
   }

   public final void setCreatedAt(@Nullable String createdAt) {
      this.createdAt = createdAt;
   }

   @Nullable
   public final String get_id() {
      return this._id;
   }

   /**
    * The parameter is named id, but it writes the _id field.
    */
   public final void set_id(@Nullable String id) {
      this._id = id;
   }
}
