/*
 * Exercises the search flow's screens: destination, calendar, occupancy, promo code, results,
 * filters, sorting and currency. Screens are opened directly, usually with the intent from their
 * activity-result contract. They are driven through presenters, view models or taps. Where a
 * result is checked, it is read back through that contract's parseResult, so the test sees the
 * same handoff its caller would. resultsFor chains the search bar to the results page.
 * closesOnceRecreated adds recreate() to check that filter screens still return a result after
 * being rebuilt. State carries through the back end and stored settings, for example the recent
 * destination left by an earlier search.
 */
package com.fenleren.hotels.searchbar

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.fenleren.hotels.AppDriver
import com.fenleren.hotels.AppTest
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.Age
import com.fenleren.hotels.common.domain.Currency
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.ResultPageSortByType
import com.fenleren.hotels.common.domain.SearchOccupancy
import com.fenleren.hotels.common.domain.SearchPreferences
import com.fenleren.hotels.currency.view.CurrencyContract
import com.fenleren.hotels.currency.view.CurrencyViewModel
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.occupancy.presenter.OccupancyViewModel
import com.fenleren.hotels.occupancy.presenter.model.OccupancyChildAgeModel
import com.fenleren.hotels.occupancy.presenter.model.OccupancyRoomsModel
import com.fenleren.hotels.occupancy.view.OccupancyActivity
import com.fenleren.hotels.occupancy.view.OccupancyContract
import com.fenleren.hotels.resultspage.SearchResultsPageActivity
import com.fenleren.hotels.resultspage.container.presentation.SearchResultsPageViewModel
import com.fenleren.hotels.resultspage.filters.brands.view.BrandsActivity
import com.fenleren.hotels.resultspage.filters.brands.view.BrandsContract
import com.fenleren.hotels.resultspage.filters.categories.ResultsCategoriesActivity
import com.fenleren.hotels.resultspage.filters.categories.ResultsCategoryContract
import com.fenleren.hotels.resultspage.filters.poisnear.view.PoisNearActivity
import com.fenleren.hotels.resultspage.filters.root.ResultPageFiltersContract
import com.fenleren.hotels.resultspage.filters.root.ResultsPageFiltersActivity
import com.fenleren.hotels.resultspage.filters.services.ServicesActivity
import com.fenleren.hotels.resultspage.filters.services.ServicesContract
import com.fenleren.hotels.resultspage.filters.sortby.view.PoisNearContract
import com.fenleren.hotels.resultspage.filters.sortby.view.SortByFiltersActivity
import com.fenleren.hotels.resultspage.filters.sortby.view.SortByFiltersContract
import com.fenleren.hotels.resultspage.list.view.ListSelectorDialog
import com.fenleren.hotels.revamp.search.occupancy.ui.SearchOccupancyUIEvent
import com.fenleren.hotels.revamp.search.occupancy.ui.SearchOccupancyViewModel
import com.fenleren.hotels.revamp.search.ui.SearchActivity
import com.fenleren.hotels.searchbar.calendar.view.CalendarActivity
import com.fenleren.hotels.searchbar.calendar.view.CalendarContract
import com.fenleren.hotels.searchbar.destination.view.DestinationActivity
import com.fenleren.hotels.searchbar.destination.view.DestinationContract
import com.fenleren.hotels.searchbar.destination.view.DestinationContractData
import com.fenleren.hotels.searchbar.root.view.SearchBarActivity
import com.fenleren.hotels.searchbar.specialrates.domain.SpecialRatesService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate

