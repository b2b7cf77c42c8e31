/*
 * Looks up routers, lifecycle observers and helpers in Koin scopes, and registers typed caches and
 * navigators in Koin modules. Each lookup picks a definition by type plus qualifier and passes the
 * host activity, and sometimes the fragment, as definition parameters. Cache registrations and
 * their getters must build the same qualifier name for the same type, or a lookup will not find
 * the registered single.
 */
package com.fenleren.hotels.common.extensions

import android.app.Activity
import android.content.ComponentCallbacks
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.BluetoothHelper
import com.fenleren.hotels.common.ClipboardHelper
import com.fenleren.hotels.common.PermissionsHelper
import com.fenleren.hotels.common.Router
import com.fenleren.hotels.common.VibrationHelper
import com.fenleren.hotels.common.lifecycle.calendar.CalendarLifecycleObserver
import com.fenleren.hotels.common.lifecycle.passbook.PassbookLifecycleObserver
import com.fenleren.hotels.compose.navigation.ComposeDestination
import com.fenleren.hotels.compose.navigation.FlowNavigator
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.Cacheable
import com.fenleren.hotels.data.cache.GenericCacheable
import com.fenleren.hotels.deeplinks.presentation.DeepLinkWithStackRouter
import com.fenleren.hotels.main.router.MainRouter
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.offers.filters.OffersFilterRouter
import com.fenleren.hotels.resultspage.router.ResultsPageRouter
import com.fenleren.hotels.searchbar.router.SearchBarRouter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * Resolves from the fragment's own Koin scope. The parameters go in the order (activity,
 * fragment), which the Router definition qualified by Fragment receives. requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
fun Fragment.getRouter(): Router =
    getKoinScope().get<Router>(named<Fragment>()) { parametersOf(requireActivity(), this) }

fun Scope.getRouter(fragment: Fragment) =
    get<Router>(named<Fragment>()) { parametersOf(fragment.requireActivity(), fragment) }

/**
 * Uses a different qualifier from the fragment overloads, so an activity-level Router is a
 * separate definition that receives only the activity.
 */
fun Scope.getRouter(activity: FragmentActivity) =
    get<Router>(named<FragmentActivity>()) { parametersOf(activity) }

fun Scope.getSearchBarRouter(activity: AppCompatActivity) =
    get<SearchBarRouter> { parametersOf(activity) }

fun Scope.getOffersFilterRouter(activity: AppCompatActivity) =
    get<OffersFilterRouter>(named("OffersFilterRouterActivity")) { parametersOf(activity) }

fun Scope.getOffersFilterRouter(fragment: Fragment): OffersFilterRouter =
    get<OffersFilterRouter>(named("OffersFilterRouterFragment")) {
        // The fragment must be attached to an AppCompatActivity. A null or other activity makes
        // this cast throw instead of returning null.
        parametersOf(fragment.activity as AppCompatActivity, fragment)
    }

fun Scope.getResultsPageRouter(activity: AppCompatActivity) =
    get<ResultsPageRouter> { parametersOf(activity) }

/**
 * Ignores the receiver scope and returns null for a null activity. The router comes from the
 * activity's own scope through mainRouter.
 */
fun Scope.getMainRouter(activity: MainActivity?) = activity?.mainRouter

fun Scope.getDeepLinkWithStackRouter(activity: Activity) =
    get<DeepLinkWithStackRouter> { parametersOf(activity) }

fun Scope.getMainRouterNotNull(activity: MainActivity) = activity.mainRouter

/**
 * Returns null when the fragment is null, is detached, or is hosted by an activity other than
 * MainActivity.
 */
fun Scope.getMainRouter(fragment: Fragment?) =
    (fragment?.activity as? MainActivity)?.mainRouter

/**
 * Each read calls scope.get again. Whether it returns the same instance depends on how MainRouter
 * is defined.
 */
val MainActivity.mainRouter: MainRouter
    get() = scope.get<MainRouter> { parametersOf(this) }

fun Scope.getCalendarLifecycleObserver(activity: FragmentActivity) =
    get<CalendarLifecycleObserver>(named<FragmentActivity>()) {
        parametersOf(activity)
    }

/**
 * The fragment overloads here and below pass only the host activity. A fragment and its activity
 * therefore resolve with identical parameters under the FragmentActivity qualifier.
 */
