/*
 * Turns a voucher list into analytics event data.
 */
package com.fenleren.hotels.common.analytics.uncategorized

import com.fenleren.hotels.common.analytics.EventData
import com.fenleren.hotels.voucher.domain.Voucher

class UserVouchersData(vouchers: List<Voucher>) : EventData {
    /**
     * Codes of vouchers neither used nor expired, joined by pipes; an empty string when none
     * qualify.
     */
    val user_ecerts_available = vouchers
        .filter { !it.isUsedOrExpired }
        .joinToString("|") { it.code }
}
