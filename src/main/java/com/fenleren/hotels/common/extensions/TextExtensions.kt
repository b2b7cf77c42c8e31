/*
 * Builds comparators that order items by a selected string under the collator's rules.
 */
package com.fenleren.hotels.common.extensions

import java.text.Collator
import java.util.Comparator

fun <T> Collator.compareBy(selector: (T) -> String): Comparator<T> = Comparator { o1, o2 ->
    compare(selector(o1), selector(o2))
}
