/*
 * Shows a black 24dp eye icon for a password field, picking the see-password drawable when
 * passwordEyeVisible is true and the eye-off drawable otherwise.
 */
package com.fenleren.hotels.compose.common

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.compose.R

@Composable
internal fun PasswordEyeIcon(passwordEyeVisible: Boolean) {
    Icon(
        painter = painterResource(
            id = if (passwordEyeVisible) {
                // The eye-off drawable sits in the false branch, so the icon follows
                // passwordEyeVisible directly.
                R.drawable.rhg_ic_see_password
            } else {
                R.drawable.ic_eye_off_black
            }
        ),
        contentDescription = "",
        modifier = Modifier.size(24.dp),
        tint = Color.Black
    )
}
