/*
 * Watches external images in MediaStore through a ContentObserver and reports a changed uri when
 * its name or path mentions a screenshot. Registering creates one observer on the main looper.
 * Each change saves its uri in uriScreenShot, then either hands control to a Compose callback or
 * checks permission and queries directly. queryScreenshots reads that saved uri, picks its columns
 * by API level and calls back at most once per query.
 */
package com.fenleren.hotels.screenshoot

import android.Manifest
import android.content.ContentResolver
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Helps detect screenshots taken in an activity and reports the uri of the corresponding screenshot image.
 *
 * Once a callback is registered, it listens to changes of the external images until it is unregistered.
 */
class ScreenshotDetector(
    private val activity: AppCompatActivity
) {
    // region Attributes
    var uriScreenShot: Uri? = null
    /**
     * Non-null exactly while an observer is registered. Both register methods check it, so
     * repeated calls keep the first callback until unregister clears the field.
     */
    private var contentObserver: ContentObserver? = null
    // endregion

    // region Public methods
    /**
     * Registers a callback listener to be invoked on screenshot creation
     */
    fun registerScreenCaptureCallback(callback: (uri: Uri) -> Unit) {
        if (contentObserver == null) {
            contentObserver = registerObserver(activity.contentResolver, callback)
        }
    }

    /**
     * Registers a callback listener invoked on screenshot creation within compose functions.
     */
    fun registerScreenCaptureCallbackCompose(
        callbackFromCompose: () -> Unit
    ) {
        if (contentObserver == null) {
            contentObserver = registerObserver(
                activity.contentResolver,
                isFromCompose = true,
                callbackFromCompose = callbackFromCompose
            )
        }
    }

    fun unregisterScreenCaptureCallback() {
        // Does nothing when no observer is registered. Clearing the field lets the next register
        // call attach a fresh observer.
        contentObserver?.let {
            activity.contentResolver.unregisterContentObserver(it)
            contentObserver = null
        }
    }
    // endregion

    // region Private methods
    /**
     * Queries the screenshot only when the image read permission is granted, otherwise requests it.
     */
    private fun checkQueryScreenshots(callback: (uri: Uri) -> Unit) {
        // When permission is missing, only the request is launched and this change is dropped. A
        // later change after the grant is needed before anything is queried.
        if (checkAndRequestPermissions()) {
            queryScreenshots(callback)
        }
    }

    /**
     * Checks the display name and relative path on API >= 29, and the data column on older versions.
     */
    fun queryScreenshots(callback: (uri: Uri) -> Unit) {
        // Uses the uri saved by the last onChange, so nothing happens before the first change. API
        // 29 (Q) and later read DISPLAY_NAME and RELATIVE_PATH, and older versions read the DATA
        // file path.
        uriScreenShot?.let { uri ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                queryRelativeDataColumn(uri, callback)
            } else {
                queryDataColumn(uri, callback)
            }
        }
    }

    private fun queryDataColumn(uri: Uri, callback: (uri: Uri) -> Unit) {
        activity.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            val dataColumnIndex = it.getColumnIndex(MediaStore.Images.Media.DATA)
            // Matching ignores case, so a path like /Pictures/Screenshots/Screenshot_1.png fires.
            // The break keeps the callback to one call per query even if several rows match.
            while (it.moveToNext()) {
                val name = it.getString(dataColumnIndex)

                if (name?.contains("screenshot", ignoreCase = true) == true) {
                    callback.invoke(uri)
                    break
                }
            }
        }
    }

    private fun queryRelativeDataColumn(uri: Uri, callback: (uri: Uri) -> Unit) {
        activity.contentResolver.query(
            uri,
            arrayOf(MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH),
            null,
            null,
            null
        )?.use {
            val relativePathColumnIndex = it.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
            val displayNameColumnIndex =
                it.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
            while (it.moveToNext()) {
                val displayName = it.getString(
                    displayNameColumnIndex
                )
                val relativePath = it.getString(
                    relativePathColumnIndex
                )
                // Either column may match. A display name of screenshot_7.png passes, and so does
                // a relative path of Pictures/Screenshots/. Null values count as no match.
                if (displayName?.contains("screenshot", ignoreCase = true) == true || relativePath?.contains("screenshot", ignoreCase = true) == true) {
                    callback.invoke(uri)
                    break
                }
            }
        }
    }

    private fun checkAndRequestPermissions(): Boolean {
        // Returns false after launching the request, so the caller skips this query. The outcome
        // reaches the activity's permission result with the request code passed here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    REQUEST_CODE_READ_STORAGE
                )
                return false
            }
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                REQUEST_CODE_MEDIA_STORAGE
            )
            return false
        }

        return true
    }

    private fun registerObserver(
        resolver: ContentResolver,
        callback: (uri: Uri) -> Unit = {},
        isFromCompose: Boolean = false,
        callbackFromCompose: () -> Unit = {}
    ): ContentObserver {
        // The main-looper handler makes onChange, and so every callback, run on the main thread.
        val handler = Handler(Looper.getMainLooper())

        val screenShotObserver = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                super.onChange(selfChange, uri)
                // Changes reported without a uri are ignored, and the earlier uriScreenShot stays
                // in place.
                uri?.let {
                    this@ScreenshotDetector.uriScreenShot = uri
                    // The Compose path skips checkQueryScreenshots and leaves the permission check
                    // and the query to its callback.
                    if (isFromCompose) {
                        callbackFromCompose()
                    } else {
                        checkQueryScreenshots(callback)
                    }
                }
            }
        }

        // Passing true also reports changes to descendant uris, so an individual image under the
        // collection reaches onChange with its own uri.
        resolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            screenShotObserver
        )

        return screenShotObserver
    }
    // endregion
}

const val SCREEN_SHOT_LABEL = "screenshot"

/**
 * Separate codes let the activity tell the legacy storage request apart from the API 33
 * media-image request.
 */
const val REQUEST_CODE_READ_STORAGE = 4165

const val REQUEST_CODE_MEDIA_STORAGE = 4166
