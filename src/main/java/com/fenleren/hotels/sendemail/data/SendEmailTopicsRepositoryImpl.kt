/*
 * Fetches send-email topics from the content API and converts each entry of the response's topics
 * list into a SendEmailTopic, returning an Either. Any exception thrown during that conversion
 * becomes a Left InternalException tagged MAPPING_ERROR rather than propagating.
 */
package com.fenleren.hotels.sendemail.data

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.sendemail.domain.SendEmailTopic
import com.fenleren.hotels.sendemail.domain.SendEmailTopicsRepository
import org.funktionale.either.Either

class SendEmailTopicsRepositoryImpl(private val contentApi: ContentApi) : SendEmailTopicsRepository {
    override suspend fun getSendEmailTopics(): Either<DomainException, List<SendEmailTopic>> =
        contentApi
            .getSendEmailTopics()
            .inlineFlatMap { sendEmailTopicsResponse ->
                runCatching<Either<DomainException, List<SendEmailTopic>>> {
                    // Produces one SendEmailTopic per entry, in order, so an empty topics list
                    // yields Right of an empty list.
                    Either.right(sendEmailTopicsResponse.topics.map { topic -> SendEmailTopic(topic) })
                }
                    .getOrElse { problem ->
                        Either.left(
                            InternalException(
                                cause = problem,
                                problem = InternalProblem.MAPPING_ERROR
                            )
                        )
                    }
            }
}
