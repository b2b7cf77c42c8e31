/*
 * Declares the Intent extra key for passing a multi-offer CMS id.
 */
package com.fenleren.hotels.offers.newOffers.multihotel.view

const val EXTRA_MULTI_OFFER_CMS_ID = "extra_multi_offer_cms_id"
