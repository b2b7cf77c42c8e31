/*
 * Wraps deleting and saving push tags so that anything the repository throws becomes a Left. That
 * Left holds an InternalException with UNKNOWN_ERROR and the thrown value as its cause. A normal
 * return becomes Right(Unit).
 */
package com.fenleren.hotels.common.service

import com.fenleren.hotels.common.domain.PushTag
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.domain.repository.PushTagsRepository
import org.funktionale.either.Either

class PushTagService(private val repository: PushTagsRepository) {

    fun deleteTag(request: PushTag): Either<DomainException, Unit> {
        return try {
            // The Right is built only if deleteTag returns without throwing.
            repository.deleteTag(request)
            Either.right(Unit)
        } catch (e: Throwable) {
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
        }
    }

    /**
     * Stores the tag through repository.setTag and wraps errors the same way as deleteTag.
     */
    fun saveTage(request: PushTag): Either<DomainException, Unit> {
        return try {
            repository.setTag(request)
            Either.right(Unit)
        } catch (e: Throwable) {
            Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = e))
        }
    }
}
