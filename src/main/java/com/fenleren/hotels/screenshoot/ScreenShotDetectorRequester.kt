/*
 * Connects screenshot detection to Compose. One ScreenshotDetector is remembered per activity. Its
 * observer is registered in a LaunchOnResume block and removed in a LaunchOnPause block. When the
 * observer reports a change, the composable queries the stored uri if the image-read permission is
 * granted, or launches the permission request if it is not. The permission result handler queries
 * again if any permission was granted, and matching uris reach onScreenShotRetrieved.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.fenleren.hotels.screenshoot

import android.Manifest
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.fenleren.hotels.compose.LaunchOnPause
import com.fenleren.hotels.compose.LaunchOnResume
import com.fenleren.hotels.main.view.getActivity

@Composable
fun ScreenShotDetectorRequester(
    onScreenShotRetrieved: (Uri) -> Unit
) {
    val activity = getActivity()
    // Keyed on activity, so the detector and the uri it stores survive recomposition. With no
    // activity it stays null, and every later call on it does nothing through ?.
    val screenCaptureCallback = remember(activity) {
        if (activity != null)
            ScreenshotDetector(activity)
        else
            null
    }

    // Runs after the permission dialog. The uri from the change that caused the request is still
    // held in the detector, so a grant lets it be queried without waiting for another change.
    val permissionState = rememberScreenShotPermissionState { result ->
        if (result.any { it.value }) {
            screenCaptureCallback?.queryScreenshots { uri ->
                onScreenShotRetrieved(uri)
            }
        }
    }

    fun getScreenShotOrRequestPermission(
        permissionState: MultiplePermissionsState,
        screenCaptureCallback: ScreenshotDetector?,
        onScreenShotRetrieved: (Uri) -> Unit
    ) {
        // Requires every requested permission, while the result handler above accepts any single
        // grant.
        if (permissionState.allPermissionsGranted) {
            screenCaptureCallback?.queryScreenshots { uri ->
                onScreenShotRetrieved(uri)
            }
        } else {
            permissionState.launchMultiplePermissionRequest()
        }
    }

    if (getActivity() != null) {
        LaunchOnResume {
            screenCaptureCallback?.registerScreenCaptureCallbackCompose {
                getScreenShotOrRequestPermission(
                    permissionState,
                    screenCaptureCallback,
                    onScreenShotRetrieved
                )
            }
        }
        LaunchOnPause {
            screenCaptureCallback?.unregisterScreenCaptureCallback()
        }
    }
}

@Composable
fun rememberScreenShotPermissionState(
    onPermissionsResult: (Map<String, Boolean>) -> Unit = {}
): MultiplePermissionsState {
    // Below API 33 (TIRAMISU) the legacy READ_EXTERNAL_STORAGE permission is requested. From 33
    // on, READ_MEDIA_IMAGES is requested instead.
    return rememberMultiplePermissionsState(
        permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) else listOf(Manifest.permission.READ_MEDIA_IMAGES),
        onPermissionsResult
    )
}
