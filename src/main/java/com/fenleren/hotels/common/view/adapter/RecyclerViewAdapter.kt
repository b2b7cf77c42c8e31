/*
 * Subclasses supply one layout id and a bindView. The adapter inflates that layout for every row
 * and calls bindView with the item at that position in the current list. It also sets a click
 * listener that reports the item to onItemClicked. Items are diffed by BaseDiff, using areTheSame
 * when one is given.
 */
package com.fenleren.hotels.common.view.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.hotels.common.extensions.inflate

/**
 * Base recycler view adapter that inflates one layout per item and forwards item clicks.
 */
abstract class RecyclerViewAdapter<T>(
    areTheSame: ((T, T) -> Boolean)? = null,
) : ListViewAdapter<T, RecyclerViewAdapter<T>.ViewHolder>(areTheSame) {

    /**
     * The default ignores clicks; subclasses override it to react to a tapped item.
     */
    open val onItemClicked: (T) -> Unit = {}

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(item: T) {
            bindView(itemView, item)
            // The listener captures the item bound at this moment. Rebinding replaces the
            // listener, so a recycled row reports its current item.
            itemView.setOnClickListener { onItemClicked.invoke(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(getLayoutId()))

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun bindView(view: View, item: T)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bindItem(getItem(position))
}
