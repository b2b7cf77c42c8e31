package com.fenleren.hotels.dna.domain

/**
 * Model for Dna properties
 */
data class DnaProperty(
    val code: String,
    val description: String?
)
