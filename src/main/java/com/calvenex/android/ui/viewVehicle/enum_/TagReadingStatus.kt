package com.calvenex.android.ui.viewVehicle.enum_

/**
 * What a tyre's view shows: no tag, a tag not heard lately, a current reading, or a reading past
 * its warning or alert limits.
 */
enum class TagReadingStatus {
    /**
     * Enum ordinals follow this order, so reordering the entries changes them.
     */
    NOT_CONFIGURED,
    CONFIGURED_NOT_AVAILABLE,
    CONFIGURED_AVAILABLE,
    WARNING,
    ALERT
}
