/*
 * Enumerates search parameter keys, each paired with the fixed string used as its external name.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.model

enum class SearchParams(val value: String) {
    HOTEL_CODE("hotelCode"), CHECK_IN_DATE("checkInDate"), CHECK_OUT_DATE("checkOutDate"), ADULTS("adults"), CHILDREN("children"), CHILDREN_AGE("childrenAge"), SEARCH_TYPE("searchType"), PROMOTION_CODE("promotionCode"), VOUCHER("voucher")
}
