// Stand-in for funktionale's Either.RightProjection (not served by any registry here): operations
// that act on the right side of an Either and pass a Left through.
package org.funktionale.either

class RightProjection<out L, out R>(val e: Either<L, R>) {

    fun get(): R = when (e) {
        is Either.Right -> e.r
        is Either.Left -> throw NoSuchElementException("Either.right().get() on a Left")
    }

    inline fun <X> map(f: (R) -> X): Either<L, X> = when (e) {
        is Either.Right -> Either.Right(f(e.r))
        is Either.Left -> Either.Left(e.l)
    }

    inline fun <X> flatMap(f: (R) -> Either<@UnsafeVariance L, X>): Either<L, X> = when (e) {
        is Either.Right -> f(e.r)
        is Either.Left -> Either.Left(e.l)
    }
}
