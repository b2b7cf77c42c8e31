// Stand-in for funktionale's Either.LeftProjection (not served by any registry here): operations
// that act on the left side of an Either and pass a Right through.
package org.funktionale.either

class LeftProjection<out L, out R>(val e: Either<L, R>) {

    fun get(): L = when (e) {
        is Either.Left -> e.l
        is Either.Right -> throw NoSuchElementException("Either.left().get() on a Right")
    }

    inline fun <X> map(f: (L) -> X): Either<X, R> = when (e) {
        is Either.Left -> Either.Left(f(e.l))
        is Either.Right -> Either.Right(e.r)
    }

    inline fun <X> flatMap(f: (L) -> Either<X, @UnsafeVariance R>): Either<X, R> = when (e) {
        is Either.Left -> f(e.l)
        is Either.Right -> Either.Right(e.r)
    }
}
