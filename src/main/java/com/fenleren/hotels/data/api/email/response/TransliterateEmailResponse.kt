/*
 * Response body carrying a list of TextEmailDTO values, the same shape as its request.
 */
package com.fenleren.hotels.data.api.email.response

import com.fenleren.hotels.data.api.email.TextEmailDTO

data class TransliterateEmailResponse(
    val texts: List<TextEmailDTO>
)
