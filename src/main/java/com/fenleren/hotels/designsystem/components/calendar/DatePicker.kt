package com.fenleren.hotels.designsystem.components.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import java.util.Locale

class DatePicker {

    companion object {
        /**
         * Each call builds a new CalendarModelImpl bound to the given locale.
         */
        fun createCalendarModel(locale: Locale): CalendarModel = CalendarModelImpl(locale)

        /**
         * To be called from a @Composable function
         */
        @ReadOnlyComposable
        @Composable
        fun defaultLocale() : Locale = Locale24.defaultLocale()
    }

    private class Locale24 {

        companion object {

            /**
             * To be called from a @Composable function
             */
            @ReadOnlyComposable
            @Composable
            fun defaultLocale() : Locale {
                // Configuration.locales needs API 24; index 0 is the first, most preferred locale
                // in the list.
                return LocalConfiguration.current.run {
                    locales.get(0)
                }
            }

        }
    }
}
