package com.fenleren.hotels.compose.common

/**
 * Shared no-op callback. Being an object, every use gets one instance.
 */
private object RadissonToolbarLambda9 : Function0<Unit> {
    override fun invoke() {
        // no action needed
    }
}
