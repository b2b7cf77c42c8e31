/*
 * Adapts a lambda into the platform ClickableSpan, passing the clicked view through.
 */
package com.fenleren.hotels.common

import android.view.View

open class ClickableSpan(private val onClickListener: (View) -> Unit = {}) :
    android.text.style.ClickableSpan() {
    override fun onClick(widget: View) {
        onClickListener(widget)
    }
}
