/*
 * Exposes a view's LifecycleOwner to code that needs one.
 */
package com.fenleren.hotels.common

import androidx.lifecycle.LifecycleOwner

interface LifecycleView {

    val lifecycleOwner: LifecycleOwner
}
