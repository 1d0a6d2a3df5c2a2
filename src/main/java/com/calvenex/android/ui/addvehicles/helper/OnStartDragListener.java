/*
 * Declares callbacks for the start, each move and the end of a drag.
 */
package com.calvenex.android.ui.addvehicles.helper;

public interface OnStartDragListener {

    void onItemMoved(int fromPosition, int toPosition);
    void onStopDrag();

    void onStartDrag();
}
