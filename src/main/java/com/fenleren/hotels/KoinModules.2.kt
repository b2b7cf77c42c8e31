package com.fenleren.hotels

import android.location.Geocoder
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenleren.hotels.common.BluetoothHelper
import com.fenleren.hotels.common.ClipboardHelper
import com.fenleren.hotels.common.PermissionsHelper
import com.fenleren.hotels.common.VibrationHelper
import com.fenleren.hotels.common.analytics.AnalyticsCommonPreferences
import com.fenleren.hotels.common.analytics.AnalyticsManager
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.analytics.appmetrica.AppMetricaAnalyticsService
import com.fenleren.hotels.common.analytics.firebase.FirebaseAnalyticsService
import com.fenleren.hotels.common.lifecycle.calendar.CalendarLifecycleObserver
import com.fenleren.hotels.common.lifecycle.passbook.PassbookLifecycleObserver
import com.fenleren.hotels.common.presenter.BasePresenter
import com.fenleren.hotels.common.view.LoadingDialogManager
import com.fenleren.hotels.digitalkey.DigitalKeyManager
import com.fenleren.hotels.domain.service.PrivacyPolicyService
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.labels.domain.LabelsDataSource
import com.fenleren.hotels.notification.AirshipWrapper
import com.urbanairship.UAirship
import java.text.Collator
import java.util.Locale
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val commonModule = module {
    // Qualified because a bare String binding would match any String request.
    single<String>(named("user_agent")) { userAgent }

    // Built once with the default locale at first resolution, so a later locale change does not
    // reach this Geocoder.
    single { Geocoder(androidContext(), Locale.getDefault()) }

    // A factory, so UAirship.shared() is called on each resolve rather than cached at first use.
    factory { UAirship.shared() }
    singleOf(::AirshipWrapper)
    singleOf(::TagManager)

    // Two LabelsDataSource bindings exist, so an injection without a qualifier cannot pick one.
    single<LabelsDataSource>(named(SCOPE.CACHE)) { cacheLabelsDataSource }
    single<LabelsDataSource>(named(SCOPE.DB)) { dbLabelsDataSource }
    single<LabelManager> { labelManager }

    single<DigitalKeyManager> { digitalKeyManager }

    viewModelOf(::BasePresenter)
    viewModelOf(::LoadingDialogManager)

    single { FirebaseAnalytics.getInstance(androidContext()) }
    singleOf(::FirebaseAnalyticsService)
    singleOf(::AppMetricaAnalyticsService)
    singleOf(::AnalyticsCommonPreferences)
    single<AnalyticsManager> { analyticsManager }

    singleOf(::PrivacyPolicyService)

    // These bindings share the FragmentActivity qualifier; Koin keys by type plus qualifier, so
    // they don't clash, and consumers must request them with that qualifier.
    single<ClipboardHelper>(named<FragmentActivity>()) { clipboardHelper }

    single<CalendarLifecycleObserver>(named<FragmentActivity>()) {
        calendarLifecycleObserver
    }

    single<PassbookLifecycleObserver>(named<FragmentActivity>()) {
        passbookLifecycleObserver
    }

    single<VibrationHelper>(named<FragmentActivity>()) {
        vibrationHelper
    }

    single<PermissionsHelper>(named<FragmentActivity>()) {
        permissionsHelper
    }

    single<BluetoothHelper>(named<FragmentActivity>()) {
        bluetoothHelper
    }

    // A factory so each consumer gets its own Collator instance, matching the locale current at
    // injection.
    factory { Collator.getInstance() }

    factory { NotificationManagerCompat.from(androidContext()) }
}
