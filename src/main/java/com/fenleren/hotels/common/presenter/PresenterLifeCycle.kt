/*
 * Single start hook, which PresenterViewBinder calls right after it attaches the view.
 */
package com.fenleren.hotels.common.presenter

interface PresenterLifeCycle {
    fun start()
}
