/*
 * Declares callbacks for moving and dismissing list items and for ending a drag.
 */
package com.calvenex.android.ui.addvehicles.helper;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    void onDraggingStopped();
}
