/*
 * Loads home content for the presenter by awaiting its getHome call.
 */
package com.fenleren.hotels.home.root.presenter

internal suspend fun HomePresenter.loadHomeOnReady() {
    getHome()
}
