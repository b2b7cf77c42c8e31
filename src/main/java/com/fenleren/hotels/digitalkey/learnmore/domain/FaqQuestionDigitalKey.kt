package com.fenleren.hotels.digitalkey.learnmore.domain

data class FaqQuestionDigitalKey(
    val question: String,
    val answer: String
)
