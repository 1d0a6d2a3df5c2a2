/*
 * Room entity for a scanned QR code belonging to a TPMS product, unique by code and deleted along
 * with its product.
 */
package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "qr_code",
    indices = [Index(value = ["code"], unique = true)],
    foreignKeys = [ForeignKey(entity = TpmsProduct::class,
        childColumns = arrayOf("tpms_product_code"),
        parentColumns = arrayOf("product_code"),
        onDelete = ForeignKey.CASCADE)]
)

class TagQRCode() {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    @ColumnInfo(name = "code")
    lateinit var code: String
    // Points at product_code, which has a unique index in TpmsProduct as SQLite requires of a
    // foreign key target.
    @ColumnInfo(name = "tpms_product_code")
    lateinit var tpmsProductCode: String
}
