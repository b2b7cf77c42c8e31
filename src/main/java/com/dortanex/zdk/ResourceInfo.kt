package com.dortanex.zdk

/**
 * Image URIs of a door; each may be missing.
 */
interface ResourceInfo {
    val imageUri: String?

    val iconUri: String?

    val thumbnailUri: String?
}
