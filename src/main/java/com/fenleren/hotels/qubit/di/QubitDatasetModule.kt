/*
 * Registers one shared QubitDatasetApi instance in Koin, built by Retrofit against the dataset
 * host.
 */
package com.fenleren.hotels.qubit.di

import com.fenleren.hotels.data.api.EnvironmentApiUrl
import com.fenleren.hotels.data.api.qubit.QubitDatasetApi
import org.koin.dsl.module
import retrofit2.Retrofit

val qubitDatasetModule = module {
    single {
        // Each get() is resolved from the Koin container, so the client, call adapter and
        // converter factory must be registered there.
        Retrofit.Builder()
            .baseUrl(EnvironmentApiUrl.host("https://datasets.qubit.com/v1/owners/YOUR_OWNER_ID/datasets/"))
            .client(get())
            .addCallAdapterFactory(get())
            .addConverterFactory(get())
            .build()
            .create(QubitDatasetApi::class.java)
    }
}
