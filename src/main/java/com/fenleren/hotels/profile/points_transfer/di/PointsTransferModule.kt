/*
 * Sets up dependency injection for the points transfer flow. One shared navigator is registered,
 * keyed by the flow's destination type. The form, link and confirmation modules are appended, so
 * the flow loads as one list.
 */
package com.fenleren.hotels.profile.points_transfer.di

import android.content.ComponentCallbacks
import com.fenleren.hotels.compose.navigation.FlowNavigator
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.profile.points_transfer.confirmation.di.transferConfirmationModule
import com.fenleren.hotels.profile.points_transfer.link.di.pointsTransferLinkModule
import com.fenleren.hotels.profile.points_transfer.transfer.di.transferFormModule
import com.fenleren.hotels.profile.points_transfer.ui.PointsTransferDestination
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

/**
 * Chaining plus turns the result into a List of modules rather than a single module, so callers
 * must load it as a list.
 */
val pointsTransferModule =
    module(createdAtStart = false) {
        // Navigator for the points transfer flow, qualified by its destination type
        single<Navigator<PointsTransferDestination>>(qualifier = TypeQualifier(PointsTransferDestination::class)) {
            // The navigator's ComponentCallbacks comes from an optional injection parameter and is
            // null when none is passed; because this is a single, whatever the first lookup passes
            // is kept for every later lookup.
            FlowNavigator(it.getOrNull<ComponentCallbacks>())
        }
    }
        .plus(transferFormModule)
        .plus(pointsTransferLinkModule)
        .plus(transferConfirmationModule)
