package com.fenleren.hotels.sendemail.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.sendemail.domain.SendEmailTopic

/**
 * Screen contract the presenter drives. Loading and alert behaviour come from the inherited
 * LoadingView and AlertView.
 */
interface SendEmailView : LoadingView, AlertView {
    fun displayTopics(sendEmailTopics: List<SendEmailTopic>)
    fun showNotFoundError()
}
