/*
 * Holds an error's problem type, title and detail text.
 */
package com.fenleren.hotels.data.entity

import com.fenleren.hotels.domain.exception.ApiProblem

data class ErrorInfoEntity(
    val type: ApiProblem,
    val title: String,
    val detail: String
)
