/*
 * Fills a required callback where a tap should do nothing at all.
 */
package com.fenleren.hotels.profile.account_security.view

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
