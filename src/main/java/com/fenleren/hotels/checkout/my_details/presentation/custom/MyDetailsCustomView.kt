package com.fenleren.hotels.checkout.my_details.presentation.custom

/**
 * Upper limits on address and address number length.
 */
private const val MAX_ADDRESS_LENGTH = 60

private const val MAX_ADDRESS_NUMBER_LENGTH = 10
