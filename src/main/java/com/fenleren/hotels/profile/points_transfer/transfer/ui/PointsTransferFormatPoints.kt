/*
 * Private extension lambda that turns an Int into points text by calling formatPointsToLocale on
 * it.
 */
package com.fenleren.hotels.profile.points_transfer.transfer.ui

import com.fenleren.hotels.common.formatPointsToLocale

private val PointsTransferFormatPoints: (Int).() -> String = {
    this.formatPointsToLocale()
}
