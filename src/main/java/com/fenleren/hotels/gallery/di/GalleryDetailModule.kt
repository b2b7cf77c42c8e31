/*
 * Koin module for the gallery: the shared repository and GalleryService are singletons, and
 * GalleryViewModel is built new on each request.
 */
package com.fenleren.hotels.gallery.di

import com.fenleren.hotels.compose.navigation.NavigatorDestination
import com.fenleren.hotels.gallery.data.GallerySharedRepositoryImpl
import com.fenleren.hotels.gallery.domain.GalleryService
import com.fenleren.hotels.gallery.domain.GallerySharedRepository
import com.fenleren.hotels.gallery.ui.GalleryArgs
import com.fenleren.hotels.gallery.ui.GalleryViewModel
import androidx.appcompat.app.AppCompatActivity
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

val galleryDetailModule = module {
    // Being a single, params set by one user of GallerySharedRepository are read by every other
    // one.
    singleOf(::GallerySharedRepositoryImpl) bind GallerySharedRepository::class
    singleOf(::GalleryService)
    // Callers must pass the activity and the GalleryArgs as parameters, in that order, for the
    // destructuring to match.
    factory<GalleryViewModel> { (activity: AppCompatActivity, args: GalleryArgs) ->
        GalleryViewModel(
            args,
            get(),
            get(TypeQualifier(NavigatorDestination::class)) { parametersOf(activity) },
            get(),
            get()
        )
    }
}
