/*
 * Delegates topic loading unchanged to the repository, returning its Either result.
 */
package com.fenleren.hotels.sendemail.domain

class SendEmailService(private val sendEmailTopicsRepository: SendEmailTopicsRepository) {

    suspend fun getEmailTopics() = sendEmailTopicsRepository.getSendEmailTopics()
}
