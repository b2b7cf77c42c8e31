/*
 * Copy, read and clear operations on the system clipboard.
 */
package com.fenleren.hotels.common

interface ClipboardHelper {

    fun copyText(label: String, text: String)
    fun getText(): CharSequence?
    fun clear()

}
