/*
 * Shows shared users as swipeable rows with name, email and a local share date, and supports tap,
 * long press, swipe-to-delete and multi-selection. Selection is a SparseBooleanArray of adapter
 * positions that drives each row's highlight and overlay, the count and ID getters, and
 * isAllSelected. While anything is selected, swipe rows cannot be opened. lastOpenedView keeps one
 * swipe row open at a time, and a swipe in progress suppresses long presses. List changes go
 * through removeItem or removeSelectedItems so the notifications match users.
 */
package com.calvenex.android.ui.manageVehicle.sharedUsers

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.data.repository.remote.model.SharedUser
import com.calvenex.android.databinding.FragmentSharedUserListItemBinding
import com.calvenex.android.ui.customviews.SwipeRevealLayout
import com.calvenex.android.ui.utility.Utility

class SharedUsersRecyclerViewAdapter(
    val users: ArrayList<SharedUser>,
    private val clickListener: (SharedUser, Int) -> Unit,
    private val longPressListener: (SharedUser, Int) -> Unit
) : RecyclerView.Adapter<SharedUsersRecyclerViewAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: FragmentSharedUserListItemBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    /**
     * Keys are adapter positions and only true values are stored, so size() is the selected count.
     */
    private var selectedItems = SparseBooleanArray()
    /**
     * The currently open swipe row, closed when another row opens or after a delete tap.
     */
    private var lastOpenedView: SwipeRevealLayout? = null
    var deleteFunction: ((Int) -> Unit)? = null

    /**
     * Set between onSwipe and onSwipeEnded of any row and read by the long-press handler.
     */
    private var isSwipeInProgress = false

    fun addDeleteButtonClickListener(function: ((Int) -> Unit)?) {
        this.deleteFunction = function
    }

    val selectedCount: Int get() {
        return selectedItems.size()
    }

    /**
     * Maps each selected position back to its user's id, in ascending position order because
     * SparseBooleanArray keeps its keys sorted.
     */
    val selectedShareIDs: List<String> get() {
        val selectedUsers = ArrayList<String>()
        for (i in 0 until selectedItems.size()) {
            val position = selectedItems.keyAt(i)
            selectedUsers.add(users[position].id)
        }
        return selectedUsers.toList()
    }

    override fun getItemCount(): Int = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            FragmentSharedUserListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = users[position]

        holder.binding.layoutSharedItem.textViewEmail.text = user.email
        holder.binding.layoutSharedItem.textViewName.text = user.name
        // The converted string may be null, in which case the view gets no text; AM and PM are
        // lowercased.
        holder.binding.layoutSharedItem.textViewShareDate.text =
            Utility.convertUTCtoLocalCustom(user.dateTime)?.replace("AM", "am")?.replace("PM", "pm")

        // Click listener for item
        holder.binding.topLayout.tag = user
        holder.binding.topLayout.setOnClickListener {
            clickListener(user, position)
        }

        holder.binding.topLayout.setOnLongClickListener {
            // Returning false leaves the long press unconsumed, so a swipe is not turned into a
            // selection.
            if (isSwipeInProgress) {
                return@setOnLongClickListener false
            }
            // Closes this row's swipe, animated, before the caller enters selection.
            holder.binding.swipeLayout.close(true)
            longPressListener(user, position)
            true
        }
        // Highlight selected items
        holder.binding.topLayout.isActivated = selectedItems.get(position)

        holder.binding.layoutDelete.setOnClickListener {
            // Reports the bind-time position, then closes whichever row is tracked as open.
            deleteFunction?.invoke(position)
            lastOpenedView?.close(true)
        }

        holder.binding.transparentOverlay.visibility = if (selectedItems.get(position)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        holder.binding.swipeLayout.addOnSwipeListener(object : SwipeRevealLayout.OnSwipeListener {
            override fun onOpened(view: SwipeRevealLayout?) {
                // While items are selected, a row swiped open is closed at once and is not
                // tracked.
                if (selectedItems.size() > 0) {
                    view?.close(true)
                    return
                }
                if (lastOpenedView != view) {
                    lastOpenedView?.close(true)
                }
                lastOpenedView = view
            }

            override fun onSwipe() {
                isSwipeInProgress = true
            }

            override fun onSwipeEnded() {
                isSwipeInProgress = false
            }
        })

    }

    fun removeItem(position: Int) {
        users.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows after the removed one so their listeners capture the updated positions.
        notifyItemRangeChanged(position, users.size)
    }

    fun toggleSelection(position: Int) {
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position)
        } else {
            selectedItems.put(position, true)
        }
        // Example: with 3 users, selecting the third item makes size 3 == 3, so isAllSelected
        // becomes true, and deselecting any item makes it false.
        isAllSelected = selectedItems.size() == users.size
        notifyItemChanged(position)
    }

    var isAllSelected: Boolean = false
        private set

    fun selectAll() {
        isAllSelected = true
        for (i in users.indices) {
            selectedItems.put(i, true)
        }
        // Every row's highlight and overlay change, so the whole list is rebound.
        notifyDataSetChanged()
    }

    fun clearSelections() {
        isAllSelected = false
        selectedItems.clear()
        notifyDataSetChanged()
    }

    fun removeSelectedItems() {
        val it = users.iterator()
        var index = -1
        // Earlier removals shift the adapter positions of the remaining items
        var removedCount = 0
        while (it.hasNext()) {
            index++
            val user = it.next()
            if (selectedItems.get(index)) {
                it.remove()
                // Example: with users A, B, C, D and positions 1 and 3 selected, B is removed at
                // position 1, then D, at original index 3, is removed at position 2.
                val adapterPosition = index - removedCount
                removedCount++
                notifyItemRemoved(adapterPosition)
                notifyItemRangeChanged(adapterPosition, users.size)
            }
        }
    }
}
