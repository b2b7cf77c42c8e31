/*
 * Binds a presenter to a lifecycle owner. On create it attaches the view and then calls start. On
 * destroy it calls onDestroy and then detaches the view.
 */
package com.fenleren.hotels.common.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class PresenterViewBinder<V> constructor (
    private val view: V,
    private val presenter: ViewPresenter<V>
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun connectListener() {
        presenter.view = view
        presenter.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun disconnectListener() {
        presenter.onDestroy()
        // Cleared only after onDestroy, so cleanup can still reach the view.
        presenter.view = null
    }
}
