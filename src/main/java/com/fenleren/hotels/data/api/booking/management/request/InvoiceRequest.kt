/*
 * Body for the invoice send call, listing the invoice ids to send.
 */
package com.fenleren.hotels.data.api.booking.management.request

data class InvoiceRequest(val invoicesIds: List<String>)
