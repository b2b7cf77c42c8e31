/*
 * Robolectric tests that drive the calendar screen the way a user does and check the labels it
 * shows and the stay it returns. open() builds CalendarActivity from the intent CalendarContract
 * makes from default SearchPreferences, and waits until the month pages have rendered. The tap,
 * day and range helpers reach day cells and labels through the activity's decor view, and apply()
 * reads the result back through the same contract. Each test must call open() first, because the
 * lateinit screen backs every helper.
 */
package com.fenleren.hotels.searchbar.calendar.view

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.AppTest
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.common.extensions.formatPattern
import com.fenleren.hotels.labels.LabelManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate

/**
 * Date-range selection in the search bar's calendar (CalendarActivity as CalendarContract opens it),
 * by tapping its day cells as the user does.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarSelectionTest : AppTest() {

    private val contract = CalendarContract()
    private val today = LocalDate.now()
    /**
     * Default preferences: they are both the input that opens the screen and the dates the screen
     * falls back to after a rejected stay.
     */
    private val opening = SearchPreferences()
    private lateinit var screen: CalendarActivity

    private fun open() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        screen = Robolectric.buildActivity(CalendarActivity::class.java, contract.createIntent(app, opening)).setup().get()
        // If the pages never appear the test fails here, before any tap could miss a day cell that
        // isn't there.
        assertTrue(AppDriver.waitUntil { pages().isNotEmpty() })
    }

    private fun pages() = AppDriver.calendarPages(screen.window.decorView)

    private fun day(date: LocalDate) = AppDriver.calendarDay(screen.window.decorView, date)

    private fun tap(date: LocalDate) = AppDriver.tapDay(screen.window.decorView, date)

    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
    /**
     * A null date gives empty text, which is what an unset check-in or check-out label is expected
     * to hold.
     */
    private fun shown(date: LocalDate?) = date?.formatPattern("E dd, LLL yyyy") ?: ""
    /** Check-in, check-out and the nights label the screen shows. */
    private fun range() = Triple(text(R.id.checkInDateInputTv), text(R.id.checkOutDateInputTv), text(R.id.numberOfNightsTv))
    /**
     * Built through the app's LabelManager plurals, so nights(1) and nights(3) follow the same
     * plural wording as the screen.
     */
    private fun nights(n: Int) = GlobalContext.get().get<LabelManager>().getPlurals(R.string.appBpNightsStay1, n)
    private val applyEnabled get() = screen.findViewById<TextView>(R.id.applyButton).isEnabled

    private fun apply(): SearchPreferences {
        AppDriver.tap(screen.findViewById(R.id.applyButton))
        // The result code and intent are read only once the activity is finishing; the !! fails
        // the test if parseResult yields null.
        AppDriver.waitUntil { screen.isFinishing }
        return contract.parseResult(shadowOf(screen).resultCode, shadowOf(screen).resultIntent)!!
    }

    @Test
    fun `the first tap is the check-in, a later tap the check-out, and Apply returns that stay`() {
        open()
        val checkIn = today.plusDays(5)
        tap(checkIn)
        // After one tap only the check-in is set, so Apply stays disabled.
        assertEquals(shown(checkIn) to shown(null), range().first to range().second)
        assertFalse(applyEnabled)
        tap(checkIn.plusDays(3))
        assertEquals(Triple(shown(checkIn), shown(checkIn.plusDays(3)), nights(3)), range())
        assertTrue(applyEnabled)
        val chosen = apply()
        assertEquals(listOf(checkIn, checkIn.plusDays(3), 3), listOf(chosen.checkInDate, chosen.checkOutDate, chosen.numberOfNights))
    }

    @Test
    fun `a second tap on the check-in drops it, one before it keeps it, a tap after a stay starts a new one`() {
        open()
        val checkIn = today.plusDays(10)
        tap(checkIn)
        // Tapping the check-in day again clears it.
        tap(checkIn)
        assertEquals(shown(null), range().first)
        assertFalse(applyEnabled)

        tap(checkIn)
        // A day before the check-in is ignored: with check-in on day 10, tapping day 6 keeps day
        // 10 and no check-out.
        tap(checkIn.minusDays(4))
        assertEquals(shown(checkIn) to shown(null), range().first to range().second)
        assertFalse(applyEnabled)
        tap(checkIn.plusDays(2))
        assertEquals(Triple(shown(checkIn), shown(checkIn.plusDays(2)), nights(2)), range())

        // With a full stay from day 10 to day 12, tapping day 19 starts a new stay at day 19.
        tap(checkIn.plusDays(9))
        assertEquals(shown(checkIn.plusDays(9)) to shown(null), range().first to range().second)
        assertFalse(applyEnabled)
    }

    @Test
    fun `past days can't be picked, and a stay over 90 nights goes back to the opening dates`() {
        open()
        assertEquals(today.withDayOfMonth(1), pages().first().firstViewDay.date)
        // On the 1st, yesterday falls in last month, which the first page doesn't show, so the
        // check is skipped.
        if (today.dayOfMonth > 1) {
            val yesterday = day(today.minusDays(1))
            assertFalse(yesterday.isEnabled)
            tap(today.minusDays(1))
            // Tapping the disabled day leaves the check-in at the opening value.
            assertEquals(shown(opening.checkInDate), range().first)
        }

        val checkIn = today.plusDays(2)
        tap(checkIn)
        // 91 nights is over the limit: the alert opens and the range resets to the opening stay of
        // one night.
        tap(checkIn.plusDays(91))
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertEquals(Triple(shown(opening.checkInDate), shown(opening.checkOutDate), nights(1)), range())
        // The alert gives the number to call, and its Contact us calls that number
        val alert = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(AppDriver.composeTexts(alert).toString(), "Please call this number: +44 20 5550 1000" in AppDriver.composeTexts(alert))
        assertTrue(AppDriver.tapText(alert, "Contact us"))
        assertEquals("tel:+44 20 5550 1000", shadowOf(screen).nextStartedActivity?.data?.toString())
        // The alert is closed so the following taps reach the calendar.
        ShadowDialog.getLatestDialog().dismiss()

        tap(checkIn)
        // Exactly 90 nights is accepted and can be applied.
        tap(checkIn.plusDays(90))
        assertEquals(nights(90), range().third)
        val chosen = apply()
        assertEquals(checkIn.plusDays(90) to 90, chosen.checkOutDate to chosen.numberOfNights)
    }
}
