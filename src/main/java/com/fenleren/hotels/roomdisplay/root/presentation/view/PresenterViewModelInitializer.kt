/*
 * Resolves RoomDisplayPresenter as a ViewModel through Koin, using the activity's ViewModelStore
 * and Koin scope, behind a no-argument function.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.fenleren.hotels.roomdisplay.root.presentation.RoomDisplayPresenter

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Each optional argument may be null; only extrasProducer has a fallback.
 */
internal class PresenterViewModelInitializer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    
    /**
     * With no key, the store uses its default key for the class. A null extrasProducer falls back
     * to the activity's defaultViewModelCreationExtras.
     */
    override fun invoke(): ViewModel = resolveViewModel(
        RoomDisplayPresenter::class,
        activity.viewModelStore,
        null,
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier,
        activity.getKoinScope(),
        parameters
    )
}
