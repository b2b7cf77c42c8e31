package com.fenleren.hotels.common.extensions

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import org.funktionale.either.Either

/**
 * Fold to a new [Either] with a [Either.Right] result.
 * The result of applying the [transform] function to the value of the current [Either.Right].
 * In case [transform] throws exception, an [InternalException] with [InternalProblem.MAPPING_ERROR] will be returned
 */
fun <L : DomainException, R, T> Either<L, R>.flatMapMapping(transform: (R) -> T): Either<DomainException, T> = when (this) {
    is Either.Right -> runToEitherMapping { transform(r) }
    is Either.Left -> Either.Left(l)
}

/**
 * Execute [block] and wrap the result with an [Either], catch unhandled exception and wrap it in [Either.Left]
 * using the [exception] mapper (by default an InternalException with InternalProblem.UNKNOWN_ERROR).
 */
fun <T> runToEither(
    exception: (throwable: Throwable) -> DomainException = { InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = it) },
    block: () -> T
): Either<DomainException, T> =
    try {
        // Every Throwable thrown by block, Errors included, becomes a Left through the exception
        // mapper.
        Either.right(block())
    } catch (e: Throwable) {
        Either.left(exception(e))
    }

/**
 * Execute [block] and wrap the result with an [Either], catch unhandled exception and wrap it in [Either.Left]
 * as an InternalException with InternalProblem.MAPPING_ERROR.
 */

fun <T> runToEitherMapping(
    block: () -> T
): Either<DomainException, T> =
    try {
        Either.right(block())
    } catch (e: Throwable) {
        // Tagged MAPPING_ERROR rather than UNKNOWN_ERROR so transform failures stay
        // distinguishable.
        Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = e))
    }

/**
 * Get the [Either.Right] value from an [Either.Right] of the only possible [DomainException] or throw the [Throwable] in case of [Either.Left]
 * The [InternalException.throwable] will be filled by the [Throwable] value and the [InternalException.problem] will be empty
 */
fun <R> Either<DomainException, R>.getOrThrow(): R {
    // The original DomainException becomes the cause of a new InternalException with no problem
    // set.
    return getOrThrow { InternalException(cause = it) }
}

@get:JvmName("orThrowValue")
val <R> Either<DomainException, R>.orThrow: R
    get() = getOrThrow()

/**
 * Get the [Either.Right] value from an [Either.Right] of the only possible [DomainException] or throw the [DomainException] ([exceptionCreator] parameter)
 * in case of [Either.Left]
 */
fun <R> Either<DomainException, R>.getOrThrow(exceptionCreator: (DomainException) -> DomainException): R {
    // The Left branch throws, so fold only ever returns the Right value.
    return this.fold(
        { throw exceptionCreator(it) },
        { it }
    )
}

/**
 * Replaces a [Either.Left] holding a 404 API error with an [InternalException] built from [label] and [problem].
 */
fun <L : DomainException, R> Either<L, R>.mapIfNotFound(label: String, problem: InternalProblem): Either<DomainException, R> =
    when (this) {
        is Either.Left -> {
            // Only a 404 ApiException is replaced, and it is kept as the cause; any other Left
            // passes through unchanged.
            val value = l.let { if (it.isHttpCodeNotFound()) InternalException(label, problem, it) else it }
            Either.Left(value)
        }
        is Either.Right -> Either.right(r)
    }

/**
 * Runs [block] and repeats it up to [attempts] more times while it returns a [Either.Left].
 */
fun <D> retry(attempts: UInt, block: () -> Either<DomainException, D>): Either<DomainException, D> {
    // The first call always runs; component1() yields the Left or null, so a Right returns
    // unchanged.
    var result = block()
    // If MFA was canceled by the user, we don't retry
    if (result.component1()?.problem == InternalProblem.MFA_CANCELED) return result
    var atteptCount = 0u
    // Post-increment compares before counting, so attempts = 2 allows up to 3 calls in total and
    // attempts = 0 only the first; a Right ends the loop at once.
    while (result.isLeft() && atteptCount++ < attempts) {
        result = block()
    }
    return result
}

/**
 * If the [Either] is a [Either.Right] and the [predicate] returns true, returns the [Either] value as [Either.Right].
 * Else, returns a [Either.Left] with an [InternalException] associated to an [InternalProblem.EITHER_FILTER]
 */
fun <R> Either<DomainException, R>.filter(predicate: (R) -> Boolean): Either<DomainException, R> {
    val error = InternalException(problem = InternalProblem.EITHER_FILTER)
    return when (this) {
        is Either.Left -> Either.Left(l)
        is Either.Right -> if (predicate(r)) Either.Right(r) else Either.left(error)
    }
}

fun <L : Throwable, R> Either<L, R>.logErrorToFirebase(): Either<L, R> {
     return when (this) {
         is Either.Left -> {
             // Only a Left is recorded; the returned Either holds the same value, so calls can be
             // chained.
             FirebaseCrashlytics.getInstance().recordException(l)
             Either.Left(l)
         }
         is Either.Right -> Either.right(r)
    }
}
