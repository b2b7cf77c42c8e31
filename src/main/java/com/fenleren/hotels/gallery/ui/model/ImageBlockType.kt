/*
 * Lists nine image block type constants, with no fields or behaviour of their own.
 */
package com.fenleren.hotels.gallery.ui.model

enum class ImageBlockType{
    H2V1,
    H1V2,
    H3,
    V3,
    H1V1,
    V2,
    H2,
    H1,
    H360
}
