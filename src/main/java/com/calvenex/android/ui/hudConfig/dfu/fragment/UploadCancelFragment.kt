/*
 * Shows a yes/no dialog and reports the choice to the firmware update service as a local broadcast
 * that carries an action extra. The host activity must implement CancelFragmentListener, because
 * onAttach casts its context to it. Yes sends abort and then tells the listener. No and back both
 * go through onCancel, which sends resume.
 */
package com.calvenex.android.ui.hudConfig.dfu.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calvenex.android.R
import no.nordicsemi.android.dfu.DfuBaseService

/**
 * Asks whether to abort the firmware upload, which the host has paused before showing it: yes
 * aborts, no or back resumes it.
 */
class UploadCancelFragment : DialogFragment() {

    interface CancelFragmentListener {
        fun onCancelUpload()
    }

    private var listener: CancelFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement CancelFragmentListener fails here with a
        // ClassCastException.
        listener = context as CancelFragmentListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.dfu_upload_dialog_cancel_message)
            .setPositiveButton(R.string.yes) { _, _ ->
                sendAction(DfuBaseService.ACTION_ABORT)
                listener?.onCancelUpload()
            }
            .setNegativeButton(R.string.no) { dialog, _ -> dialog.cancel() }
            .create()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendAction(DfuBaseService.ACTION_RESUME)
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered in this process, and
     * requireContext() throws if the fragment is no longer attached.
     */
    private fun sendAction(action: Int) {
        val intent = Intent(DfuBaseService.BROADCAST_ACTION)
        intent.putExtra(DfuBaseService.EXTRA_ACTION, action)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    companion object {
        fun getInstance(): UploadCancelFragment = UploadCancelFragment()
    }
}
