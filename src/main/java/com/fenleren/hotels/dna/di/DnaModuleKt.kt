/*
 * Registers a Koin module that provides one shared DnaRepositoryImpl, built from the content,
 * loyalty and Zimba APIs, under the DnaRepository type.
 */
package com.fenleren.hotels.dna.di

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.loyalty.LoyaltyApi
import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.dna.data.DnaRepositoryImpl
import com.fenleren.hotels.dna.domain.DnaRepository
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * DNA module of Koin
 */
val dnaModule = module(createdAtStart = false) {
 // With createdAtStart false, the instance is built on first lookup, then reused.
 single {
  DnaRepositoryImpl(
   get<ContentApi>(),
   get<LoyaltyApi>(),
   get<ZimbaApi>()
  )
 } bind DnaRepository::class
}
