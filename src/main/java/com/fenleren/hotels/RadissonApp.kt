/*
 * Sets up process-wide services when the app process starts. Dependency injection is started from
 * the constructor, so the lazily resolved managers and the HTTP client can pull their instances
 * from it later. In onCreate, crash reporting, image loading, analytics, consent and label loading
 * run only when the current process name equals the package name, while Firebase and AppMetrica
 * start in every process. A shared coroutine scope in the companion runs background work such as
 * label loading, and it is swapped for a fresh scope when the system reports low memory.
 */
package com.fenleren.hotels

import android.app.ActivityManager
import android.app.Application
import android.os.Process
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.memory.MemoryCache
import com.akamai.botman.CYFMonitor
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.threetenabp.AndroidThreeTen
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import com.quantummetric.instrument.QuantumMetric
import com.quantummetric.instrument.SessionCookieOnChangeListener
import com.qubit.android.sdk.api.QubitSDK
import com.qubit.android.sdk.api.logging.QBLogLevel
import com.fenleren.hotels.coil.ExternalImageMapper
import com.fenleren.hotels.coil.ExternalMediaMapper
import com.fenleren.hotels.coil.ImageSizePolicyInterceptor
import com.fenleren.hotels.common.analytics.TagManager
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.ExternalMedia
import com.fenleren.hotels.common.extensions.airshipLocale
import com.fenleren.hotels.common.interactor.LoadLabelsFromDBInteractor
import com.fenleren.hotels.data.api.interceptor.EnvsInterceptor
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.labels.LabelManager
import com.urbanairship.UAirship
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

open class RadissonApp : Application() {

    /**
     * Runs in the constructor, before onCreate, so Koin is ready when any lazy property below is
     * first read.
     */
    init {
        initKoin()
    }

