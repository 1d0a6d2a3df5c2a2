/*
 * onLayoutChildren measures the first row to fix one cell size, clamps the scroll offsets to the
 * new content size, and then calls fill. fill lays out only the cells visible at offsetX and
 * offsetY. The scroll methods move those offsets within 0 to the maximum, call fill again, and
 * return the distance actually moved, so RecyclerView learns when an edge is reached. Every fill
 * scraps all attached views, rebuilds the visible ones from the recycler, and recycles the scraps
 * it did not reuse.
 */
package com.calvenex.android.ui.sensorDebug

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.max
import kotlin.math.min

/**
 * Lays the adapter's flat list of cells out as a grid of [setTotalColumnCount] columns, cell n in
 * row n / columns and column n % columns. Every cell takes the size of the largest cell in the
 * first row; the grid scrolls both ways.
 */
class FixedGridLayoutManager : RecyclerView.LayoutManager() {

    /**
     * Kept at least 1, because rowCount and the position arithmetic divide by it.
     */
    private var totalColumnCount = 1
    /**
     * Zero until a layout with items has measured a row; fill draws nothing while either size is
     * 0.
     */
    private var cellWidth = 0
    private var cellHeight = 0
    /**
     * Pixels scrolled from the grid's top-left corner, kept within 0 to maxOffsetX() and
     * maxOffsetY().
     */
    private var offsetX = 0
    private var offsetY = 0

    fun setTotalColumnCount(count: Int) {
        totalColumnCount = max(1, count)
        // The next onLayoutChildren measures the cells again and clamps the offsets for the new
        // column count.
        requestLayout()
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally() = true

    override fun canScrollVertically() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        // With no items, the views are only scrapped; the cell size and offsets keep their old
        // values.
        if (itemCount == 0) return
        cellWidth = 0
        cellHeight = 0
        // Only the first row is measured, so a larger cell in a later row is forced to this size.
        for (position in 0 until min(totalColumnCount, itemCount)) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            cellWidth = max(cellWidth, getDecoratedMeasuredWidth(view))
            cellHeight = max(cellHeight, getDecoratedMeasuredHeight(view))
            // Each measured view goes back to scrap so that fill can reuse it.
            detachAndScrapView(view, recycler)
        }
        // The content may have shrunk since the last layout, through fewer items or smaller cells,
        // so the old offsets could point past the end.
        offsetX = offsetX.coerceIn(0, maxOffsetX())
        offsetY = offsetY.coerceIn(0, maxOffsetY())
        fill(recycler)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Example: offsetX 90, maximum 100, dx 30 gives a new offset of 100 and a consumed
        // distance of 10; the shortfall tells RecyclerView the edge was hit.
        val newOffset = (offsetX + dx).coerceIn(0, maxOffsetX())
        val consumed = newOffset - offsetX
        offsetX = newOffset
        fill(recycler)
        return consumed
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val newOffset = (offsetY + dy).coerceIn(0, maxOffsetY())
        val consumed = newOffset - offsetY
        offsetY = newOffset
        fill(recycler)
        return consumed
    }

    /**
     * Ceiling division: 10 items in 3 columns gives (10+2)/3 = 4 rows.
     */
    private fun rowCount() = (itemCount + totalColumnCount - 1) / totalColumnCount

    /**
     * The full grid width minus the width inside the padding, or 0 when the grid fits.
     */
    private fun maxOffsetX() = max(0, totalColumnCount * cellWidth - (width - paddingLeft - paddingRight))

    private fun maxOffsetY() = max(0, rowCount() * cellHeight - (height - paddingTop - paddingBottom))

    // Lays out only the cells that fall inside the visible area at the current offsets.
    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0 || cellWidth == 0 || cellHeight == 0) return
        // Example: cellHeight 100, offsetY 250 and 300 visible pixels give rows 2 through 550/100
        // = 5, with rows 2 and 5 partly shown.
        val firstRow = offsetY / cellHeight
        val lastRow = min(rowCount() - 1, (offsetY + height - paddingTop - paddingBottom) / cellHeight)
        val firstColumn = offsetX / cellWidth
        val lastColumn = min(totalColumnCount - 1, (offsetX + width - paddingLeft - paddingRight) / cellWidth)
        for (row in firstRow..lastRow) {
            for (column in firstColumn..lastColumn) {
                val position = row * totalColumnCount + column
                // Only the last row can be short, and break skips its missing cells.
                if (position >= itemCount) break
                val view = recycler.getViewForPosition(position)
                addView(view)
                // Measured EXACTLY at the cell size, so every cell has the same size whatever its
                // own content asks for.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY)
                )
                val left = paddingLeft + column * cellWidth - offsetX
                val top = paddingTop + row * cellHeight - offsetY
                layoutDecorated(view, left, top, left + cellWidth, top + cellHeight)
            }
        }
        // A copy is iterated because recycling a scrapped view removes it from the scrap list.
        for (scrap in recycler.scrapList.toList()) {
            recycler.recycleView(scrap.itemView)
        }
    }
}
