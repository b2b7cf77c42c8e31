/*
 * Key strings for passing a registered full offer and its customer.
 */
package com.fenleren.hotels.offers.registrationoffersuccess.view

const val EXTRA_REGISTERED_FULL_OFFER = "Extra_registered_full_offer"

const val EXTRA_REGISTERED_OFFER_CUSTOMER = "Extra_registered_offer_customer"
