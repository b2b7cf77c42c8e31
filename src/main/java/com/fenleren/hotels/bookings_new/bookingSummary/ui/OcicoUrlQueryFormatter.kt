/*
 * Formats a pair as key=value for a URL query, so ("id", "42") gives "id=42".
 */
package com.fenleren.hotels.bookings_new.bookingSummary.ui

import kotlin.jvm.functions.Function1

internal object OcicoUrlQueryFormatter:
  Function1<Pair<String, String>, CharSequence> {

  override fun invoke(pair: Pair<String, String>): CharSequence {
    return pair.first + "=" + pair.second
  }
}
