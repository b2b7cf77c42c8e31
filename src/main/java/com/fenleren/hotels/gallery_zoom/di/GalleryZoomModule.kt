/*
 * Registers a Koin module that builds the zoomed gallery view model, taking the activity and
 * arguments as parameters at the call site.
 */
package com.fenleren.hotels.gallery_zoom.di

import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.compose.navigation.Navigator
import com.fenleren.hotels.compose.navigation.NavigatorDestination
import com.fenleren.hotels.gallery_zoom.ui.GalleryZoomArgs
import com.fenleren.hotels.gallery_zoom.ui.GalleryZoomViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

val galleryZoomModule = module {
    // Callers must pass the activity and then the args; the activity also feeds the qualified
    // navigator lookup and getRouter.
    viewModel { (activity: AppCompatActivity, args: GalleryZoomArgs) ->
        GalleryZoomViewModel(
            args,
            get(),
            get<Navigator<NavigatorDestination>>(TypeQualifier(NavigatorDestination::class)) {
                parametersOf(activity)
            },
            getRouter(activity)
        )
    }
}
