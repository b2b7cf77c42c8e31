/*
 * Sends analytics through one Tealium instance, and screen names through the shared Airship
 * singleton. A private in-memory map acts as the volatile data layer. The add and remove methods
 * fill or clear named groups of keys in it, and create hands event creators lambdas that read and
 * write the same map. Views and generic events resolve their keys first from Tealium's persistent
 * data sources, then from that map, and drop empty results. init must run before any method that
 * uses tealiumInstance or airshipInstance, since both are lateinit and throw
 * UninitializedPropertyAccessException until set.
 */
package com.fenleren.hotels.common.analytics

import android.app.Application
import android.util.Log
import com.fenleren.hotels.common.analytics.booking.BookingEventKeys
import com.fenleren.hotels.common.analytics.booking.UserSignupEventKeys
import com.fenleren.hotels.common.analytics.datalayer.BookingUpgradeAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.ErrorAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.EservicingModifyAnalyticsDatalayer
import com.fenleren.hotels.common.analytics.datalayer.EservicingModifyAnalyticsEntity
import com.fenleren.hotels.common.analytics.datalayer.FormAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.FormAnalyticsEntity
import com.fenleren.hotels.common.analytics.datalayer.HotelEventKeys
import com.fenleren.hotels.common.analytics.datalayer.ReservationCancellationAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.ReservationCancellationAnalyticsEntity
import com.fenleren.hotels.common.analytics.datalayer.ScreenAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.ScreenBrandAnalyticsDataLayer
import com.fenleren.hotels.common.analytics.datalayer.SearchAutocompleteDataLayer
import com.fenleren.hotels.common.analytics.hoteldeals.OfferEventDataKeys
import com.fenleren.hotels.common.analytics.hoteldeals.OfferFilterEventKeys
import com.fenleren.hotels.common.analytics.search.SearchEventKeys
import com.fenleren.hotels.common.analytics.uncategorized.GlobalEventKeys
import com.fenleren.hotels.common.analytics.uncategorized.ScreenPercentKeys
import com.fenleren.hotels.common.analytics.uncategorized.UserInformationEventKeys
import com.tealium.library.Tealium
import com.tealium.remotecommands.RemoteCommand
import com.urbanairship.UAirship

class TagManager {
    private lateinit var tealiumInstance: Tealium
    private lateinit var airshipInstance: UAirship

    /**
     * Volatile data layer, held only for the life of this object. Values may be null, and a null
     * value reads as "" in create and createMap. It is a plain HashMap with no synchronization of
     * its own.
     */
    private val volatileDataSources = HashMap<String, String?>()

    /**
     * Process-wide session id, empty until SyncSessionIdRemoteCommand receives a non-empty
     * sessionId.
     */
    object SessionAnalyticsData {
        var sessionId: String = ""
    }

    /**
     * Registers the session-sync remote command so that Tealium-side invocations can push a
     * session id into SessionAnalyticsData.
     */
    fun init(application: Application) {
        val config = Tealium.Config.create(
                application,
                "YOUR_TEALIUM_ACCOUNT",
                "YOUR_TEALIUM_PROFILE",
                "prod")

        config.setForceOverrideLogLevel("prod")

        tealiumInstance = Tealium.createInstance(INSTANCE_IDENTIFIER, config)
        tealiumInstance.addRemoteCommand(SyncSessionIdRemoteCommand())

        airshipInstance = UAirship.shared()
    }

    /**
     * Builds the event against the current volatile map and sends it at once, with optionalData
     * merged in by the event's own track.
     */
    fun <T : TealiumCustomEvent> createAndTrack(event: EventCreator<out T>, optionalData: EventData = EmptyData) {
        val createdEvent = create(event)
        track(createdEvent, optionalData)
    }

    /**
     * A missing or null value reads as "". Each update returns the key's previous value, or ""
     * when it had none, because HashMap.put returns the old value.
     */
    fun <T : TealiumCustomEvent> create(event: EventCreator<out T>): T {
        return event.create(
                readFromDataSource = { volatileDataSources[it].orEmpty() },
                updateDataSource = { key, value -> volatileDataSources.put(key, value).orEmpty() }
        )
    }

    fun track(customEvent: TealiumCustomEvent, optionalData: EventData = EmptyData) {
        customEvent.track(optionalData, this.tealiumInstance)
    }

    /**
     * These values outlive this object and, in createMap, win over volatile values under the same
     * key. All keys are written through one editor, and apply() is called once after the loop.
     */
    fun addPersistentEventData(data: EventData) {
        val persistentDataSources = tealiumInstance.dataSources.persistentDataSources
        val editor = persistentDataSources.edit()

        data.toMap().forEach {
            editor.putString(it.key, it.value)
        }

        editor.apply()
    }

