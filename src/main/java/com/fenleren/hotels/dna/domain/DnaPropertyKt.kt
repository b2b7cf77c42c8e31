/*
 * Joins DNA property codes with hyphens, so codes A and B give "A-B".
 */
package com.fenleren.hotels.dna.domain

fun List<DnaProperty>.formatAsSort() = joinToString("-") { it.code }
