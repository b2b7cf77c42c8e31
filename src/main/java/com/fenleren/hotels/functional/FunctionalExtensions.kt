/*
 * Extension helpers over funktionale's Either that treat Right as the success value and Left as
 * the error. Most of them unwrap the Either through a left or right projection's `e`, branch on
 * Left or Right, and return a new Either, so the calls chain in any order. The inline variants let
 * their lambdas return from the caller. Other helpers convert between nullable values, Eithers and
 * lists of Eithers.
 */
package com.fenleren.hotels.functional

import org.funktionale.either.Either
import org.funktionale.either.LeftProjection
import org.funktionale.either.RightProjection

/**
 * A Left is rebuilt with the same error and transform is skipped; a Right's value goes to
 * transform, whose Either is returned as is, so transform can turn success into a Left.
 */
fun <L, R, T> Either<L, R>.flatMap(transform: (right: R) -> Either<L, T>): Either<L, T> =
        this.right().e.let {
            when (it) {
                is Either.Left -> Either.Left(it.l)
                is Either.Right -> transform(it.r)
            }
        }

/**
 * The same branching as flatMap, but inline, so f may use a non-local return.
 */
inline fun <X, L, R> RightProjection<L, R>.inlineFlatMap(f: (R) -> Either<L, X>): Either<L, X> =
        this.e.let {
            when (it) {
                is Either.Left -> Either.Left(it.l)
                is Either.Right -> f(it.r)
            }
        }

/**
 * The same as right().inlineFlatMap(f): f runs only on a Right.
 */
inline fun <X, L, R> Either<L, R>.inlineFlatMap(f: (R) -> Either<L, X>): Either<L, X> = right().inlineFlatMap(f)

/**
 * The mirror of the right-projection version: f runs only on a Left, and a Right passes through
 * with its value.
 */
inline fun <X, L, R> LeftProjection<L, R>.inlineFlatMap(f: (L) -> Either<X, R>): Either<X, R> =
        this.e.let {
            when (it) {
                is Either.Left -> f(it.l)
                is Either.Right -> Either.right(it.r)
            }
        }

/**
 * e.g. flatMapLeft { _: Int -> Either.Right(3) }
 */
fun <L, R, T> Either<L, R>.flatMapLeft(transform: (left: L) -> Either<T, R>): Either<T, R> =
        this.left().e.let {
            // Only a Left reaches transform, which may turn the error into a success; in the
            // example above, any Int error becomes Right(3).
            when (it) {
                is Either.Left -> transform(it.l)
                is Either.Right -> Either.right(it.r)
            }
        }

/**
 * transform's result is always wrapped in Right, so it cannot fail into a Left; use flatMap for
 * that.
 */
fun <L, R, T> Either<L, R>.map(transform: (right: R) -> T): Either<L, T> =
        this.right().e.let {
            when (it) {
                is Either.Left -> Either.Left(it.l)
                is Either.Right -> Either.Right(transform(it.r))
            }
        }

/**
 * Changes only the error type; a Right keeps its value.
 */
fun <L, R, T> Either<L, R>.mapLeft(transform: (left: L) -> T): Either<T, R> =
        this.left().e.let {
            when (it) {
                is Either.Left -> Either.Left(transform(it.l))
                is Either.Right -> Either.right(it.r)
            }
        }

/**
 * Every Left becomes a Right, so the result is a Right whenever transform returns normally.
 */
fun <L, R> Either<L, R>.recoverWith(transform: (left: L) -> R): Either<L, R> =
        this.left().e.let {
            when (it) {
                is Either.Left -> Either.Right(transform(it.l))
                is Either.Right -> Either.right(it.r)
            }
        }

fun <L, R> Either<L, R>.doOnRight(block: (right: R) -> Unit): Either<L, R> =
        this.right().e.let {
            when (it) {
                is Either.Left -> Either.Left(it.l)
                is Either.Right -> {
                    // block runs before the Right is rebuilt; if it throws, no Either is returned.
                    block(it.r)
                    Either.Right(it.r)
                }
            }
        }

fun <L, R> Either<L, R>.doOnLeft(block: (left: L) -> Unit): Either<L, R> =
        this.left().e.let {
            when (it) {
                is Either.Left -> {
                    // Runs only for a Left, and the same error is passed on so the chain
                    // continues.
                    block(it.l)
                    Either.Left(it.l)
                }
                is Either.Right -> Either.right(it.r)
            }
        }

/**
 * Keeps the outcome but drops the value: a Right becomes Right(Unit).
 */
fun <L, R> Either<L, R>.ifRight(block: (right: R) -> Unit): Either<L, Unit> =
        this.right().e.let {
            when (it) {
                is Either.Left -> Either.Left(it.l)
                is Either.Right -> {
                    block(it.r)
                    Either.Right(Unit)
                }
            }
        }

