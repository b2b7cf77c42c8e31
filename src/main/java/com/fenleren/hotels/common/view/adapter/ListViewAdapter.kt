package com.fenleren.hotels.common.view.adapter

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Base list adapter whose items are diffed with [BaseDiff].
 */
abstract class ListViewAdapter<T, VH : RecyclerView.ViewHolder>(
    areTheSame: ((T, T) -> Boolean)? = null,
) : ListAdapter<T, VH>(BaseDiff<T>(areTheSame))
