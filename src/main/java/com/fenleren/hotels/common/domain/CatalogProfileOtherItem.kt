/*
 * Pairs a catalog profile item with optional free text, which is null by default.
 */
package com.fenleren.hotels.common.domain

data class CatalogProfileOtherItem(val catalogProfile: CatalogProfileItem, val other: String? = null) {
    companion object {
        const val OTHER_ITEM = "MT_02_4_4"
    }
}
