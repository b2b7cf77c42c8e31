/*
 * Declares the Koin bindings for the points transfer form: one shared repository, one shared
 * service, and a view model built for each activity. ContentApi and LoyaltyApi are not declared
 * here, so other loaded modules must provide them.
 */
package com.fenleren.hotels.profile.points_transfer.transfer.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.profile.points_transfer.transfer.data.PointsTransferRepository
import com.fenleren.hotels.profile.points_transfer.transfer.data.PointsTransferRepositoryImpl
import com.fenleren.hotels.profile.points_transfer.transfer.domain.PointsTransferService
import com.fenleren.hotels.profile.points_transfer.transfer.ui.PointsTransferViewModel
import com.fenleren.hotels.profile.points_transfer.ui.PointsTransferDestination
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module that declares everything needed to render transfer points screen
 */
val transferFormModule = module {

	// bind also registers this singleton under the interface, so requests for
	// PointsTransferRepository get the same instance.
	singleOf(::PointsTransferRepositoryImpl) bind PointsTransferRepository::class

	singleOf(::PointsTransferService)

	// The activity must be passed as an injection parameter, and it is used only to get the
	// router.
	viewModel { (activity: FragmentActivity) ->
		val service: PointsTransferService = get()
		// The Navigator must be registered under this same TypeQualifier, because an unqualified
		// Navigator would not match here.
		val navigator: Navigator<PointsTransferDestination> = get(TypeQualifier(PointsTransferDestination::class))
		PointsTransferViewModel(
			service, getRouter(activity), navigator
		)
	}
}
