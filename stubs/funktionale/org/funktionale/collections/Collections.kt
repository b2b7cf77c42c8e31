// Stand-in for funktionale's collections helpers (not served by any registry here): only
// prependTo, which this app calls.
package org.funktionale.collections

/** A new list with this element first, followed by every element of [list]. */
infix fun <T> T.prependTo(list: List<T>): List<T> = listOf(this) + list
