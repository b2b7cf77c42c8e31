/*
 * One unlock attempt's progress and the KeyProblem recorded on failure.
 */
package com.fenleren.hotels.digitalkey

import com.fenleren.hotels.digitalkey.useKey.domain.KeyProblem

data class UnlockDataState(
    var state: UnlockState = UnlockState.IDLE,
    var errorType: KeyProblem? = null
)
