/*
 * Request body that wraps a list of TextEmailDTO values.
 */
package com.fenleren.hotels.data.api.email.request

import com.fenleren.hotels.data.api.email.TextEmailDTO

data class TransliterateEmailRequest(
    val texts: List<TextEmailDTO>
)
