/*
 * Pairs a link Uri with its query map, and the link counts as valid only if the given
 * PathValidator accepts the Uri path.
 */
package com.fenleren.hotels.deeplinks.domain

import android.net.Uri

data class DeepLinkBuildParams(
    val uri: Uri,
    val queryParams: Map<String, String>
) {

    fun isValid(validator: PathValidator): Boolean {
        return validator.isValidPath(uri.path)
    }
}
