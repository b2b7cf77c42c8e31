/*
 * Checks how Price.format renders amounts under a chosen default locale. The test switches the JVM
 * default locale between assertions, and the German case prints a different result after the
 * switch, so format reads the locale when it is called; the @After hook puts the saved locale back
 * for later tests.
 */
package com.fenleren.hotels.common.domain

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** Prices as the screens show them: the device locale's currency format, whole amounts without decimals. */
class PriceFormatTest {

    /**
     * Read when the test instance is built, before any setDefault call, so restoreLocale can undo
     * whatever locale the test leaves behind.
     */
    private val deviceLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    @Test
    fun `a price follows the device locale and drops the decimals of a whole amount`() {
        Locale.setDefault(Locale.US)
        assertEquals("€ 12.50", Price(amount = 12.5f, currency = "EUR").format())
        assertEquals("€ 12", Price(amount = 12f, currency = "EUR").format())
        assertEquals("€ 12.00", Price(amount = 12f, currency = "EUR").format(ignoreZeros = false))
        assertEquals("€ 7", Price(amount = -7f, currency = "EUR").format(alwaysPositive = true))
        assertEquals("XYZ12.50", Price(amount = 12.5f, currency = "XYZ").format())
        Locale.setDefault(Locale.GERMANY)
        assertEquals(true, Price(amount = 12.5f, currency = "EUR").format().startsWith("12,50"))
    }
}
