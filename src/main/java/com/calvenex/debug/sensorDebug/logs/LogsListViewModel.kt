package com.calvenex.debug.sensorDebug.logs

import androidx.lifecycle.ViewModel

import java.io.File

/**
 * Keeps the log files LogsListFragment found, so a recreated view shows them without reading the
 * folder again.
 */
class LogsListViewModel : ViewModel() {
    /**
     * Null until the fragment stores the files it found.
     */
    var logs: List<File>? = null
}
