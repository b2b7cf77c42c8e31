/*
 * Shows animations in two ways. GifImage decodes a GIF resource with Coil, using the platform
 * ImageDecoder on Android P and later and Coil's own GIF decoder before that. GifLoader plays a
 * Lottie animation loaded from an asset path.
 */
package com.fenleren.hotels.compose.components

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.request.repeatCount
import coil.size.Size
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun GifImage(
    id: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    // -1 repeats the GIF forever
    repeatGifCount: Int = -1,
) {
    val imageLoader = ImageLoader.Builder(LocalContext.current)
        .components {
            // ImageDecoderDecoder relies on the ImageDecoder API added in API 28, so older devices
            // fall back to GifDecoder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()

    Image(
        painter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current).data(id)
                .repeatCount(repeatGifCount)
                .size(Size.ORIGINAL)
                .build(), imageLoader,
        ),
        contentDescription = contentDescription,
        modifier = modifier,
    )
}

@Composable
fun GifLoader(animationPath: String, iterations: Int = Int.MAX_VALUE, modifier: Modifier = Modifier) {
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(animationPath))
    // Progress runs from 0 to 1 on each iteration, and the Int.MAX_VALUE default keeps it looping.
    // The composition is null until the asset loads, and nothing is drawn in that time.
    val progress by animateLottieCompositionAsState(composition, iterations = iterations)
    LottieAnimation(composition = composition, progress = { progress }, modifier = modifier)
}
