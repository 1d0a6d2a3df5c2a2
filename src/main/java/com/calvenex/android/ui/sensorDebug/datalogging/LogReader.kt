/*
 * Reads a CSV log file, decoded as ISO-8859-1, and emits all its rows once through an Observable.
 * The companion keeps one open reader per path. Call openReader first, then readLogs, which reads
 * everything and closes the cached reader, so the next openReader builds a fresh one.
 */
package com.calvenex.android.ui.sensorDebug.datalogging

import com.opencsv.CSVReader
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

/**
 * Used to read log file
 *
 * @param filePath file path from where to read log
 * */

class LogReader(filePath: String) :
    CSVReader(
        BufferedReader(
            InputStreamReader(
                FileInputStream(filePath),
                StandardCharsets.ISO_8859_1
            )
        )
    ) {

    companion object {
        private var mInstance: LogReader? = null
        private var mFilePath: String? = null

        fun openReader(filePath: String): LogReader {
            // Opening the same path again reuses the reader; a new path closes the old reader
            // first.
            if (mInstance == null || mFilePath != filePath) {
                mInstance?.close()
                mInstance =
                    LogReader(
                        filePath
                    )
                mFilePath = filePath
            }

            return mInstance!!
        }
    }

    fun closeReader() {
        mInstance!!.close()

        mInstance = null
    }

    fun readLogs(): Observable<List<Array<String>>> {
        // Nothing is read until subscription; all rows go out as one list, then completion.
        return Observable.create { emitter: ObservableEmitter<List<Array<String>>> ->

            val list = readAll()

            closeReader()

            emitter.onNext(list)

            emitter.onComplete()
        }
    }

}
