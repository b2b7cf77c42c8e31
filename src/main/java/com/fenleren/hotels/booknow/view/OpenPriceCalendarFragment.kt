/*
 * Shows an underlined link in the footer that opens the price calendar. A tap first records an
 * OpenPriceCalendarEvent through the injected TagManager. It then asks the router to open the
 * calendar for a non-saver search with origin CALENDAR_WE. The router is resolved lazily, so it is
 * first looked up on that tap.
 */
package com.fenleren.hotels.booknow.view

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.fenleren.hotels.R
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.overview.OpenPriceCalendarEvent
import com.fenleren.hotels.common.domain.AvailabilityOrigin
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.databinding.OpenPriceCalendarBinding
import org.koin.android.ext.android.inject

/**
 * displays open price calendar footer view
 */
class OpenPriceCalendarFragment : Fragment(R.layout.open_price_calendar) {

    private val binding by viewBinding(OpenPriceCalendarBinding::bind)
    /**
     * The lazy delegate defers getRouter() until first use, which is a click after the view
     * exists.
     */
    val router: Router by lazy { getRouter() }
    val tagManager: TagManager by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Combining with "or" keeps the text view's existing paint flags and adds the underline.
        binding.openPriceCalendarText.paintFlags = binding.openPriceCalendarText.paintFlags or
            Paint.UNDERLINE_TEXT_FLAG
        binding.openPriceCalendarText.setOnClickListener {
            // The event is tracked before navigation starts.
            tagManager.createAndTrack(OpenPriceCalendarEvent)
            // Opens the calendar for a search that is not a saver one.
            router.navigateToPriceCalendar(
                isSaver = false,
                origin = AvailabilityOrigin.CALENDAR_WE,
            )
        }
    }
}
