/*
 * Registers the statements feature with Koin: one shared StatementsService and a view model.
 */
package com.fenleren.hotels.statements.di

import androidx.appcompat.app.AppCompatActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.statements.ui.StatementsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val statementsModule = module {
    singleOf(::StatementsService)

    // The caller must pass the activity as a parameter; Koin resolves the three get() arguments by
    // type.
    viewModel { (activity: AppCompatActivity) ->
        StatementsViewModel(
            activity,
            getRouter(activity),
            get(),
            get(),
            get()
        )
    }
}
