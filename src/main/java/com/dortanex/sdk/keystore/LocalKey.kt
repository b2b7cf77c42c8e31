package com.dortanex.sdk.keystore

/**
 * A key held by a lock vendor's SDK on this device, as uploaded to the backend. Gson writes the
 * field names as the JSON property names and leaves unset (null) fields out.
 */
class LocalKey {
    var dortanex_key_zuid: String? = null
    var key_type: Int? = null
    var dtstart: String? = null
    var dtend: String? = null
    var encryption_key_hex: String? = null
    var third_party_content: String? = null
    var third_party_key_identifier: String? = null
    var dormakaba_ambiance: Boolean? = null
}
