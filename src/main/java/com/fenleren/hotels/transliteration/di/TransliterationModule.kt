/*
 * Registers the transliteration service and the API-backed repository with Koin as singletons. One
 * repository instance, and with it its in-memory language cache, is therefore shared by everything
 * that resolves it through the TransliterationRepository interface.
 */
package com.fenleren.hotels.transliteration.di

import com.fenleren.hotels.transliteration.data.TransliterationApiRepository
import com.fenleren.hotels.transliteration.domain.TransliterationRepository
import com.fenleren.hotels.transliteration.domain.TransliterationService
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val transliterationModule: Module = module {
    singleOf(::TransliterationService)
    singleOf(::TransliterationApiRepository) bind TransliterationRepository::class
}
