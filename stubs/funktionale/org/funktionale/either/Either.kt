// Stand-in for funktionale's Either (not served by any registry here): a right-biased
// Left-or-Right value with left/right projections, written from how this app calls it.
package org.funktionale.either

sealed class Either<out L, out R> {

    class Left<out L, out R>(val l: L) : Either<L, R>() {
        override fun equals(other: Any?): Boolean = other is Left<*, *> && other.l == l
        override fun hashCode(): Int = l?.hashCode() ?: 0
        override fun toString(): String = "Left($l)"
    }

    class Right<out L, out R>(val r: R) : Either<L, R>() {
        override fun equals(other: Any?): Boolean = other is Right<*, *> && other.r == r
        override fun hashCode(): Int = r?.hashCode() ?: 0
        override fun toString(): String = "Right($r)"
    }

    fun isLeft(): Boolean = this is Left

    fun isRight(): Boolean = this is Right

    fun left(): LeftProjection<L, R> = LeftProjection(this)

    fun right(): RightProjection<L, R> = RightProjection(this)

    /** The left value, or null for a Right. */
    operator fun component1(): L? = (this as? Left)?.l

    /** The right value, or null for a Left. */
    operator fun component2(): R? = (this as? Right)?.r

    inline fun <X> fold(fl: (L) -> X, fr: (R) -> X): X = when (this) {
        is Left -> fl(l)
        is Right -> fr(r)
    }

    /** Maps the right value; a Left passes through. */
    inline fun <X> map(f: (R) -> X): Either<L, X> = right().map(f)

    /** Chains on the right value; a Left passes through. */
    inline fun <X> flatMap(f: (R) -> Either<@UnsafeVariance L, X>): Either<L, X> = right().flatMap(f)

    companion object {
        fun <L, R> left(l: L): Left<L, R> = Left(l)

        fun <L, R> right(r: R): Right<L, R> = Right(r)
    }
}
