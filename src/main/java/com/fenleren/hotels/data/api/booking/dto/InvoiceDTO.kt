/*
 * Holds invoice data where every field, including the id list, may be null.
 */
package com.fenleren.hotels.data.api.booking.dto

data class InvoiceDTO(
	val ids: List<String>?,
	val holder: String?,
	val direct: Boolean?,
	val email: String?
)
