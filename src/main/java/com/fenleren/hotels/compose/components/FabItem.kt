/*
 * Holds a floating action button item's icon, label and click callback.
 */
package com.fenleren.hotels.compose.components

import androidx.compose.ui.graphics.painter.Painter

class FabItem(val icon: Painter, val label: String, val onFabItemClicked: () -> Unit)
