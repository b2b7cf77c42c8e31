// Stand-in for the Salto JustinMobile SDK (a device SDK no registry serves): simulated lock in range.
package com.oblevex.justinmobile.sdk.common

/** Which key the lock asks for; either part may be unknown. */
class DigitalKeyRetrieveParams(val keyId: String?, val keyName: String?)

enum class UnlockingMode { STANDARD_MODE }

enum class TechnologyVersion { V1 }

class UnlockingParams(val unlockingMode: UnlockingMode, val technologyVersion: TechnologyVersion)

/** Lock result codes: 0 carries no outcome, 2, 6, 10 ... 30 accept, 3, 7, 11 ... 27 reject. */
object OpResult {
    const val ACCESS_GRANTED = 2
    const val ACCESS_REJECTED = 3

    enum class Group { ACCEPTED, REJECTED, FAILURE, UNKNOWN_RESULT }

    @JvmStatic
    fun getGroup(code: Int): Group = when {
        code == 0 -> Group.UNKNOWN_RESULT
        code in 2..30 && code % 4 == 2 -> Group.ACCEPTED
        code in 3..27 && code % 4 == 3 -> Group.REJECTED
        else -> Group.FAILURE
    }
}
