/*
 * Adapts a Kotlin lambda into an AdapterView.OnItemSelectedListener. Each selection is forwarded
 * with its parent, view, position and id unchanged, and onNothingSelected does nothing.
 */
@file:JvmName("CustomSpinnerKt")

package com.fenleren.hotels.common.view.components

import android.view.View
import android.widget.AdapterView

@Suppress("FunctionNaming")
fun onSelectedListener(listener: (AdapterView<*>?, View?, Int, Long) -> Unit): AdapterView.OnItemSelectedListener =
    object :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            listener(parent, view, position, id)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) = Unit
    }
