/*
 * One entry tagged by memberType; every field, including the image and background color, is
 * required.
 */
package com.fenleren.hotels.data.api.content.dto

data class NoReservationsMemberInfoDTO(
    val memberType: String,
    val title: String,
    val description: String,
    val link: String,
    val imageAPP: ExternalMediaDTO,
    val backgroundColor: String
)
