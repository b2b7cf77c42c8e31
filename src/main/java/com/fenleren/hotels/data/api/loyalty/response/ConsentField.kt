/*
 * Names the ten consents that ConsentPreferences can toggle or set.
 */
package com.fenleren.hotels.data.api.loyalty.response

enum class ConsentField {
    PRIVACY,
    EMAIL,
    EMAIL_PPH,
    EMAIL_EHL,
    SMS,
    WE_CHAT,
    MAIL,
    OCICO,
    UPSELL,
    WHATSAPP
}
