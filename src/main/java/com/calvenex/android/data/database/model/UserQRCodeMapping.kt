/*
 * Links a user to a TPMS product in a Room join table. Each row points at User.id and
 * TpmsProduct.product_id. Both keys cascade, so deleting or changing either parent deletes or
 * updates its links.
 */
package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
        tableName = "user_qr_code_mapping",
        foreignKeys = [ForeignKey(entity = User::class,
                parentColumns = ["id"],
                childColumns = ["user_id"],
                onDelete = ForeignKey.CASCADE,
                onUpdate = ForeignKey.CASCADE),
                ForeignKey(entity = TpmsProduct::class,
                        parentColumns = ["product_id"],
                        childColumns = ["tpms_product_id"],
                        onDelete = ForeignKey.CASCADE,
                        onUpdate = ForeignKey.CASCADE)])
class UserQRCodeMapping {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "user_id")
    var userID: Long = 0

    /**
     * Has no default, so it must be assigned before insert, and it must match an existing
     * product_id.
     */
    @ColumnInfo(name = "tpms_product_id")
    lateinit var tpmsProductID: String

}
