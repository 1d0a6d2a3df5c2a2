/*
 * Shows log files as a RecyclerView list of their names. addLogs replaces the whole list and
 * reverses it, and rows are then bound by position. A row click passes only the clicked View to
 * the registered listener. The caller maps that view to a position and then calls
 * getItemAtPosition or removeItem with that position.
 */
package com.calvenex.android.ui.sensorDebug.logs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvenex.android.databinding.ItemLogBinding

import java.io.File
import java.util.Collections

class LogsAdapter(private val mContext: Context) : RecyclerView.Adapter<LogsAdapter.ViewHolder>() {

    private val data = ArrayList<File>()

    private var onAdapterItemClickListener: OnAdapterItemClickListener? = null

    private val onClickListener = View.OnClickListener { v -> onAdapterItemClickListener?.let { onAdapterItemClickListener?.onAdapterViewClick(v) } }

    fun setOnAdapterItemClickListener(onAdapterItemClickListener: OnAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener
    }

    fun addLogs(dataList: List<File>) {
        data.clear()
        data.addAll(dataList)
        // Reversing flips the order the caller supplied, so files given as a, b, c appear as c, b,
        // a.
        Collections.reverse(data)
        // The whole list was replaced, so every row is rebound rather than announcing single
        // changes.
        notifyDataSetChanged()
    }

    /**
     * RecyclerView reports a view with no position as -1, so -1 is read as the first row here.
     */
    fun getItemAtPosition(i: Int): String{
        var i = i
        if (i ==-1)
            i =0
        return data.get(i).name
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The position must be within the current list. notifyItemRemoved lets only that row animate
     * out and the rows below shift up.
     */
    fun removeItem(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val log = data[position]
        holder.logName.text = log.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemLogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener is read when the click happens, not here, so one set later still applies to
        // rows already created.
        view.rootView.setOnClickListener { v -> onAdapterItemClickListener?.let { onAdapterItemClickListener?.onAdapterViewClick(v) } }
        return ViewHolder(view)
    }

    class ViewHolder(binder: ItemLogBinding) : RecyclerView.ViewHolder(binder.rootView){

        var logName: TextView = binder.textViewLogName

    }

    interface OnAdapterItemClickListener {
        fun onAdapterViewClick(view: View)
    }
}
