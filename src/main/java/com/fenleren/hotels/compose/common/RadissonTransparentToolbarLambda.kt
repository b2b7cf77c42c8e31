/*
 * Adapts a nullable callback into Function0, doing nothing when it is null.
 */
package com.fenleren.hotels.compose.common

private class RadissonTransparentToolbarLambda(val onActionPressed: (() -> Unit)?) :
    Function0<Unit> {
    override fun invoke() {
        onActionPressed?.invoke()
    }
}
