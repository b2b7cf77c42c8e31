/*
 * Registers the Koin definition that builds a ContactPresenter around a router obtained from the
 * caller's activity.
 */
package com.fenleren.hotels.contact.di

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.contact.presenter.ContactPresenter
import org.koin.dsl.module

val contactModule = module {
    factory { (activity : FragmentActivity) ->
        ContactPresenter(getRouter(activity))
    }
}
