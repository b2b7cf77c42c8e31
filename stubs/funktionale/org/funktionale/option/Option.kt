// Stand-in for funktionale's Option (not served by any registry here): only Some and getOrElse,
// which this app calls.
package org.funktionale.option

sealed class Option<out T> {

    class Some<out T>(val t: T) : Option<T>() {
        override fun equals(other: Any?): Boolean = other is Some<*> && other.t == t
        override fun hashCode(): Int = t?.hashCode() ?: 0
        override fun toString(): String = "Some($t)"
    }
}

/** The held value, or [default] when there is none. */
inline fun <T> Option<T>.getOrElse(default: () -> T): T = if (this is Option.Some) t else default()
