/*
 * Adapts an AccountActivity into a no-argument callback that finishes it.
 */
package com.fenleren.hotels.profile.navigation

class FinishAccountActivity(
    private val activity: AccountActivity
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }

}
