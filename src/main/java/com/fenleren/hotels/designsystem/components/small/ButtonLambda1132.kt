/*
 * A single shared instance of a Unit function with an empty body; invoking it has no effect.
 */
package com.fenleren.hotels.designsystem.components.small

internal object ButtonLambda1132 : (() -> Unit) {
  override fun invoke() {
  }
}
