package com.fenleren.hotels.sendemail.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

/**
 * Supplies email topics, reporting failures as a Left DomainException instead of throwing.
 */
interface SendEmailTopicsRepository {
    suspend fun getSendEmailTopics(): Either<DomainException, List<SendEmailTopic>>
}
