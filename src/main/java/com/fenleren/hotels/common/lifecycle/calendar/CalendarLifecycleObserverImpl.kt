/*
 * Connects an activity to the device calendar. On creation it registers a permission launcher with
 * the activity. Later suspending calls use that launcher to request read and write calendar
 * access, and events are inserted through the activity's content resolver. onCreate must run
 * before handleCalendarPermissions, or the launcher is still null and the result is false.
 */
package com.fenleren.hotels.common.lifecycle.calendar

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.content.ContentValues
import android.provider.CalendarContract

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.fenleren.hotels.R
import com.fenleren.hotels.common.extensions.getCalendarId
import com.fenleren.hotels.common.extensions.registerForActivityResult
import com.fenleren.hotels.common.view.components.CalendarEventViewModel
import com.fenleren.hotels.labels.LabelManager

import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger

class CalendarLifecycleObserverImpl(
    private val activity: FragmentActivity,
    private val labelManager: LabelManager
) : CalendarLifecycleObserver {

    /**
     * Stays null until onCreate registers it. Once set, it maps each requested permission to
     * whether it was granted.
     */
    private var requestMultiplePermissions: (suspend (Array<String>) -> Map<String, Boolean>)? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The key takes a counter shared by all instances, so successive registrations get
        // distinct keys such as calendar_rq#0, then calendar_rq#1.
        requestMultiplePermissions =
            activity.registerForActivityResult(
                CALENDAR_RQ + requestCode.andIncrement,
                owner,
                ActivityResultContracts.RequestMultiplePermissions()
            )
    }

    override suspend fun handleCalendarPermissions(): Boolean {
        val permissionResult = requestMultiplePermissions?.invoke(arrayOf(READ_CALENDAR, WRITE_CALENDAR)).orEmpty()
        // An empty map, whether from a missing launcher or from no answers, counts as denied,
        // because all() on an empty collection would return true.
        return if (permissionResult.isNotEmpty()) {
            val allGranted = permissionResult.values.all { isGranted -> isGranted }
            allGranted
        } else {
            false
        }
    }

    override fun addEventToCalendar(content: CalendarEventViewModel) {
        val contentResolver = activity.contentResolver
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, contentResolver?.getCalendarId())
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(CalendarContract.Events.TITLE, labelManager.getLabel(R.string.appBpStayAtThe, content.hotelName))
            put(CalendarContract.Events.EVENT_LOCATION, content.address)
            put(CalendarContract.Events.DTSTART, content.startDate)
            put(CalendarContract.Events.DTEND, content.endDate)
            put(CalendarContract.Events.DESCRIPTION, content.description)
        }
        // When the resolver is null, nothing is inserted, and the Uri of any inserted row is
        // discarded.
        contentResolver?.insert(CalendarContract.Events.CONTENT_URI, values)
    }

    companion object {
        private const val CALENDAR_RQ = "calendar_rq#"
        private val requestCode: AtomicInteger = AtomicInteger()
    }
}