fun Scope.getCalendarLifecycleObserver(fragment: Fragment) =
    get<CalendarLifecycleObserver>(named<FragmentActivity>()) { parametersOf(fragment.requireActivity()) }

fun Scope.getPassbookLifecycleObserver(fragment: Fragment) =
    get<PassbookLifecycleObserver>(named<FragmentActivity>()) { parametersOf(fragment.requireActivity()) }

fun Scope.getPassbookLifecycleObserver(activity: FragmentActivity) =
    get<PassbookLifecycleObserver>(named<FragmentActivity>()) { parametersOf(activity) }

fun Scope.getClipboardHelper(activity: FragmentActivity) =
    get<ClipboardHelper>(named<FragmentActivity>()) { parametersOf(activity) }

fun Scope.getClipboardHelper(fragment: Fragment) =
    get<ClipboardHelper>(named<FragmentActivity>()) { parametersOf(fragment.requireActivity()) }

fun Scope.getVibrationHelper(activity: FragmentActivity) =
    get<VibrationHelper>(named<FragmentActivity>()) { parametersOf(activity) }

fun Scope.getVibrationHelper(fragment: Fragment) =
    get<VibrationHelper>(named<FragmentActivity>()) { parametersOf(fragment.requireActivity()) }

fun Scope.getPermissionsHelper(fragment: Fragment) =
    get<PermissionsHelper>(named<FragmentActivity>()) { parametersOf(fragment.requireActivity()) }

fun Scope.getPermissionsHelper(activity: FragmentActivity) =
    get<PermissionsHelper>(named<FragmentActivity>()) { parametersOf(activity) }

fun Scope.getBluetoothHelper(fragment: Fragment) =
    get<BluetoothHelper>(named<FragmentActivity>()) { parametersOf(fragment.requireActivity()) }

fun Scope.getBluetoothHelper(activity: FragmentActivity) =
    get<BluetoothHelper>(named<FragmentActivity>()) { parametersOf(activity) }

/**
 * The default store is a new map for each registration. It is shared by the single Cache instance,
 * whose key is T's type qualifier.
 */
inline fun <reified T : Cacheable> Module.singleCache(
    store: HashMap<String, T> = hashMapOf(),
): KoinDefinition<Cache<T>> =
    single<Cache<T>>(named<T>()) { Cache(store) }

inline fun <reified T> Module.singleGenericCache(): KoinDefinition<Cache<GenericCacheable<T>>> =
    single<Cache<GenericCacheable<T>>>(named<T>()) { Cache() }

/**
 * Uses a string key, because named<List<T>>() would lose T. For example, T = String gives
 * "Listkotlin.String". getListCache must build the same string.
 */
inline fun <reified T> Module.singleListCache(): KoinDefinition<Cache<GenericCacheable<List<T>>>> =
    single<Cache<GenericCacheable<List<T>>>>(named("List${T::class.getFullName()}")) { Cache() }

inline fun <reified T> Scope.getListCache(): Cache<GenericCacheable<List<T>>> =
    get(named("List${T::class.getFullName()}"))

/**
 * Looks up by T's full class name, the name that singleCache and singleGenericCache register under
 * through named<T>().
 */
inline fun <reified T : Cacheable> Scope.getCache(): Cache<T> = get(named(T::class.getFullName()))

inline fun <reified T> Scope.getGenericCache(): Cache<GenericCacheable<T>> =
    get(named(T::class.getFullName()))

/**
 * Builds a new FlowNavigator on each resolve. The ComponentCallbacks parameter is optional:
 * getOrNull yields null when the caller passes none.
 */
inline fun <reified T : ComposeDestination> Module.navigatorFactory(): KoinDefinition<Navigator<T>> =
    factory<Navigator<T>>(named<T>()) { FlowNavigator<T>(it.getOrNull<ComponentCallbacks>()) }

/**
 * Keeps one navigator per destination type. The ComponentCallbacks given on the first resolve
 * stays with it for later lookups.
 */
inline fun <reified T : ComposeDestination> Module.navigatorSingle(): KoinDefinition<Navigator<T>> =
    single<Navigator<T>>(named<T>()) { FlowNavigator<T>(it.getOrNull<ComponentCallbacks>()) }
