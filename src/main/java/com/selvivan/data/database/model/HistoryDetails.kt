/*
 * Plain holder for query rows whose @ColumnInfo names map the result columns. Without @Entity,
 * Room creates no table for it.
 */
package com.selvivan.data.database.model

import androidx.room.ColumnInfo

class HistoryDetails {

    @ColumnInfo(name = "module")
    var module: Int = 0

    @ColumnInfo(name = "r_id")
    var r_id: Long = 0

    @ColumnInfo(name = "type")
    var type: String = ""

    @ColumnInfo(name = "date")
    var date: String? = ""

    @ColumnInfo(name = "odometer")
    var odometer: String? = ""

    @ColumnInfo(name = "amountValue")
    var amountValue: String? = ""

}
