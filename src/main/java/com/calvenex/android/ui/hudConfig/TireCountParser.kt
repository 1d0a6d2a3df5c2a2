/*
 * Given an IntRef, returns a parser that stores Utility.hexToDec of the payload hex string's first
 * two characters in that ref.
 */
package com.calvenex.android.ui.hudConfig

import com.calvenex.android.ui.utility.HexString
import com.calvenex.android.ui.utility.Utility

import kotlin.jvm.internal.Ref

val TireCountParser = {tireCount:Ref.IntRef ->
    {
        it: ByteArray ->
        val hexString = HexString.bytesToHex(it)!!
        tireCount.element =  Utility.hexToDec(hexString.substring(0, 2))
    }
}
