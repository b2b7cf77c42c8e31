/*
 * A single shared callback that does nothing when invoked.
 */
package com.fenleren.hotels.upselling.list.ui

private object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