    /**
     * Each of these managers is resolved from Koin on first access, with synchronization so that
     * concurrent first reads share one instance.
     */
    val tagManager: TagManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }

    val labelManager: LabelManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }
    val loadLabelsInteractor: LoadLabelsFromDBInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }
    val preferencesHelper: PreferencesHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }

    /**
     * Built only when Coil first asks for a client. Interceptors run in the order they are added,
     * so the logging interceptor sees each request after EnvsInterceptor has processed it.
     * Connect, read and write each time out after 60 seconds.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .addInterceptor(getKoinScope().get<EnvsInterceptor>())
            .addInterceptor(getKoinScope().get<HttpLoggingInterceptor>())
            .build()
    }

    companion object {
        /**
         * Only this class can reassign it, which lets onLowMemory replace it. Callers should read
         * it when they launch work rather than hold on to an old reference.
         */
        var applicationScope: CoroutineScope = MainScope()
            private set
    }

    override fun onCreate() {
        super.onCreate()

        if (isMainProcess()) {
            initCrashlytics()
            AndroidThreeTen.init(this)
            tagManager.init(this)
            configImageLoader()
            initAkamaiBotManager()
            initQubit()
            initLabels()
            initAirship()
            // Crashlytics was enabled earlier in this block, and this instance receives the
            // Quantum session cookie.
            initQuantum(FirebaseCrashlytics.getInstance())
            if (FeatureFlags.ENABLE_ONE_TRUST) {
                initOneTrust()
            }
        }

        // This sits outside the process check, so every process of the app initializes Firebase
        // and AppMetrica.
        FirebaseApp.initializeApp(this)
        initAppMetrica()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Cancelling stops every coroutine launched on the old scope, including a label load still
        // in progress. The new scope lets later launches run.
        applicationScope.cancel("onLowMemory() called by system")
        applicationScope = MainScope()
    }

    /**
     * Loads labels on the IO dispatcher so onCreate is not blocked. The returned Job is not
     * awaited.
     */
    private fun initLabels(): Job {
        return applicationScope.launch(Dispatchers.IO) {
            loadLabelsInteractor.invoke(Unit)
        }
    }

    private fun configImageLoader() {
        val context = applicationContext
        // With allowHardware(false) and allowRgb565(false), decoded bitmaps stay in software
        // ARGB_8888, so their pixels remain readable at full color depth. The memory cache takes
        // up to half of the memory Coil treats as available to the app, and crossfades last 500
        // ms.
        val imageLoader = ImageLoader.Builder(context)
            .okHttpClient { okHttpClient }
            .allowRgb565(false)
            .crossfade(500)
            .memoryCache {
                MemoryCache.Builder(applicationContext)
                    .maxSizePercent(0.5)
                    .build()
            }
            .allowHardware(false)
            .components {
                // The mappers turn the app's ExternalImage and ExternalMedia models into data Coil
                // can fetch, so views can load those objects directly.
                add(ExternalImageMapper, ExternalImage::class.java)
                add(ExternalMediaMapper, ExternalMedia::class.java)
                add(GifDecoder.Factory())
                add(ImageSizePolicyInterceptor)
            }
            .build()

        // Installs this loader as the global instance used by Coil's image-loading extensions.
        Coil.setImageLoader(imageLoader)

    }

    private fun initAppMetrica() {
        // A placeholder in the key's format (the SDK refuses any other); the real key is the owner's.
        val yandexMetricaConfig = YandexMetricaConfig.newConfigBuilder("00000000-0000-0000-0000-000000000000").build()
        YandexMetrica.activate(applicationContext, yandexMetricaConfig)
        YandexMetrica.enableActivityAutoTracking(this)
    }

    private fun initKoin() {
        startKoin {
            androidContext(this@RadissonApp)
            modules(getKoinModules())
        }
    }

    private fun initCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    private fun initAkamaiBotManager() {
        CYFMonitor.initializeSDK(this, null)
    }

    private fun initQubit() {
        QubitSDK.initialization()
            .inAppContext(this)
            .withTrackingId("QUBIT_TRACKING_ID_PLACEHOLDER")
            .withLogLevel(QBLogLevel.DEBUG)
            .start()
    }

    private fun initAirship() {
        // Only a saved language code overrides Airship's locale. With none stored, Airship keeps
        // its default.
        preferencesHelper.getSettingsPreferences().languageCode?.let { language ->
            UAirship.shared().setLocaleOverride(language.airshipLocale())
        }
    }

    private fun initQuantum(firebaseCrashlytics: FirebaseCrashlytics) {
        QuantumMetric
            .initialize("QUANTUM_SUBSCRIPTION_PLACEHOLDER", "QUANTUM_UID_PLACEHOLDER", this)
            .withBrowserName("prod-ExampleApp")
            .start()
        // Each session change writes the new session cookie into a Crashlytics custom key, so
        // crash reports can be matched to a Quantum Metric session. The user cookie is ignored.
        QuantumMetric.addSessionCookieOnChangeListener(object : SessionCookieOnChangeListener() {
            override fun onChange(sessionCookie: String, userCookie: String) {
                firebaseCrashlytics.setCustomKey("QuantumSessionCookie", sessionCookie)
            }
        })
    }

    private fun initOneTrust() {
        val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(this)

        val otSdkParams =
            OTUXParams.OTUXParamsBuilder.newInstance()
                .setOTSDKTheme("OT_SDK_UI_THEME")
                .build()

        val otConfig = OTSdkParams.SdkParamsBuilder()
            .setOTUXParams(otSdkParams)
            .build()


        // The language comes from the device's default locale, for example "en" for en_US. Both
        // callbacks are empty, so neither success nor failure is acted on.
        otPublishersHeadlessSDK.startSDK(
            "cdn.cookielaw.org",
            "ONETRUST_APP_ID_PLACEHOLDER",
            Locale.getDefault().language,
            otConfig,
            object : OTCallback {
                override fun onSuccess(otSuccessResponse: OTResponse) {}
                override fun onFailure(otErrorResponse: OTResponse) {}
            }
        )
    }

    // SDKs are only set up in the app's own process, not in helper processes
    private fun isMainProcess(): Boolean {
        // A null process name, meaning no matching entry was found, counts as not the main
        // process.
        return packageName == processNameApi21
    }

    private val processNameApi21: String?
        get() {
            val pid = Process.myPid()
            val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager

            // Scans this app's running processes for the entry whose pid matches the current one
            // and returns its name.
            for (info in activityManager.runningAppProcesses) {
                if (info.pid == pid) {
                    return info.processName
                }
            }
            return null
        }
}
