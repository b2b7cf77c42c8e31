/*
 * Layout patterns for a row. H and V give the order of the horizontal and vertical slots.
 */
package com.fenleren.hotels.gallery.ui.model

enum class ImageBlockDistribution {
    HVH,
    VHH,
    VVH,
    HHH,
    VV_V,
    V_VV,
    HV,
    VH,
    VV,
    HH,
    H,
    H360,
}
