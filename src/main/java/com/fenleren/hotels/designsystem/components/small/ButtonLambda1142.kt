/*
 * A single shared no-argument function object; calling invoke has no side effects.
 */
package com.fenleren.hotels.designsystem.components.small

internal object ButtonLambda1142 : (() -> Unit) {
  override fun invoke() {
  }
}
