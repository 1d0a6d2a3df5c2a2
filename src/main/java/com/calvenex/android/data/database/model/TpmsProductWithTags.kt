/*
 * Pairs a TpmsProduct with all TagQRCode rows whose tpms_product_code equals its product_code, as
 * loaded by Room.
 */
package com.calvenex.android.data.database.model

import androidx.room.Embedded
import androidx.room.Relation

class TpmsProductWithTags {
    @Embedded
    lateinit var tpmsProduct: TpmsProduct

    @Relation(parentColumn = "product_code", entityColumn = "tpms_product_code")
    lateinit var tags: List<TagQRCode>
}
