/*
 * Spinner adapter that can show a placeholder text in the closed spinner, while the drop-down
 * lists only the real items. getView treats just its first call specially, guarded by isFirstTime
 * and isDisplayPlaceholder. resetSpinner re-arms both flags and refreshes the spinner, so the
 * placeholder can appear again. The optional size and color are applied to the closed view on
 * every call.
 */
package com.fenleren.hotels.common.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenleren.hotels.R

class SpinnerPlaceholderAdapter(
    context: Context,
    dropDownItemLayout: Int = R.layout.item_default_spinner,
    val items: List<String>,
    private val placeholderLabel: String? = null,
    private val placeholderResourceColor: Int? = null,
    private val placeholderSize: Float? = null,
) : ArrayAdapter<String>(context, dropDownItemLayout, items) {

    /**
     * Starts true only when a placeholder label is given. resetSpinner sets it to true even
     * without a label; in that case the text is left unchanged.
     */
    var isDisplayPlaceholder = placeholderLabel != null

    private var isFirstTime = true

    override fun getCount() = items.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = (super.getView(position, convertView, parent) as TextView).apply {
            setPadding(0, 0, 0, 0)
        }

        // Only the first call after construction or a reset reaches this block. Later calls keep
        // the text ArrayAdapter set for the position.
        if (isFirstTime) {
            if (isDisplayPlaceholder) {
                isDisplayPlaceholder = false
                placeholderLabel?.let {
                    view.text = placeholderLabel
                }
            } else {
                view.textSize
                view.text = items[position]
                notifyDataSetChanged()
            }
            isFirstTime = false
        }
        // These apply to every closed-view text, not just to the placeholder.
        placeholderSize?.let { view.textSize = placeholderSize }
        placeholderResourceColor?.let { view.setTextColor(ContextCompat.getColor(context, placeholderResourceColor)) }
        return view
    }

    fun resetSpinner() {
        isFirstTime = true
        isDisplayPlaceholder = true
        notifyDataSetChanged()
    }


    /**
     * Drop-down rows show items[position] and never the placeholder.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getDropDownView(position, convertView, parent) as TextView)
            .apply { text = items[position] }
}
