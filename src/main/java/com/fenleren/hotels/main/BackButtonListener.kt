/*
 * Back-press hook whose defaults claim the press and then do nothing.
 */
package com.fenleren.hotels.main

interface BackButtonListener {
    val handlesBackPress: Boolean get() = true

    fun onBackPressed() {}
}
