/*
 * Maps each of four tag classes to a byte value from 0x00 to 0x03.
 */
package com.oblevex.justinmobile.obscured

enum class TagClass(val classType: Byte) {
    Universal(0x00),
    Application(0x01),
    ContextSpecific(0x02),
    Private(0x03)
}
