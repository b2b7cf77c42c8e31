/*
 * Runs the hotel repository, two Room DAOs and the preferences helper as the app's Koin graph
 * builds them, under Robolectric. Each test pulls its object from the global Koin context and
 * talks to it directly. Room reads are moved to Dispatchers.IO, and a LiveData result is awaited
 * with AppDriver.waitUntil before it is compared.
 */
package com.fenleren.hotels.data

import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.AppTest
import com.fenleren.hotels.common.domain.UserPreferences
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.data.room.dao.MoreMenuDao
import com.fenleren.hotels.domain.exception.ApiException
import com.fenleren.hotels.domain.exception.ApiProblem
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.labels.data.LabelsDao
import com.fenleren.hotels.labels.data.LabelsEntity
import com.fenleren.hotels.more.root.domain.MoreMenu
import com.fenleren.hotels.more.root.domain.MoreMenuType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.funktionale.either.Either
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The data layer as the running app builds it: Retrofit against the back-end stand-in, Room, preferences. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest : AppTest() {

    /**
     * A getter rather than a stored value, so each access reads the context that is current at
     * that moment instead of one captured when the test was built.
     */
    private val koin get() = GlobalContext.get()

    @Test
    fun `a hotel comes from the back end and an unknown code maps to HOTEL_NOT_FOUND`() = runBlocking {
        val hotels = koin.get<HotelRepository>()
        // The cast to Either.Right fails the test with a ClassCastException if the repository
        // hands back an error for a known code.
        assertEquals("ESBCNHV", (hotels.getHotel("ESBCNHV") as Either.Right).r.code)
        val error = (hotels.getHotel("NOHOTEL") as Either.Left).l as ApiException
        assertEquals(ApiProblem.HOTEL_NOT_FOUND, error.apiProblem)
    }

    @Test
    fun `labels and the more menu round-trip through the app's database`() = runBlocking {
        val labels = koin.get<LabelsDao>()
        labels.insert(listOf(LabelsEntity("app-en-us", 1L, "appHome", "Home")))
        // Under Robolectric the test thread is the main thread, and Room refuses queries on the
        // main thread unless it is told to allow them, so the read runs on Dispatchers.IO.
        assertEquals("Home", withContext(Dispatchers.IO) { labels.getKey("appHome") }?.value)
        labels.clear()
        assertNull(withContext(Dispatchers.IO) { labels.getKey("appHome") })

        val menus = koin.get<MoreMenuDao>()
        val menu = listOf(MoreMenu("Home", MoreMenuType.HOME, "home", null), MoreMenu("More", MoreMenuType.MORE, "more", "/more"))
        menus.insertMoreMenuList(menu)
        var stored: List<MoreMenu>? = null
        // getAll returns LiveData; observeForever needs no lifecycle owner, and the first value
        // arrives asynchronously, so the test polls until stored is set.
        menus.getAll().observeForever { stored = it }
        AppDriver.waitUntil { stored != null }
        assertEquals(menu, stored)
    }

    @Test
    fun `the preferences helper keeps and clears the signed-in user`() {
        val preferences = koin.get<PreferencesHelper>()
        val user = UserPreferences("ana@mail.example", "secret", "token-1")
        preferences.saveUserPreferences(user)
        assertEquals(user, preferences.getUserPreferences())
        preferences.removeUserPreferences()
        // After removal the helper returns null, not an empty user.
        assertNull(preferences.getUserPreferences())
    }
}
