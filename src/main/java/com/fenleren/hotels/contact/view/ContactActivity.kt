/*
 * Shows the contact layout, then immediately has a Koin-provided presenter navigate to the
 * contact-us destination.
 */
package com.fenleren.hotels.contact.view

import android.os.Bundle
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.contact.presenter.ContactPresenter
import com.fenleren.hotels.main.ItemShowListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ContactActivity : BaseActivity(), ItemShowListener {

    /**
     * Passes this activity as the parameter the contact module's factory needs to build its
     * router.
     */
    val presenter by viewModel<ContactPresenter> { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact)
        presenter.viewReady()
    }
}
