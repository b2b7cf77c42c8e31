package com.fenleren.hotels.dna.domain

/**
 * Property that indicates the DNA of an Offer
 */
data class ZimbaDnaProperty(val code: String, val description: String?) {

    /** Part of the code before the first ':' */
    val tag: String
        get() = code.substring(0, code.indexOf(":"))

    /** Part of the code after the first ':' */
    fun getTagValue(): String = code.substring(code.indexOf(":") + 1, code.length)
}
