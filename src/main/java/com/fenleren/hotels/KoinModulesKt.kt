/*
 * Defines two Koin modules: one builds the shared HTTP client and JSON converter, the other
 * registers the app's interactors as singletons. The HTTP client is created once on first request,
 * with 60-second connect, read and write timeouts and a fixed chain of interceptors pulled from
 * the container. The converter uses a lenient Gson with a custom adapter factory. Both modules are
 * getters, so each access yields a fresh Module that must be loaded before its definitions
 * resolve.
 */
package com.fenleren.hotels

import com.google.gson.GsonBuilder
import com.quantummetric.instrument.QuantumMetric
import com.fenleren.hotels.callus.interactor.ContactPhonesInteractor
import com.fenleren.hotels.common.interactor.GetLoyaltyLoginInteractor
import com.fenleren.hotels.common.interactor.GetUserInformationEventDataInteractor
import com.fenleren.hotels.common.interactor.LoadLabelsFromDBInteractor
import com.fenleren.hotels.common.interactor.RefreshLabelsCacheInteractor
import com.fenleren.hotels.common.interactor.SendUserDataToRussiaInteractor
import com.fenleren.hotels.common.interactor.SetAppOnlineInteractor
import com.fenleren.hotels.common.interactor.SignInAndSaveUserInteractor
import com.fenleren.hotels.contactus.interactor.GetContactUsMenuInteractor
import com.fenleren.hotels.data.api.adapter.NullableTypeAdapterFactory
import com.fenleren.hotels.data.api.interceptor.ContentTypeInterceptor
import com.fenleren.hotels.data.api.interceptor.EnvsInterceptor
import com.fenleren.hotels.data.api.interceptor.FakeChinaLocationInterceptor
import com.fenleren.hotels.data.api.interceptor.LanguageInterceptor
import com.fenleren.hotels.data.api.interceptor.RefreshTokenInterceptor
import com.fenleren.hotels.data.api.interceptor.SkipCachesInterceptor
import com.fenleren.hotels.data.api.interceptor.SourceOfBusinessInterceptor
import com.fenleren.hotels.data.api.interceptor.TransactionIdInterceptor
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.home.root.domain.GetLoyaltyCustomerInteractor
import com.fenleren.hotels.more.aboutmenu.interactor.GetAboutMenuInteractor
import com.fenleren.hotels.more.root.interactor.GetMoreMenuInteractor
import com.fenleren.hotels.profile.myaccount.interactor.GetCustomerAccountInteractor
import com.fenleren.hotels.profile.myaccount.interactor.GetLogoutInteractor
import com.fenleren.hotels.resultspage.root.interactor.GetHotelDestinationsInteractor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * A getter, not a stored value, so every access builds a new Module instance. networkModule
 * (KoinModules.kt) includes it.
 */
internal val networkClientModule: Module
    get() = module {
        // OkHttp runs application interceptors in the order they are added for requests and in
        // reverse for responses. So the environment, location, token, language, transaction,
        // content-type and source interceptors all act before logging, and QuantumMetric, added
        // last, sees the fully modified request. Reordering these lines changes what each later
        // interceptor observes.
        single<OkHttpClient> {
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.connectTimeout(60, TimeUnit.SECONDS)
            clientBuilder.readTimeout(60, TimeUnit.SECONDS)
            clientBuilder.writeTimeout(60, TimeUnit.SECONDS)
            clientBuilder.addInterceptor(get<EnvsInterceptor>())
            clientBuilder.addInterceptor(get<FakeChinaLocationInterceptor>())
            clientBuilder.addInterceptor(get<RefreshTokenInterceptor>())
            clientBuilder.addInterceptor(get<LanguageInterceptor>())
            clientBuilder.addInterceptor(get<TransactionIdInterceptor>())
            clientBuilder.addInterceptor(get<ContentTypeInterceptor>())
            clientBuilder.addInterceptor(get<SourceOfBusinessInterceptor>())

            // The flag is read only once, when this singleton is first built; changing it
            // afterwards has no effect on the existing client.
            if (FeatureFlags.SKIP_CACHES)
                clientBuilder.addInterceptor(get<SkipCachesInterceptor>())

            // Placed after the header-adding interceptors, so logged requests include everything
            // they added.
            clientBuilder.addInterceptor(get<HttpLoggingInterceptor>())
            clientBuilder.addInterceptor(QuantumMetric.getOkHttp3Interceptor())

            clientBuilder.build()
        }

        // Lenient mode lets Gson accept loosely formed JSON. Registered factories are consulted
        // before Gson's built-in adapters, so NullableTypeAdapterFactory takes precedence for the
        // types it handles.
        single<Converter.Factory> {
            GsonConverterFactory.create(
                GsonBuilder()
                    .setLenient()
                    .registerTypeAdapterFactory(NullableTypeAdapterFactory())
                    .create(),
            )
        }
    }
/**
 * Like networkClientModule, this is a getter, so every access builds a new Module instance.
 */
internal val interactorsModule: Module
    get() = module {
        // singleOf resolves each constructor parameter with get() from the container. Every
        // dependency must therefore be declared in some loaded module, or creation fails when the
        // interactor is first requested.
        singleOf(::GetUserInformationEventDataInteractor)
        // Built through RefreshLabelsCacheInteractorDefinition, which receives the scope and the
        // definition parameters, instead of through a constructor reference.
        single { RefreshLabelsCacheInteractorDefinition(this, it) }
        singleOf(::SendUserDataToRussiaInteractor)
        singleOf(::SetAppOnlineInteractor)
        singleOf(::SignInAndSaveUserInteractor)
        singleOf(::GetLoyaltyLoginInteractor)
        singleOf(::ContactPhonesInteractor)
        singleOf(::GetContactUsMenuInteractor)
        singleOf(::GetLoyaltyCustomerInteractor)
        singleOf(::GetCustomerAccountInteractor)
        singleOf(::GetMoreMenuInteractor)
        singleOf(::GetAboutMenuInteractor)
        singleOf(::GetHotelDestinationsInteractor)
        singleOf(::GetLogoutInteractor)
        singleOf(::LoadLabelsFromDBInteractor)
    }
