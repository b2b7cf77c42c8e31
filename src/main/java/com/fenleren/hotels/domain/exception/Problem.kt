package com.fenleren.hotels.domain.exception

/**
 * Any problem should have a [name].
 */
sealed interface Problem {
    /**
     * Also used as the DomainException message and the extra trace frame's file name.
     */
    val name: kotlin.String
}
