package com.fenleren.hotels.bookings_new.bookingSummary.ui

import kotlin.jvm.functions.Function1

internal object OcicoUrlQueryFormatter:
  Function1<Pair<String, String>, CharSequence> {

  override fun invoke(it: Pair<String, String>): CharSequence {
    // Joins one pair as key=value; neither side is escaped or encoded here.
    return it.first + "=" + it.second
  }
}
