/*
 * Enumerates three scheduler kinds that callers choose between by constant.
 */
package com.calvenex.android.schedulers

enum class SchedulerType {
    IO,
    COMPUTATION,
    UI
}
