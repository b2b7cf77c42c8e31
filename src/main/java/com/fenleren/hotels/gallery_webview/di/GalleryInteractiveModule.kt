/*
 * Declares the Koin module that supplies the interactive gallery web view's view model.
 */
package com.fenleren.hotels.gallery_webview.di

import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.gallery_webview.ui.GalleryInteractiveViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val galleryInteractiveModule = module {

    // Koin destructures parameters by position, so callers must pass the activity first and the
    // URL second.
    viewModel{(activity: AppCompatActivity, url: String) ->
        GalleryInteractiveViewModel(url, getRouter(activity))
    }
}
