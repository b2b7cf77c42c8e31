/*
 * Button sizes shared by the form presets: 48dp tall, at least 180dp wide.
 */
package com.fenleren.hotels.profile.questions.form

import androidx.compose.ui.unit.dp

internal val DEFAULT_FORM_BUTTON_HEIGHT = 48.dp

internal val DEFAULT_FORM_BUTTON_WIDTH = 180.dp
