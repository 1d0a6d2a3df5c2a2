package com.calvenex.android.ui.sensorDebug.datalogging

import com.opencsv.CSVWriter
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset

/**
 * Used to write log file
 *
 * @param filePath file path where to write log
 * */

class LogWriter(filePath: String) : CSVWriter(

    BufferedWriter(
        OutputStreamWriter(
            FileOutputStream(filePath, true),
            Charset.forName("ISO-8859-1").newEncoder()
        )
    )
) {

    /**
     * Every call builds a new writer and replaces mInstance without closing the previous one.
     */
    companion object {
        var mInstance: LogWriter? = null


        fun openWriter(filePath: String): LogWriter {
            mInstance = LogWriter(filePath)

            return mInstance!!
        }
    }

    var list: MutableList<Array<String>> = ArrayList()

    // Returns a function that closes the writer when invoked
    fun closeWriter(): () -> Unit {
        return { super.close() }
    }

    /**
     * The file is opened for append, so headers land after any rows already present. The shared
     * list is cleared so each call writes only its own row.
     */
    fun writeHeaders(headerList: Array<String>) {
        list.clear()

        list.add(headerList)

        writeAll(list)
    }

    fun writeLog(logList: Array<String>) {
        list.clear()

        list.add(logList)

        writeAll(list)
    }
}
