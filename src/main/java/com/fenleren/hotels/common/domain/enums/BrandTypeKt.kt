/*
 * Looks up a brand's drawable id from its enum name and the "circular_" prefix.
 */
package com.fenleren.hotels.common.domain.enums

import android.content.Context
import androidx.annotation.DrawableRes
import com.fenleren.hotels.common.extensions.findIconResourceId

@DrawableRes
fun BrandType.getIcon(context: Context): Int = context.findIconResourceId(name, "circular_")
