/*
 * Defines the Room user table, keyed by a generated id, with a unique index so that no two rows
 * can hold the same email.
 */
package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "user", indices = [Index(value = ["email"], unique = true)])
class User {

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "email")
    lateinit var email: String

    @ColumnInfo(name = "mobile")
    var mobile: Long = 0
}
