/*
 * Four voucher phases, declared in order IDLE, PROCESSING, APPLIED, DELETED.
 */
package com.fenleren.hotels.checkout

enum class VoucherPhase { IDLE, PROCESSING, APPLIED, DELETED }
