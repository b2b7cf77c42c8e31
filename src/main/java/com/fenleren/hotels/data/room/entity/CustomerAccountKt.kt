/*
 * Holds a top-level string constant, reached from Java through the class CustomerAccountKt.
 */
@file:JvmName("CustomerAccountKt")

package com.fenleren.hotels.data.room.entity

const val CUSTOMER_ACCOUNT_TABLE_NAME = "Customers"
