/*
 * Declares callbacks for a list row becoming selected and then cleared.
 */
package com.calvenex.android.ui.addvehicles.helper;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
