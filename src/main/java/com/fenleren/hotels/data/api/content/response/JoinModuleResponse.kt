/*
 * Wraps a single non-null join module value in its own type.
 */
package com.fenleren.hotels.data.api.content.response

import com.fenleren.hotels.data.api.content.dto.JoinModuleDTO

data class JoinModuleResponse(
    val joinModule: JoinModuleDTO
)