/** The search jobs (jobs.md C) from the screens the search bar opens, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest : AppTest() {

    /**
     * A getter, so each use asks ApplicationProvider for the context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A city destination shared by most tests. Its code PL-BCN is also what the destination screen
     * must return.
     */
    private val barcelona = Destination(DestinationType.CITY, "Barcelona", "PL-BCN", numberOfHotels = 3)

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    /** The view model the activity holds (Koin puts it in the activity's store). */
    private inline fun <reified T> ComponentActivity.model(): T =
        viewModelStore.let { store -> store.keys().mapNotNull { store[it] }.filterIsInstance<T>().single() }

    /** The result an activity finished with, read back through the contract its caller registers. */
    private fun <R> result(activity: Activity, parse: (Int, Intent?) -> R): R {
        // The wait's result is ignored, so parse still runs if the activity never finished.
        AppDriver.waitUntil { activity.isFinishing }
        // The parse function receives the shadow's result code and result intent, as a contract's
        // parseResult expects.
        return parse(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
    }

    /** The search bar as the router opens it, with [preferences] handed in. */
    private fun searchBar(preferences: SearchPreferences): SearchBarActivity = open(SearchBarActivity::class.java,
        Intent(app, SearchBarActivity::class.java).putExtra("extra_search_bar_preferences", preferences))

    private fun resultsFor(preferences: SearchPreferences): SearchResultsPageActivity {
        // The search bar comes first, and its search click is what starts the results page.
        val bar = searchBar(preferences)
        bar.presenter.onSearchClicked()
        assertTrue(AppDriver.waitUntil { shadowOf(bar).peekNextStartedActivity() != null })
        // Returns the results activity the bar started. The !! fails the test if none is found.
        return AppDriver.next(bar, SearchResultsPageActivity::class.java)!!
    }

    @Test
    fun `use my location on the destination screen lists the hotels near the phone`() {
        AppDriver.at(41.40, 2.19)
        val screen = open(DestinationActivity::class.java, DestinationContract().createIntent(app, DestinationContractData(SearchPreferences())))
        val row = screen.findViewById<View>(R.id.locationLinearLayout)
        // The location row must be visible and show the "Use my location" text before it is
        // tapped.
        assertTrue(row.isShown && AppDriver.texts(row).contains("Use my location"))
        assertTrue(AppDriver.tap(row))
        assertTrue(AppDriver.waitUntil { shadowOf(screen).peekNextStartedActivity() != null })
        // If no results page can be taken, the error names the intent that was started, for
        // diagnosis.
        val model = AppDriver.next(screen, SearchResultsPageActivity::class.java)?.model<SearchResultsPageViewModel>() ?: error("started: ${shadowOf(screen).peekNextStartedActivity()}")
        // Waits until the pair's first flag is true, which the test treats as the list being
        // ready.
        assertTrue(AppDriver.waitUntil { model.filteredHotels.value?.first == true })
        // Compared as sets, so the order of the hotels does not matter.
        assertEquals(setOf("Old Quarter Suites", "Harbour View Hotel"), model.filteredHotels.value!!.second.map { it.hotel.name }.toSet())
    }

    @Test
    fun `refusing location on the destination screen says why it is wanted`() {
        val screen = open(DestinationActivity::class.java, DestinationContract().createIntent(app, DestinationContractData(SearchPreferences())))
        assertTrue(AppDriver.tap(screen.findViewById(R.id.locationLinearLayout)))
        // Waits for a permission request with request code 1025.
        assertTrue(AppDriver.waitUntil { shadowOf(screen).lastRequestedPermission?.requestCode == 1025 })
        val asked = shadowOf(screen).lastRequestedPermission.requestedPermissions
        // Answers the request with every permission denied, using an array the same length as the
        // permissions asked for.
        screen.onRequestPermissionsResult(1025, asked, IntArray(asked.size) { PackageManager.PERMISSION_DENIED })
        val bar = screen.findViewById<View>(R.id.snackbarView)
        assertTrue(bar.isShown)
        // The snackbar's title, message and action texts, compared as a set.
        assertEquals(setOf("Location access", "Allow location access to find hotels near you.", "Settings"), AppDriver.texts(bar).toSet())
    }

    @Test
    fun `typing a city lists the back end's places, picking one hands it to the search bar, a searched one is a recent`() {
        val contract = DestinationContract()
        // goBack = true makes the screen finish with a result, checked below, instead of opening
        // the results itself.
        val screen = open(DestinationActivity::class.java, contract.createIntent(app, DestinationContractData(SearchPreferences(), goBack = true)))
        // A partial name; the back end's matches must come to include the city.
        screen.findViewById<EditText>(R.id.destinationEditText).setText("barc")
        assertTrue(AppDriver.waitUntil { AppDriver.texts(screen.window.decorView).contains("Barcelona") })
        // Picks through the presenter the adapter item whose name matches exactly.
        screen.presenter.onDestinationClicked(screen.adapter.items.first { it.name == "Barcelona" })
        assertEquals("PL-BCN", result(screen, contract::parseResult)?.destination?.code)

        // Running a search for the city should record it as a recent destination.
        resultsFor(SearchPreferences(destination = barcelona))
        val again = open(DestinationActivity::class.java, contract.createIntent(app, DestinationContractData(SearchPreferences(), goBack = true)))
        // The search-history container must show, and the city must be among the screen's texts.
        assertTrue(AppDriver.waitUntil { again.findViewById<View>(R.id.searchHistoryContainer).isShown && AppDriver.texts(again.window.decorView).contains("Barcelona") })
    }

    @Test
    fun `stay dates come back from the calendar, a stay over the longest allowed is refused`() {
        val contract = CalendarContract()
        val start = SearchPreferences()
        val checkIn = LocalDate.now().plusDays(10)
        val calendar = open(CalendarActivity::class.java, contract.createIntent(app, start))
        // A three-night range ten days ahead.
        calendar.presenter.onRangeSelected(checkIn, checkIn.plusDays(3))
        calendar.presenter.onApplyClicked()
        val chosen = result(calendar, contract::parseResult)!!
        // Check-in and check-out are compared together as a pair.
        assertEquals(checkIn to checkIn.plusDays(3), chosen.checkInDate to chosen.checkOutDate)

        val refused = open(CalendarActivity::class.java, contract.createIntent(app, start))
        // A 200-night range is too long to be accepted.
        refused.presenter.onRangeSelected(checkIn, checkIn.plusDays(200))
        refused.presenter.onApplyClicked()
        // The refused range leaves the check-out as it was in the preferences passed in.
        assertEquals(start.checkOutDate, result(refused, contract::parseResult)!!.checkOutDate)
    }

    @Test
    fun `the calendar opens on the saved stay with its own night count`() {
        val checkIn = LocalDate.now().plusDays(10)
        val saved = SearchPreferences(checkInDate = checkIn, checkOutDate = checkIn.plusDays(3))
        val calendar = open(CalendarActivity::class.java, CalendarContract().createIntent(app, saved))
        val nights = calendar.findViewById<TextView>(R.id.numberOfNightsTv)
        // The night count must start with "3 ", counted from the saved stay.
        assertTrue(nights.text.toString(), AppDriver.waitUntil { nights.text.startsWith("3 ") })
    }

    @Test
    fun `rooms and guests come back from the occupancy screen, a child's age reads in years`() {
        val contract = OccupancyContract()
        // One room holding two adults and one child aged five.
        val screen = open(OccupancyActivity::class.java, contract.createIntent(app, SearchPreferences(searchOccupancy = listOf(SearchOccupancy(2, listOf(Age(5)))))))
        // Collects unmerged editable texts and merged Compose texts, so the age label is found in
        // either.
        val fields = { AppDriver.nodes(screen.window.decorView, merged = false).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text } + AppDriver.composeTexts(screen.window.decorView) }
        assertTrue(fields().toString(), AppDriver.waitUntil { "5 years old" in fields() })
        // Two rooms: two adults with no children, and one adult with a four-year-old.
        screen.model<OccupancyViewModel>().onApplyClicked(listOf(OccupancyRoomsModel(2, mutableListOf()),
            OccupancyRoomsModel(1, mutableListOf(OccupancyChildAgeModel(4)))))
        val chosen = result(screen, contract::parseResult)!!
        // The totals are 2 rooms, 1 child and 2 + 1 = 3 adults, and the second room's only child
        // is aged 4.
        assertEquals(listOf(2, 1, 3, 4), listOf(chosen.numOfRooms, chosen.numOfChildren, chosen.numOfAdults, chosen.searchOccupancy[1].childrenAge.single().value))
    }

    @Test
    fun `a child's age changed after a refused apply keeps apply on`() {
        val activity = open(SearchActivity::class.java, Intent(app, SearchActivity::class.java))
        // The view model comes from Koin, built with the activity and a fresh NavController.
        val occupancy = GlobalContext.get().get<SearchOccupancyViewModel> { parametersOf(activity, NavController(activity)) }
        // Puts one child in the first room.
        occupancy.onUIEvent(SearchOccupancyUIEvent.OnChildrenUpdated(0, 1))
        occupancy.onUIEvent(SearchOccupancyUIEvent.OnApplyClicked) // refused: the child has no age yet
        assertFalse(occupancy.state.value.isApplyEnabled)
        // Two age changes in a row; apply must be enabled after them.
        occupancy.onUIEvent(SearchOccupancyUIEvent.OnAgeUpdated(0, 0, 5))
        occupancy.onUIEvent(SearchOccupancyUIEvent.OnAgeUpdated(0, 0, 7))
        assertTrue(occupancy.state.value.isApplyEnabled)
    }

    @Test
    fun `a promo code the back end rejects keeps the search bar open, an accepted one is offered again`() {
        // A search of the "pac" special-rate type with a destination, so the promo code is
        // checked.
        val bar = searchBar(SearchPreferences(specialRateId = "pac", destination = barcelona))
        bar.presenter.setPromoCode("nosuchcode")
        bar.presenter.onSearchClicked()
        // A condition that never holds, so this only lets a fixed time pass for the back-end
        // check.
        AppDriver.waitUntil(3) { false }
        // A rejected code starts no activity and shows a dialog.
        assertNull(shadowOf(bar).peekNextStartedActivity())
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        bar.presenter.setPromoCode("summer25")
        bar.presenter.onSearchClicked()
        // The accepted code lets the search start the next screen.
        assertTrue(AppDriver.waitUntil { shadowOf(bar).peekNextStartedActivity() != null })

        // Fetches special rates straight from the service and unwraps the Right value.
        val rates = kotlinx.coroutines.runBlocking { GlobalContext.get().get<SpecialRatesService>().getSpecialRates() }.right().get()
        // The list must include the corporate rate and an entry with the accepted code in upper
        // case.
        assertTrue(rates.toString(), rates.any { it.name == "Corporate account" } && rates.any { it.castedRateCode == "SUMMER25" })
    }

    @Test
    fun `searching a city lists its hotels with prices, rating and distance`() {
        val results = resultsFor(SearchPreferences(destination = barcelona))
        val model = results.model<SearchResultsPageViewModel>()
        assertTrue(AppDriver.waitUntil { model.filteredHotels.value?.first == true })
        val hotels = model.filteredHotels.value!!.second
        // Every hotel listed must have both a minimum price and a downtown distance.
        assertTrue(hotels.isNotEmpty() && hotels.all { it.minimumPrice != null && it.downtownDistance != null })
        assertTrue(AppDriver.waitUntil { AppDriver.texts(results.window.decorView).contains(hotels.first().hotel.name) })
        val texts = AppDriver.texts(results.window.decorView)
        // Formats with two decimals in the default locale; 1.234 becomes "1.23 ".
        val distance = String.format("%.2f ", hotels.first().downtownDistance)
        // A text must start with that distance and end with the city name, and "Per night" must be
        // shown.
        assertTrue(texts.toString(), texts.any { it.startsWith(distance) && it.endsWith(" from Barcelona") } && "Per night" in texts)
    }

    @Test
    fun `a place the back end does not know shows an error instead of results`() {
        // A city code unknown to the back end.
        val results = resultsFor(SearchPreferences(destination = Destination(DestinationType.CITY, "Atlantis", "PL-NONE", numberOfHotels = 3)))
        assertTrue(AppDriver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // An error dialog shows and the hotel list is null or empty.
        assertTrue(results.model<SearchResultsPageViewModel>().filteredHotels.value?.second.isNullOrEmpty())
    }

    @Test
    fun `the place picker lists the names it is handed as a fixed list`() {
        val results = resultsFor(SearchPreferences(destination = barcelona))
        // The picker is given two names and shown over the results page.
        val picker = ListSelectorDialog.newInstance("city", listOf("Barcelona", "Girona"))
        picker.show(results.supportFragmentManager, "picker")
        val rows = { picker.view?.findViewById<RecyclerView>(R.id.listSelectorRecyclerview)?.adapter?.itemCount }
        // The list's adapter must hold exactly the two names.
        assertTrue(rows().toString(), AppDriver.waitUntil { rows() == 2 })
    }

    @Test
    fun `the map page shows the results and the points of interest near them`() {
        val results = resultsFor(SearchPreferences(destination = barcelona))
        val model = results.model<SearchResultsPageViewModel>()
        assertTrue(AppDriver.waitUntil { model.filteredHotels.value?.first == true })
        // The switch moves the pager to page 1, the map.
        results.findViewById<View>(R.id.mapListSwitchTextView).performClick()
        assertEquals(1, results.findViewById<androidx.viewpager.widget.ViewPager>(R.id.srPager).currentItem)
        // Reads the titles of the points of interest held in the results model's filter state.
        val pois = { model.service.filters.poiNearList.orEmpty().map { it.poiNear.title } }
        assertTrue(pois().toString(), AppDriver.waitUntil { pois().containsAll(listOf("Sagrada Familia", "Port Vell")) })
    }

    @Test
    fun `sorting by price orders the results`() {
        val results = resultsFor(SearchPreferences(destination = barcelona))
        val model = results.model<SearchResultsPageViewModel>()
        // Null until the list is ready. Hotels without an average cash price are left out.
        val prices = { model.filteredHotels.value?.takeIf { it.first }?.second?.mapNotNull { it.minimumPrice?.minimumCashRate?.averagePrice?.amount } }
        assertTrue(AppDriver.waitUntil { (prices()?.size ?: 0) > 1 })
        // The sort screen is opened with a plain intent, not its contract.
        val sort = open(SortByFiltersActivity::class.java, Intent(app, SortByFiltersActivity::class.java))
        val options = sort.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sortByRecyclerView)
        assertTrue(AppDriver.waitUntil { (options.adapter?.itemCount ?: 0) > 0 })
        // Chooses high-to-low price by the option's title, through the presenter.
        sort.presenter.onSortByOptionClicked(ResultPageSortByType.PRICE_HIGH_TO_LOW.title)
        assertTrue(AppDriver.waitUntil { sort.isFinishing })
        // Tells the results model to apply the filters again now that the sort screen has closed.
        model.onFiltersUpdated()
        // The wait's result is ignored. The assertion below reports the actual order.
        AppDriver.waitUntil { prices() == prices()?.sortedDescending() }
        assertEquals(prices()!!.sortedDescending(), prices())
    }

    @Test
    fun `the brand and amenity filters narrow the results`() {
        val model = resultsFor(SearchPreferences(destination = barcelona)).model<SearchResultsPageViewModel>()
        val names = { model.filteredHotels.value?.takeIf { it.first }?.second?.map { it.hotel.name } }
        // Two hotels before any filter.
        assertTrue(AppDriver.waitUntil { names()?.size == 2 })
        /** Ticks [item] on the filter screen [type] and applies it, as the user taps them; the results filter again. */
        fun pick(type: Class<out Activity>, apply: Int, item: String) {
            val screen = open(type, Intent(app, type))
            // Searches the view tree depth first for a TextView whose text equals the item
            // exactly.
            fun row(v: View): View? = if (v is TextView && v.text.toString() == item) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it)) } }
            assertTrue(AppDriver.waitUntil { row(screen.window.decorView) != null })
            // Walks up from the text to the first clickable view, starting with the text itself,
            // and taps it.
            AppDriver.tap(generateSequence(row(screen.window.decorView)) { it.parent as? View }.first { it.isClickable })
            AppDriver.tap(screen.findViewById(apply))
            assertTrue(AppDriver.waitUntil { screen.isFinishing })
            // Each pick ends by making the results model filter again.
            model.onFiltersUpdated()
        }
        pick(BrandsActivity::class.java, R.id.applyBrandButton, "Radisson Collection")
        assertTrue(AppDriver.waitUntil { names() == listOf("Old Quarter Suites") })
        pick(BrandsActivity::class.java, R.id.applyBrandButton, "Radisson Collection") // none ticked: every brand again
        pick(ServicesActivity::class.java, R.id.applyButton, "Rooftop pool")
        assertTrue(names().toString(), AppDriver.waitUntil { names() == listOf("Harbour View Hotel") })
    }

    /** Over Barcelona's results (once [ready]), the filter screen that [contract] opens, recreated as on a rotation: does [act] close it with a result? */
    private fun <T : Activity> closesOnceRecreated(type: Class<T>, contract: ActivityResultContract<Unit, Boolean>,
        ready: (SearchResultsPageViewModel) -> Boolean = { it.filteredHotels.value?.first == true }, act: (T) -> Unit): Boolean {
        // The filter screens start only after a results page for the city has loaded.
        val model = resultsFor(SearchPreferences(destination = barcelona)).model<SearchResultsPageViewModel>()
        // By default this waits for the hotel list. The points-of-interest test waits for its list
        // instead.
        assertTrue(AppDriver.waitUntil { ready(model) })
        // recreate() destroys and rebuilds the activity after setup, before the test acts on it.
        val screen = Robolectric.buildActivity(type, contract.createIntent(app, Unit)).setup().recreate().get()
        act(screen)
        // The Boolean from the contract's parseResult for the result the screen finished with.
        return result(screen, contract::parseResult)
    }

    /** Taps the first row of [list] once it shows. */
    private fun tapFirstRow(list: RecyclerView, row: (View) -> View = { it }) {
        // Waits until the list has laid out at least one row.
        assertTrue(AppDriver.waitUntil { list.childCount > 0 })
        // By default the tap goes to the row itself; a mapper can choose a child view inside it.
        assertTrue(AppDriver.tap(row(list.getChildAt(0))))
    }

    @Test
    fun `the categories filter, recreated, still closes back to the results when applied`() {
        // The action taps the apply button; the helper returns whether the rebuilt screen closed
        // with a result.
        assertTrue("the recreated screen stays open", closesOnceRecreated(ResultsCategoriesActivity::class.java, ResultsCategoryContract()) {
            assertTrue(AppDriver.tap(it.findViewById(R.id.applyCategoriesButton))) })
    }

    @Test
    fun `the points of interest list, recreated, still closes back to the results when one is picked`() {
        // This screen waits for the points-of-interest list rather than the hotel list, and taps
        // the first row's item container.
        assertTrue("the recreated screen stays open", closesOnceRecreated(PoisNearActivity::class.java, PoisNearContract(),
            { !it.service.filters.poiNearList.isNullOrEmpty() }) { tapFirstRow(it.findViewById(R.id.sortByRecyclerView)) { row -> row.findViewById(R.id.itemContainer) } })
    }

    @Test
    fun `the brand filter, recreated, still closes back to the results when applied`() {
        assertTrue("the recreated screen stays open", closesOnceRecreated(BrandsActivity::class.java, BrandsContract()) {
            assertTrue(AppDriver.tap(it.findViewById(R.id.applyBrandButton))) })
    }

    @Test
    fun `the amenity filter, recreated, still closes back to the results when applied`() {
        assertTrue("the recreated screen stays open", closesOnceRecreated(ServicesActivity::class.java, ServicesContract()) {
            assertTrue(AppDriver.tap(it.findViewById(R.id.applyButton))) })
    }

    @Test
    fun `the sort options, recreated, still close back to the filters when one is chosen`() {
        // Picking the first sort option must close the rebuilt screen with a result.
        assertTrue("the recreated screen stays open", closesOnceRecreated(SortByFiltersActivity::class.java, SortByFiltersContract()) {
            tapFirstRow(it.findViewById(R.id.sortByRecyclerView)) })
    }

    @Test
    fun `the filters screen, recreated, still closes back to the results when applied`() {
        assertTrue("the recreated screen stays open", closesOnceRecreated(ResultsPageFiltersActivity::class.java, ResultPageFiltersContract()) {
            assertTrue(AppDriver.tap(it.findViewById(R.id.applyButton))) })
    }

    @Test
    fun `the chosen currency is kept in the settings`() {
        val contract = CurrencyContract()
        // The screen starts with the euro as the current currency.
        val screen = open(com.fenleren.hotels.currency.view.CurrencyActivity::class.java, contract.createIntent(app, Currency("EUR", "Euro")))
        val model = screen.model<CurrencyViewModel>()
        // More than one currency must load before one is picked.
        assertTrue(AppDriver.waitUntil { model.state.value.allCurrencyList.size > 1 })
        val pound = model.state.value.popularCurrencyList.first { it.code == "GBP" }
        // Picks the pound from the popular currencies.
        model.onCurrencySelected(pound)
        // The contract must parse the screen's result as true.
        assertTrue(result(screen, contract::parseResult))
        // The choice is saved: the settings preferences now hold GBP.
        assertEquals("GBP", GlobalContext.get().get<PreferencesHelper>().getSettingsPreferences().currencyCode)
    }
}
