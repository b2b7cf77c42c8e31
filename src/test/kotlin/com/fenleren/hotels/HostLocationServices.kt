/*
 * Shadows the static factories of LocationServices, so both the Activity and Context overloads
 * return a dynamic proxy backed by Robolectric's LocationManager. Each proxy answers a few methods
 * by name through a lambda and throws UnsupportedOperationException for the rest. hashCode, equals
 * and toString get identity-based answers. A test first sets the phone's position and location
 * switch. The fused client then reads the last GPS fix or registers a LocationListener, kept in a
 * shared map so removeLocationUpdates can unregister it.
 */
package com.fenleren.hotels

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Play services' location service as the host runs it (robolectric.properties names this shadow):
 * on a phone LocationServices reaches the Google Play services app, which Robolectric lacks; here
 * the fused provider and the settings check answer from the phone's LocationManager (Robolectric's,
 * whose position a test gives with ShadowLocationManager.simulateLocation).
 */
@Implements(LocationServices::class)
class HostLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = fused(activity)

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = fused(context)

        @JvmStatic
        @Implementation
        fun getSettingsClient(activity: Activity): SettingsClient = settings(activity)

        @JvmStatic
        @Implementation
        fun getSettingsClient(context: Context): SettingsClient = settings(context)

        /**
         * Shared by every fused proxy, so updates requested through one client can be removed
         * through another.
         */
        private val listeners = ConcurrentHashMap<LocationCallback, LocationListener>()

        private fun manager(context: Context) = context.getSystemService(LocationManager::class.java)

        /** The settings check passes while the phone's location is on. */
        private fun settings(context: Context): SettingsClient = proxy(SettingsClient::class.java) { name, _ ->
            when (name) {
                "checkLocationSettings" -> if (manager(context).isLocationEnabled) {
                    // All six settings-state flags are reported true.
                    Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS,
                        LocationSettingsStates(true, true, true, true, true, true))))
                } else {
                    // With location off, the task fails with SETTINGS_CHANGE_UNAVAILABLE in a
                    // Status made without a resolution, so the app has nothing to start.
                    Tasks.forException(ApiException(Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)))
                }
                else -> null
            }
        }

        /** The fused provider: the phone's last position, and its GPS fixes as they come. */
        private fun fused(context: Context): FusedLocationProviderClient = proxy(FusedLocationProviderClient::class.java) { name, args ->
            val manager = manager(context)
            when {
                // Succeeds with null while no GPS fix has been simulated.
                name == "getLastLocation" -> Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                // Completes at once with the last fix, or else with the first fix the manager
                // delivers on the main looper; the call's own arguments are ignored.
                name == "getCurrentLocation" -> TaskCompletionSource<Location>().also { source ->
                    manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let(source::setResult)
                        ?: manager.requestSingleUpdate(LocationManager.GPS_PROVIDER, { source.trySetResult(it) }, Looper.getMainLooper())
                }.task
                // Only the overload with the callback second is played; the others fall through to
                // the unsupported branch.
                name == "requestLocationUpdates" && args[1] is LocationCallback -> {
                    val callback = args[1] as LocationCallback
                    // A null looper means the main one.
                    val looper = args.getOrNull(2) as? Looper ?: Looper.getMainLooper()
                    // Each fix arrives as a one-location LocationResult.
                    val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
                    listeners[callback] = listener
                    // Zero interval and zero distance pass every simulated fix on.
                    manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, looper)
                    // Posting the last fix gives the callback a first result after this call
                    // returns, rather than during it.
                    manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { last -> Handler(looper).post { listener.onLocationChanged(last) } }
                    Tasks.forResult(null)
                }
                name == "removeLocationUpdates" && args[0] is LocationCallback -> {
                    // An unknown callback removes nothing and still succeeds.
                    listeners.remove(args[0] as LocationCallback)?.let(manager::removeUpdates)
                    Tasks.forResult(null)
                }
                else -> null
            }
        }

        /** [type] answered by [answer] (method name, arguments); what it doesn't answer the host doesn't play. */
        private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
                when (method.name) {
                    "hashCode" -> System.identityHashCode(self)
                    "equals" -> self === args?.get(0)
                    "toString" -> "Host${type.simpleName}"
                    else -> answer(method.name, args ?: emptyArray())
                        ?: throw UnsupportedOperationException("${type.simpleName}.${method.name} is not played by the host")
                }
            })
    }
}
