/*
 * No-argument callback object that ignores every call, returning Unit without side effects.
 */
package com.fenleren.hotels.discovery.destinations.ui

private object PreviewHeaderNoOpAction3 : () -> Unit {
    override fun invoke() = Unit
}