    /**
     * Goes only to Airship, so no data layer values are attached, and the name is also logged at
     * debug level.
     */
    fun trackAirshipScreen(
            screenName: String) {

        airshipInstance.analytics.trackScreen(screenName)
        Log.d("ANALYTIC AIRSHIP", "analytic " + screenName)
    }


    /**
     * The event is built only to copy its screenData into the volatile map and is never tracked
     * here.
     */
    fun <T : TealiumScreenEvent> addScreenEventData(event: EventCreator<out T>) {
        val screenData = create(event).screenData
        addEventData(screenData)
    }

    /**
     * Existing keys are overwritten.
     */
    fun addEventData(data: EventData) {
        volatileDataSources.putAll(data.toMap())
    }

    /**
     * update receives null when the key is absent. Returning null keeps the key mapped to null,
     * which createMap turns into "" and then drops.
     */
    fun updateDataByKey(key: String, update: (oldValue: String?) -> String?) {
        volatileDataSources[key] = update(volatileDataSources[key])
    }

    /**
     * Clears every screen key first, so values set for the previous screen that the new layer does
     * not set are not carried over.
     */
    fun addScreenDataLayer(screenName: String, screenCategory: String) {
        remove(ScreenEventDataKeys.get())
        addValues(ScreenAnalyticsDataLayer.fromScreen(screenName, screenCategory))
    }

    fun removeScreenPercentDataLayer() {
        remove(ScreenPercentKeys.get())
    }

    fun removeBookingDataLayer() {
        remove(BookingEventKeys.get())
    }

    fun removeBookingUpgrade() {
        remove(BookingUpgradeAnalyticsDataLayer.keys)
    }

    fun removeSearchDataLayer() {
        remove(SearchEventKeys.get())
    }

    fun removeOfferDataLayer() {
        remove(OfferEventDataKeys.get())
    }

    fun removeSearchAutocompleteDataLayer() {
        remove(SearchAutocompleteDataLayer.keys)
    }

    /**
     * Removes before adding, so no key from an earlier brand survives.
     */
    fun addScreenBrandDataLayer(brand: String) {
        removeScreenBrandDataLayer()
        addValues(ScreenBrandAnalyticsDataLayer.fromBrand(brand))
    }

    fun removeScreenBrandDataLayer() {
        remove(ScreenBrandAnalyticsDataLayer.keys)
    }

    /**
     * Adds without clearing first, so keys from an earlier call that the new map lacks stay in
     * place.
     */
    fun addReservationCancellationDataLayer(reservationCancellationAnalyticsEntity: ReservationCancellationAnalyticsEntity) {
        addValues(ReservationCancellationAnalyticsDataLayer.fromReservationCancellation(reservationCancellationAnalyticsEntity))
    }

    fun removeReservationCancellationDataLayer() {
        remove(ReservationCancellationAnalyticsDataLayer.keys)
    }

    /**
     * Adds without clearing first; removeBookingUpgrade and
     * removeBookingUpgradeValueAnalyticsDataLayer clear the same keys.
     */
    fun addBookingUpgradeValueAnalyticsDataLayer(bookingUpgradeApplied: Boolean) {
        addValues(BookingUpgradeAnalyticsDataLayer.fromBookingUpgradeApplied(bookingUpgradeApplied))
    }

    fun removeBookingUpgradeValueAnalyticsDataLayer() {
        remove(BookingUpgradeAnalyticsDataLayer.keys)
    }

    fun removeUserInfoLoggedDataLayer() {
        remove(UserInformationEventKeys.get())
    }

    /**
     * Clears old form keys first, so fields set by a previous form are not reported for this one.
     */
    fun addFormDataLayer(formAnalyticsEntity: FormAnalyticsEntity) {
        removeFormDataLayer()
        addValues(FormAnalyticsDataLayer.fromFormDataLayer(formAnalyticsEntity))
    }

    fun removeFormDataLayer() {
        remove(FormAnalyticsDataLayer.keys)
    }

    fun addEservicingModifyDataLayer(eservicingModifyAnalyticsEntity: EservicingModifyAnalyticsEntity) {
        removeEservicingModifyDataLayer()
        addValues(EservicingModifyAnalyticsDatalayer.fromModify(eservicingModifyAnalyticsEntity))
    }

    fun removeEservicingModifyDataLayer() {
        remove(EservicingModifyAnalyticsDatalayer.keys)
    }

    private fun addValues(additionalValues: Map<String, String>) {
        volatileDataSources.putAll(additionalValues)
    }

