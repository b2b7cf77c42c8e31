// Stand-in for the Salto JustinMobile SDK (a device SDK no registry serves): simulated lock in range.
package com.oblevex.justinmobile.sdk.exceptions

/** A failed operation, identified by the SDK's numeric error code. */
class JustinException(val errorCode: Int) : Exception("JustIN Mobile error $errorCode")
