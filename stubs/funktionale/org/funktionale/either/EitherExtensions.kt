// Stand-in for funktionale's top-level Either helpers (not served by any registry here): map and
// flatMap as importable names; they hand on to Either's own right-biased members.
package org.funktionale.either

/** Maps the right value; a Left passes through. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
inline fun <L, R, X> Either<L, R>.map(f: (R) -> X): Either<L, X> = right().map(f)

/** Chains on the right value; a Left passes through. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
inline fun <L, R, X> Either<L, R>.flatMap(f: (R) -> Either<L, X>): Either<L, X> = right().flatMap(f)
