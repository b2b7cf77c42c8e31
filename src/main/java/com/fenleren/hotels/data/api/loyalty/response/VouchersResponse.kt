/*
 * Wraps voucher DTOs, and toVoucherListDomain maps each one to a domain Voucher, keeping list
 * order.
 */
package com.fenleren.hotels.data.api.loyalty.response

import com.fenleren.hotels.data.api.loyalty.dto.VoucherDTO
import com.fenleren.hotels.voucher.domain.Voucher

data class VouchersResponse(
    val vouchers: List<VoucherDTO>
) {
    fun toVoucherListDomain(): List<Voucher> = vouchers.map(VoucherDTO::toDomain)
}
