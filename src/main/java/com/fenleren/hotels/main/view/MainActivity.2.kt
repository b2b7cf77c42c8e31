package com.fenleren.hotels.main.view

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.fenleren.hotels.common.extensions.activity

const val EXTRA_OPEN_WITH_TAB = "EXTRA_OPEN_WITH_TAB"
const val EXTRA_NAVIGATE_TO_MESSAGE_CENTER = "EXTRA_NAVIGATE_TO_MESSAGE_CENTER"

const val EXTRA_BOOKING = "booking"
const val EXTRA_MODIFY_DATES_HASH ="extra_hash"

/**
 * Safe cast, so this returns null rather than throwing when the hosting activity is some other
 * class.
 */
@Composable
fun getMainActivity(): MainActivity? {
    val context = LocalContext.current
    val activity = context.activity
    return activity as? MainActivity
}

@Composable
fun getActivity(): AppCompatActivity = LocalContext.current.activity
