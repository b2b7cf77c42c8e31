/*
 * Shows a remote image in Compose through a Coil request, with a crossfade, cropped to fill its
 * bounds, a gray placeholder while loading and an error drawable on failure.
 */
package com.fenleren.hotels.designsystem.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenleren.hotels.designsystem.R

@Composable
fun DSAsyncImage(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // A null url loads the error drawable itself as the data, so the error image appears even with
    // no address to request.
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(url ?: R.drawable.place_holder_error)
            .crossfade(true)
            .build(),
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = painterResource(R.drawable.placeholder_gray),
        error = painterResource(R.drawable.place_holder_error),
        contentScale = ContentScale.Crop
    )
}
