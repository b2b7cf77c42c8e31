package com.fenleren.hotels

import com.fenleren.hotels.enrollment_confirmation.di.enrollmentConfirmationModule
import com.fenleren.hotels.navigation.navigatorModule
import com.fenleren.hotels.profile.navigation.di.accountModule
import com.fenleren.hotels.qubit.di.qubitDatasetModule
import com.fenleren.hotels.webviewOverview.di.webViewWebExtrasModule
import org.koin.core.module.Module

/**
 * Every Koin module the app starts with (RadissonApp.initKoin): the root modules, then each
 * feature module. A feature joins the running app by being listed here.
 */
fun getKoinModules(): List<Module> = listOf(
    cachesModule,
    commonModule,
    networkModule,
    repositoriesModule,
    routersModule,
    servicesModule,
    interactorsModule,
    databaseModule,
    helpersModule,
    enrollmentConfirmationModule,
    navigatorModule,
    accountModule,
    qubitDatasetModule,
    webViewWebExtrasModule,
)
