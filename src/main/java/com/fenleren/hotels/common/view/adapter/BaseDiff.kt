package com.fenleren.hotels.common.view.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Items are the same when [areTheSame] says so, or when equal if it is not given; contents are
 * the same when equal.
 */
class BaseDiff<T>(private val areTheSame: ((T, T) -> Boolean)? = null) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean =
        areTheSame?.invoke(oldItem, newItem) ?: (oldItem == newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem
}
