/*
 * Presenter contract with a nullable view slot and a destroy hook that is empty by default.
 */
package com.fenleren.hotels.common.presenter

interface ViewPresenter<VIEW : Any?> : PresenterLifeCycle {
    var view: VIEW?

    fun onDestroy() {
    }
}
