/*
 * Reads the optional token parameter from a multi-valued query map.
 */
package com.fenleren.hotels.deeplinks.domain

class ActivateAccountTokenParams(params: Map<String, List<String>>) {
    val token = params.getParameterOrNull("token")
}
