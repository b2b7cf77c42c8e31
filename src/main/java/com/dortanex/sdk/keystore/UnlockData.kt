package com.dortanex.sdk.keystore

/**
 * To be used for providing additional parameters at the time of the unlock operation
 *
 */
class UnlockData : HashMap<String, Any>()
