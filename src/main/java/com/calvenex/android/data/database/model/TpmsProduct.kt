/*
 * Room entity for a TPMS product keyed by a caller-supplied ID, with a unique product code that
 * TagQRCode rows reference.
 */
package com.calvenex.android.data.database.model

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "tpms_product",
    indices = [Index(value = ["product_code"], unique = true)]
)
class TpmsProduct {

    @NonNull
    @PrimaryKey()
    @ColumnInfo(name = "product_id")
    lateinit var productId: String
    @ColumnInfo(name = "product_code")
    lateinit var productCode: String
    @ColumnInfo(name = "product_type")
    var productType = 0
    /**
     * Not stored by Room; the tags are filled in separately.
     */
    @Ignore
    var tags: List<TagQRCode>?=null
}
