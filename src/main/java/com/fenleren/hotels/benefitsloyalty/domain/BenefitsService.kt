package com.fenleren.hotels.benefitsloyalty.domain

/** The FAQ link with the partial url */
const val FAQ_PARTIAL_URL = "/faq"