    /**
     * Keys not present in the map are ignored.
     */
    private fun remove(keys: List<String>) {
        keys.forEach { key ->
            volatileDataSources.remove(key)
        }
    }

    /**
     * Sends an empty map, so no data layer values are attached.
     */
    fun trackEvent(eventName: String) {
        tealiumInstance.trackEvent(eventName, HashMap())
    }

    /**
     * Attaches the global, screen and user-information keys from getGenericKeys.
     */
    fun trackEventWithGenericKeys(eventName: String) {
        val keys: MutableList<String> = this.getGenericKeys()
        tealiumInstance.trackEvent(eventName, createMap(keys))
    }

    fun trackEvent(eventName: String, variableMap: HashMap<String, String>) {
        tealiumInstance.trackEvent(eventName, variableMap)
    }

    fun trackView(screen: String) {
        tealiumInstance.trackView(screen, createMap(this.getGenericKeys()))
    }

    /**
     * Keys may repeat, for example when DataLayer.GLOBAL is passed, since the generic keys already
     * include the global ones. createMap's toMap keeps one entry per key, with the same resolved
     * value.
     */
    fun trackView(screen: String, vararg dataLayers: DataLayer) {
        val keys = this.getGenericKeys()
        dataLayers.forEach {
            keys.addAll(getKeys(it))
        }
        tealiumInstance.trackView(screen, createMap(keys))
    }

    /**
     * Returns a new list on each call, so trackView can append to it without affecting any other
     * call.
     */
    private fun getGenericKeys(): MutableList<String> {
        val keys = mutableListOf<String>()
        keys.addAll(GlobalEventKeys.get())
        keys.addAll(ScreenEventDataKeys.get())
        keys.addAll(UserInformationEventKeys.get())
        return keys
    }

    /**
     * The when is an exhaustive expression over DataLayer, so adding an enum constant fails to
     * compile until it is mapped here.
     */
    private fun getKeys(dataLayer: DataLayer): List<String> {
        return when (dataLayer) {
            DataLayer.HOTEL -> HotelEventKeys.get()
            DataLayer.BOOKING -> BookingEventKeys.get()
            DataLayer.SEARCH -> SearchEventKeys.get()
            DataLayer.GLOBAL -> GlobalEventKeys.get()
            DataLayer.SCREEN -> ScreenEventDataKeys.get()
            DataLayer.SCREEN_PERCENT -> ScreenPercentKeys.get()
            DataLayer.SCREEN_BRAND -> ScreenBrandAnalyticsDataLayer.keys
            DataLayer.USER_SIGNUP_REWARDS -> UserSignupEventKeys.get()
            DataLayer.SEARCH_AUTOCOMPLETE -> SearchAutocompleteDataLayer.keys
            DataLayer.RESERVATION_CANCELLATION -> ReservationCancellationAnalyticsDataLayer.keys
            DataLayer.BOOKING_UPGRADE -> BookingUpgradeAnalyticsDataLayer.keys
            DataLayer.USER_INFORMATION -> UserInformationEventKeys.get()
            DataLayer.OFFER_FILTER -> OfferFilterEventKeys.get()
            DataLayer.OFFER -> OfferEventDataKeys.get()
            DataLayer.FORM -> FormAnalyticsDataLayer.keys
            DataLayer.ESERVICING_MODIFY -> EservicingModifyAnalyticsDatalayer.keys
            DataLayer.ERROR -> ErrorAnalyticsDataLayer.keys
        }
    }

    /**
     * For example, if key "a" has persistent "x" and volatile "y", the result is "x". If it has no
     * persistent value and a null volatile value, it becomes "" and is filtered out. A persistent
     * "" is not null, so it still blocks the volatile value and the key is dropped.
     */
    private fun createMap(keys: List<String>): Map<String, String> {
        val persistentDataSources = tealiumInstance.dataSources.persistentDataSources

        // Persistent values take precedence over volatile ones
        return keys.map { key ->
            key to (persistentDataSources.getString(key, null) ?: volatileDataSources[key] ?: "")
        }.toMap().filterNullOrEmpty()
    }

    /**
     * Tealium invokes this by the id "syncSessionId". A null response, or a payload without a
     * non-empty sessionId, leaves the previous id unchanged.
     */
    inner class SyncSessionIdRemoteCommand : RemoteCommand("syncSessionId", "Syncs the Analytics Session ID") {
        override fun onInvoke(response: Response?) {
            response?.let {
                val sessionId = it.requestPayload.optString("sessionId", "")
                if (sessionId.isNotEmpty()) {
                    SessionAnalyticsData.sessionId = sessionId
                }
            }
        }
    }
}
