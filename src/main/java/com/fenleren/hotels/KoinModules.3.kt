package com.fenleren.hotels

import com.fenleren.hotels.data.api.adapter.RetrofitAdapterFactory
import com.fenleren.hotels.data.api.availability.AvailabilityApi
import com.fenleren.hotels.data.api.booking.management.BookingManagementApi
import com.fenleren.hotels.data.api.booking.ocico.BookingOcicoApi
import com.fenleren.hotels.data.api.booking.process.BookingProcessApi
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.email.EmailApi
import com.fenleren.hotels.data.api.interceptor.ContentTypeInterceptor
import com.fenleren.hotels.data.api.interceptor.EnvsInterceptor
import com.fenleren.hotels.data.api.interceptor.FakeChinaLocationInterceptor
import com.fenleren.hotels.data.api.interceptor.LanguageInterceptor
import com.fenleren.hotels.data.api.interceptor.RefreshTokenInterceptor
import com.fenleren.hotels.data.api.interceptor.SkipCachesInterceptor
import com.fenleren.hotels.data.api.interceptor.SourceOfBusinessInterceptor
import com.fenleren.hotels.data.api.interceptor.TransactionIdInterceptor
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.api.loyalty.LoyaltyApiClient
import com.fenleren.hotels.data.api.russian.RussianApi
import com.fenleren.hotels.data.api.secure.SecureApi
import com.fenleren.hotels.data.api.zimba.ZimbaApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * Definitions resolve lazily on first request, so their order in this block does not matter. Each
 * single yields one shared instance for the lifetime of the Koin context.
 */
internal val networkModule = module {

    singleOf(::ContentTypeInterceptor)
    singleOf(::TransactionIdInterceptor)
    singleOf(::SourceOfBusinessInterceptor)
    single<EnvsInterceptor> { envsInterceptorDefinition(repository = get(), logger = get()) }
    singleOf(::RefreshTokenInterceptor)
    // useInsecureTransport is resolved by type, as in the LoyaltyApiClient definition, so one
    // definition of that type drives both.
    single<HttpLoggingInterceptor> { httpLoggingInterceptorDefinition(useInsecureTransport = get(), silentSubloggers = get()) }
    singleOf(::LanguageInterceptor)
    singleOf(::SkipCachesInterceptor)
    singleOf(::FakeChinaLocationInterceptor)
    // Every interceptor is a singleton, so all clients share the same interceptor instances and
    // any state they hold.
    single<OkHttpClient> {
        okHttpClientDefinition(
            contentTypeInterceptor = get(),
            transactionIdInterceptor = get(),
            envsInterceptor = get(),
            sourceOfBusinessInterceptor = get(),
            refreshInterceptor = get(),
            loggingInterceptor = get(),
            languageInterceptor = get(),
            skipCachesInterceptor = get(),
            fakeChinaLocationInterceptor = get(),
            profilePreviewInterceptor = get(),
        )
    }
    // Only one unqualified Converter.Factory is declared, and every API definition resolves this
    // same instance.
    single<Converter.Factory> {
        converterFactoryDefinition(json = get(), contentType = get())
    }
    // Without bind, only RetrofitAdapterFactory itself would be registered, and
    // get<CallAdapter.Factory>() would not resolve.
    singleOf(::RetrofitAdapterFactory) bind CallAdapter.Factory::class

    // All APIs get the same OkHttpClient singleton, so they share its interceptor chain and
    // connection pool.
    single<EmailApi> { emailApiDefinition(okHttpClient = get(), converterFactory = get()) }
    single<AvailabilityApi> { availabilityApiDefinition(okHttpClient = get(), converterFactory = get()) }
    single<BookingProcessApi> { bookingProcessApiDefinition(okHttpClient = get(), converterFactory = get()) }
    single<BookingManagementApi> { bookingManagementApiDefinition(okHttpClient = get(), converterFactory = get()) }
    single<BookingOcicoApi> { bookingOcicoApiDefinition(okHttpClient = get(), converterFactory = get()) }
    single<ZimbaApi> { zimbaApiDefinition(okHttpClient = get(), converterFactory = get()) }
    single<LoyaltyApi> { loyaltyApiDefinition(okHttpClient = get(), converterFactory = get()) }
    single<ContentApi> { contentApiDefinition(okHttpClient = get(), converterFactory = get()) }
    single<SecureApi> { secureApiDefinition(okHttpClient = get(), converterFactory = get()) }
    single<RussianApi> { russianApiDefinition(okHttpClient = get(), converterFactory = get()) }
    single<LoyaltyApiClient> { loyaltyApiClientDefinition(api = get(), useInsecureTransport = get()) }
}