/**
 * Drops the error: a Left becomes Left(Unit) after block has seen it.
 */
fun <L, R> Either<L, R>.ifLeft(block: (left: L) -> Unit): Either<Unit, R> =
        this.left().e.let {
            when (it) {
                is Either.Left -> {
                    block(it.l)
                    Either.Left(Unit)
                }
                is Either.Right -> Either.right(it.r)
            }
        }

/**
 * A null Either counts as success with no value, Right(null); a non-null Either is returned
 * itself.
 */
fun <L, R> Either<L, R?>?.toNullable(): Either<L, R?> = this ?: Either.Right(null)

/**
 * A Right whose value fails the predicate becomes an error: Right(5) with predicate { it > 10 }
 * gives Left(leftIfFiltered).
 */
fun <L, R> Either<L, R>.filter(leftIfFiltered: L, predicate: (value: R) -> Boolean): Either<L, R> =
        this.right().e.let {
            when (it) {
                is Either.Left -> Either.Left(it.l)
                is Either.Right -> {
                    if (predicate(it.r)) {
                        Either.Right(it.r)
                    } else {
                        Either.Left(leftIfFiltered)
                    }
                }
            }
        }

/**
 * component2() yields the Right value, or null for a Left; a Right holding null also yields null.
 */
fun <L, R> Either<L, R>.getOrNull(): R? = component2()

inline fun <L, R> Either<L, R>.getOrElse(block: () -> R): R {
    // block also runs for a Right holding null, since ?: cannot tell that apart from a Left.
    return component2() ?: block()
}

fun <L, R> Either<L, R>.errorOrNull(): L? = component1()

/**
 * Matches the Either directly, so exactly one of fl and fr runs.
 */
inline fun <L, R, X> Either<L, R>.inlineFold(fl: (L) -> X, fr: (R) -> X): X {
    return when (this) {
        is Either.Left -> fl(l)
        is Either.Right -> fr(r)
    }
}

/**
 * Let's be honest, why ``Either<String, MyModel?>`` looks better than ``Either<String, MyModel?>?``
 */
inline fun <L, R> R?.rightOrElse(block: () -> Either<L, R>): Either<L, R> =
        if (this != null) Either.right(this) else block()

/**
 * Converts a type to ``Either<L, R>``. e.g.
 * ``
 * val datum: String = "xx"
 * val converted = datum.rightOrLeft<String, MyRepo<String?> { "lol" } // Either.Right("xx")
 * val datum: String? = null
 * val converted = datum.rightOrLeft<String, MyRepo<String?> { "lol" } // Either.Left("lol")
 * ``
 */
inline fun <L, R : Any?> R?.rightOrLeft(block: () -> L): Either<L, R> = if (this != null)
    /**
     * block is evaluated only when the receiver is null.
     */
    Either.right(this) else Either.left(block())

@Suppress("UNCHECKED_CAST")
fun <L, R> Either<L, R>.toNonNull(ifNull: () -> L): Either<L, R & Any> =
        this.right().e.let {
            when (it) {
                is Either.Left -> Either.Left(it.l)
                is Either.Right -> it.r.let {
                    when (it) {
                        // A Right holding null becomes Left(ifNull()), so afterwards the Right
                        // value has the non-null type R & Any.
                        null -> Either.left(ifNull())
                        else -> Either.right(it)
                    }
                }
            }
        }

/**
 * Only an empty Right list is replaced by block's result; a non-empty list or a Left returns this.
 */
fun <L, R> Either<L, List<R>>.ifEmpty(block: () -> Either<L, List<R>>): Either<L, List<R>> =
        this.right().e.let {
            when (it) {
                is Either.Left -> Either.Left(it.l)
                is Either.Right -> if (it.r.isEmpty()) block() else this
            }
        }

/**
 * Folds from Right(empty list): [Right(1), Right(2)] gives Right([1, 2]), while [Right(1),
 * Left("a"), Left("b")] gives Left("a"), because once the accumulator is a Left, later elements
 * are not inspected.
 */
fun <L, R> List<Either<L, R>>.lift(): Either<L, List<R>> =
        this.fold<Either<L, R>, Either<L, List<R>>>(Either.right(emptyList<R>())) { a, b ->
            a.right().e.let {
                when (it) {
                    is Either.Left -> Either.Left(it.l)
                    is Either.Right -> it.r.let { l ->
                        b.right().e.let {
                            when (it) {
                                is Either.Left -> Either.Left(it.l)
                                is Either.Right -> Either.Right(l + it.r)
                            }
                        }
                    }
                }
            }
        }

/**
 * Another name for doOnRight.
 */
fun <L, R> Either<L, R>.onSuccess(block: (right: R) -> Unit): Either<L, R> = doOnRight(block)
