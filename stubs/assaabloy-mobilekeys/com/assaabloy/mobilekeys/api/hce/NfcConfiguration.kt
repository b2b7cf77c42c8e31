// Stand-in for the ASSA ABLOY Mobile Keys SDK (a device SDK no registry serves): simulated reader in range.
package com.assaabloy.mobilekeys.api.hce

class NfcConfiguration private constructor(val attemptNfcWithScreenOff: Boolean) {
    class Builder {
        private var screenOff = false
        fun unsafe_setAttemptNfcWithScreenOff(attempt: Boolean) = apply { screenOff = attempt }
        fun build() = NfcConfiguration(screenOff)
    }
}
