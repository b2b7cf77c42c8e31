package com.fenleren.hotels.common.view.components

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import com.fenleren.hotels.common.view.adapter.SpinnerPlaceholderAdapter

/**
 * CustomSpinner
 *      Spinner that notifies [listener] on every [setSelection] call, so the
 *      caller is informed even when the selected position does not change.
 */
class CustomSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs) {

    var listener: AdapterView.OnItemSelectedListener? = null

    override fun setSelection(position: Int) {
        super.setSelection(position)

        // Fires on every call, even when the position is unchanged, and always reports the id as 0
        // rather than the adapter's item id.
        listener?.onItemSelected(this, selectedView, position, 0L)
        (adapter as? SpinnerPlaceholderAdapter)?.notifyDataSetChanged()
    }

    /**
     * Returns null, doing nothing, when the adapter is not a SpinnerPlaceholderAdapter.
     */
    fun reset() =
        (adapter as? SpinnerPlaceholderAdapter)?.run {
            resetSpinner()
        }
}
