/*
 * Lists users a vehicle is shared with, showing email, name and local share date, with tap, long
 * press, multi-selection and swipe-to-reveal delete. Selection is kept in a SparseBooleanArray
 * keyed by adapter position. It is drawn as the top layout's activated state and as a visible
 * overlay. The host changes it through toggleSelection, selectAll and clearSelections, reads it
 * with getSelectedShareIDs and deletes with removeSelectedItems. Swipe callbacks track whether a
 * drag is active, so long press can be blocked, and which row is open, so only that row's delete
 * panel stays open and none opens during a selection.
 */
package com.selvivan.calvenex.ui.manageVehicle.sharedUsers

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.repository.remote.model.SharedUser
import com.selvivan.calvenex.ui.customviews.SwipeRevealLayout
import com.selvivan.calvenex.ui.utility.Utility

class SharedUsersRecyclerViewAdapter(
    val users: ArrayList<SharedUser>,
    private val clickListener: (SharedUser, Int) -> Unit,
    private val longPressListener: (SharedUser, Int) -> Unit
) : RecyclerView.Adapter<SharedUsersRecyclerViewAdapter.ViewHolder>() {

    /**
     * Set by selectAll, or by toggleSelection when every row is selected; cleared by
     * clearSelections.
     */
    var isAllSelected: Boolean = false
        private set
    private var isSwipeInProgress: Boolean = false
    /**
     * Keys are adapter positions, and only true values are stored because unselecting deletes the
     * key.
     */
    private var selectedItems = SparseBooleanArray()
    private var lastOpenedView: SwipeRevealLayout? = null

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_shared_user_list_item, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = users[position]
        holder.mView.findViewById<TextView>(R.id.textViewEmail).text = user.email
        holder.mView.findViewById<TextView>(R.id.textViewName).text = user.name
        holder.mView.findViewById<TextView>(R.id.textViewShareDate).apply {
            val sharedDate = Utility.convertUTCtoLocalCustom(user.dateTime)
            // AM/PM are lowercased; when the conversion yields null, the text is set to null.
            val modifiedSharedDate = sharedDate?.replace("AM", "am")?.replace("PM", "pm")
            this.text = modifiedSharedDate
        }

        // Set the tag as the whole SharedUser object

        holder.mView.findViewById<FrameLayout>(R.id.topLayout).apply {
            tag = user
            setOnClickListener {
                clickListener.invoke(user, position)
            }
            setOnLongClickListener {
                // Returning false leaves the long press unconsumed while a swipe is active, so
                // selection does not start mid-drag.
                if (isSwipeInProgress) {
                    return@setOnLongClickListener false
                }
                // The row's delete panel is closed before the host enters selection mode.
                holder.mView.findViewById<SwipeRevealLayout>(R.id.swipeLayout).close(true)
                longPressListener(user, position)
                true
            }
            isActivated = selectedItems.get(position)
        }



        holder.mView.findViewById<LinearLayout>(R.id.layoutDelete).setOnClickListener {
            // Handle delete button click
            deleteFunction?.invoke(position)
            // After the delete callback, the open delete panel is closed.
            lastOpenedView?.close(true)
        }


        holder.mView.findViewById<FrameLayout>(R.id.transparentOverlay).visibility =
            if (selectedItems.get(position)) View.VISIBLE else View.GONE


        // Handle swipe listener
        holder.mView.findViewById<SwipeRevealLayout>(R.id.swipeLayout)
            .addOnSwipeListener(object : SwipeRevealLayout.OnSwipeListener {
                override fun onSwipe() {
                    isSwipeInProgress = true
                }

                override fun onSwipeEnded() {
                    isSwipeInProgress = false
                }

                override fun onOpened(view: SwipeRevealLayout?) {
                    // While any row is selected, a revealed delete panel is closed at once and is
                    // not tracked.
                    if (selectedCount > 0) {
                        view?.close(true)
                        return
                    }
                    // Close the last opened view (if it's different from the current one)
                    if (lastOpenedView != view) {
                        lastOpenedView?.close(true)
                    }
                    lastOpenedView = view

                }
            })
    }

    override fun getItemCount() = users.size

    val selectedCount: Int
        get() = selectedItems.size()

    private var deleteFunction: ((Int) -> Unit)? = null
    fun addDeleteButtonClickListener(func: ((Int) -> Unit)?) {
        deleteFunction = func
    }

    /**
     * Every row may show the overlay, so the whole list is redrawn.
     */
    fun clearSelections() {
        this.isAllSelected = false
        selectedItems.clear()
        notifyDataSetChanged()
    }

    fun getSelectedShareIDs(): List<String> {
        val selectedShareIDs = mutableListOf<String>()
        // SparseBooleanArray keeps keys in ascending order, so IDs come back in list order.
        for (i in 0 until selectedItems.size()) {
            val position = selectedItems.keyAt(i)
            selectedShareIDs.add(users[position].id!!)
        }
        return selectedShareIDs.toList()
    }

    fun removeItem(position: Int) {
        users.removeAt(position)
        notifyItemRemoved(position)
        // Rebinding the following rows refreshes the positions captured in their listeners.
        notifyItemRangeChanged(position, users.size)
    }

    /**
     * The iterator allows removal during the walk, and index tracks each item's original position
     * to match the selection keys.
     */
    fun removeSelectedItems() {
        val iterator = users.iterator()
        var index = -1
        // Earlier removals shift the adapter positions of later items
        var removedCount = 0

        while (iterator.hasNext()) {
            iterator.next()
            index++


            if (selectedItems.get(index)) {
                iterator.remove()
                // Earlier removals shift later rows, so the notified index is corrected. Example:
                // with {1, 3} selected, position 1 is notified, then original 3 is notified as 2.
                notifyItemRemoved(index - removedCount)
                notifyItemRangeChanged(index - removedCount, users.size)
                removedCount++
            }
        }
    }

    fun selectAll() {
        this.isAllSelected = true
        // Every position from 0 to size - 1 is marked.
        for (i in 0 until users.size) {
            selectedItems.put(i, true)
        }
        notifyDataSetChanged()
    }

    fun toggleSelection(pos: Int) {
        // Unselecting deletes the key instead of storing false, so size() counts only selected
        // rows.
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos)
        } else {
            selectedItems.put(pos, true)
        }
        // Example: three users with three selected makes isAllSelected true; unselecting one makes
        // it false again.
        this.isAllSelected = selectedItems.size() == users.size
        notifyItemChanged(pos)
    }


}
