/*
 * A single shared function object whose invoke has an empty body, so calls have no effect.
 */
package com.fenleren.hotels.designsystem.components.small

internal object ButtonLambda1122 : (() -> Unit) {
  override fun invoke() {
  }
}
