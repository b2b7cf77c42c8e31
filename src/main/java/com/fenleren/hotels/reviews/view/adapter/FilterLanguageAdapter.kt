/*
 * Shows a list of review languages in a spinner-style ArrayAdapter. Each entry's label is used as
 * the text of both the closed view and the dropdown rows.
 */
package com.fenleren.hotels.reviews.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.fenleren.hotels.reviews.domain.model.ReviewLanguage

class FilterLanguageAdapter(
    context: Context,
    resource: Int,
    private val language: List<ReviewLanguage>,
) : ArrayAdapter<ReviewLanguage>(context, resource, language) {

    override fun getCount() = language.size

    override fun getItem(position: Int): ReviewLanguage = language[position]

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View = (super.getView(position, convertView, parent) as TextView).apply {
        // The closed view drops its left padding so the selected label sits flush with its
        // container. Dropdown rows keep the layout's padding.
        setPadding(0, paddingTop, paddingRight, paddingBottom)
        text = language[position].label
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View = (super.getDropDownView(position, convertView, parent) as TextView).apply {
        text = language[position].label
    }
}
