/*
 * Builds a debug screen that lists log files. showLogsList reads the Downloads folder on an IO
 * thread through getLogsListObservable, stores the result in LogsListViewModel and hands it to
 * LogsAdapter on the main thread. When the fragment is recreated with saved state, the folder is
 * not read again and showLogs reuses the list the view model kept. Tapping a row rebuilds the file
 * path from the adapter's item and sends the file to other apps through a FileProvider content
 * URI. setupLogsList must run before either display path, since both add to the adapter it
 * creates.
 */
package com.calvenex.debug.sensorDebug.logs

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.calvenex.android.R
import com.calvenex.android.databinding.FragmentLogsListBinding
import com.calvenex.android.ui.sensorDebug.logs.LogsAdapter
import com.calvenex.android.ui.utility.DialogUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileNotFoundException

/**
 * Lists files in the public Downloads folder whose path contains "CALVENEX_Log", and shares a file
 * when its row is tapped.
 */
class LogsListFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView so the destroyed view is not kept; for that
     * reason most uses go through ?. calls.
     */
    private var bindingLogsList: FragmentLogsListBinding? = null
    private var logsViewModel: LogsListViewModel? = null
    private var page: Int = 0
    internal var adapter:LogsAdapter?=null
    private var itemAtPosition:String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logsViewModel = ViewModelProvider(this)[LogsListViewModel::class.java]
        // requireArguments throws when the fragment was created without arguments, and a bundle
        // that lacks the key gives 0.
        page = requireArguments().getInt(ARG_FRAGMENT_POSITION, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingLogsList = FragmentLogsListBinding.inflate(inflater, container, false)
        return bindingLogsList!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingLogsList = null
    }

    fun onReadLogsError(throwable: Throwable) {
        DialogUtils.showSnackBarMsg(
            requireActivity(),
            bindingLogsList?.recyclerViewLogs,
            resources.getString(R.string.error_occurred),
            Snackbar.LENGTH_SHORT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the process-wide VM policy with one built without any detections, so it affects
        // the whole app and not only this screen.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        setupLogsList()
        // A null state means a fresh start, so the folder is read; otherwise the view model
        // already holds the list read earlier.
        if (savedInstanceState == null) {
            showLogsList()
        } else {
            showLogs()
        }
    }

    private fun setupLogsList() {
        bindingLogsList?.recyclerViewLogs?.setHasFixedSize(true)
        var layoutManager = LinearLayoutManager(activity)
        bindingLogsList?.recyclerViewLogs?.layoutManager = layoutManager

        adapter = LogsAdapter(requireActivity())
        bindingLogsList?.recyclerViewLogs?.adapter = adapter

        adapter?.setOnAdapterItemClickListener(object : LogsAdapter.OnAdapterItemClickListener{
            override fun onAdapterViewClick(view: View) {
                // The position comes from the tapped row view, and the adapter's item for it is
                // treated as a path relative to Downloads.
                val adapterPos = bindingLogsList!!.recyclerViewLogs.getChildAdapterPosition(view)
                itemAtPosition = adapter?.getItemAtPosition(adapterPos)
                val itemPath = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    itemAtPosition
                )
                startFileShareIntent(itemPath.path)
            }
        })
    }

    private fun showLogs() {
        // Does nothing until logs has been set, for example when the fragment is recreated before
        // the first read has finished.
        logsViewModel?.logs?.let {
            var logsToDisplay = java.util.ArrayList<File>()
            // Every file of the list is handed to the adapter.
            logsToDisplay.addAll(it)
            adapter?.addLogs(logsToDisplay)
        }
    }

    private fun showLogsList() {
        // Listing runs on an IO thread, and the result is delivered on the main thread, where the
        // view model and adapter are touched.
        getLogsListObservable().subscribeOn(Schedulers.io())
            .map { files ->
                files.toList()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (
                { onNext ->run{
                    // Stored before display so that a later recreation can show the list without
                    // reading the disk again.
                    logsViewModel?.logs = onNext
                    showLogs()
                    }
                },
                {
                        t -> onReadLogsError(t)
                }
            )
    }

    @Throws(FileNotFoundException::class)
    fun getLogsListObservable():Observable<ArrayList<File>>{
        return Observable.create { subscriber ->
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // When the folder is missing or is not a directory, nothing is emitted, so the list
            // stays empty and no error is shown.
            if (path.exists() && path.isDirectory) {
                // Sorted by name, so the last log is the newest: the names carry the time.
                val files=path.listFiles()?.sortedArray()
                val calvenexLogsList = ArrayList<File>()
                // If listFiles returns null, the !! throws inside create, and the exception
                // reaches the error callback, which shows the snackbar.
                for (file in files!!) {
                    val logFilePath = file.path
                    // The match is made on the whole path, so a file with the text anywhere in it
                    // is kept; for example, a Downloads file named old_CALVENEX_Log.txt matches.
                    if (logFilePath.contains("CALVENEX_Log")) {
                        calvenexLogsList.add(file)
                    }
                }
                subscriber.onNext(calvenexLogsList)
                subscriber.onComplete()
            }
        }
    }

    private fun startFileShareIntent(filePath: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "*/*" // Change based on your needs
        // Assigning flags replaces any earlier ones; the grant lets the receiving app read the
        // content URI, and the two flags added next are combined with it.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The authority must match a FileProvider registered under that name with paths that cover
        // Downloads, or getUriForFile throws IllegalArgumentException.
        val fileURI = FileProvider.getUriForFile(requireActivity(), requireActivity().packageName + ".provider", File(filePath))
        intent.putExtra(Intent.EXTRA_STREAM, fileURI)
        startActivity(intent)
    }



    companion object {
        const val CALVENEX_PAGE = 1
        const val CRAIDLR_PAGE = 2
        const val ARG_FRAGMENT_POSITION = "page_position"

        /**
         * Arguments survive recreation, so onCreate gets page back without any extra state saving.
         */
        fun newInstance(page: Int): LogsListFragment {
            val arguments = Bundle()
            arguments.putInt(ARG_FRAGMENT_POSITION, page)
            val fragment = LogsListFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
