package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo

/**
 * [HistoryDetails] holds one history row read from a query; it is not a table of its own.
 */

class HistoryDetails {
    /**
     * Column names must match the aliases in the query that fills this class.
     */
    @ColumnInfo(name = "r_id")
    var r_id: Long = 0

    @ColumnInfo(name = "type")
    var type: String = ""

    /**
     * Nullable fields start as empty strings, so empty and null are different cases here.
     */
    @ColumnInfo(name = "date")
    var date: String? = ""

    @ColumnInfo(name = "odometer")
    var odometer: String? = ""


    @ColumnInfo(name = "amountValue")
    var amountValue: String? = ""


    @ColumnInfo(name = "module")
    var module: Int = 0

}
