/*
 * Extension helpers used across the app to build and launch intents, return activity results, read
 * version-dependent extras and package info, show label-driven dialogs, and turn drawable names
 * into map marker bitmaps. Dialog text is resolved through labelManager before it reaches
 * CustomDialogView, and every dialog helper first checks isFinishing. Marker helpers resolve a
 * name through findIconResourceId, which tries a prefixed drawable name before an unprefixed one.
 * They then scale the drawable to the shared mapMarkerHeight, keeping its aspect ratio.
 */
package com.fenleren.hotels.common.extensions

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.fenleren.hotels.R
import com.fenleren.hotels.RadissonApp
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.view.components.CustomDialogView
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.labels.LabelManager
import com.fenleren.hotels.labels.data.LabelsCacheDataSource
import com.fenleren.hotels.main.view.MainActivity
import java.io.Serializable
import java.util.Locale

/**
 * Evaluated once, when this file's top-level properties are initialised. Every marker bitmap uses
 * it as its height and derives its width from it.
 */
private val mapMarkerHeight = 60.toPixel()

const val RHG_BRAND_PREFIX = "rhg_brand_"
const val RHG_ICON_PREFIX = "rhg_ic_"
const val PREFIX_CIRCULAR_IMAGE = "circular_"
const val WHITE_SUFFIX = "_white"
/**
 * Resources.getIdentifier returns 0 when no resource matches, so 0 serves as the "not found"
 * marker in the lookups below.
 */
const val RESOURCE_NOT_FOUND = 0
const val MARKER_ICON_PREFIX = "marker_"
const val POI_ICON_PREFIX = "poi_"

/**
 * Builds an explicit intent for the reified class T and lets block add extras or flags. The intent
 * is returned without being launched.
 */
inline fun <reified T : Any> Context.newIntent(noinline block: (Intent) -> Unit = {}): Intent {
    val intent = Intent(this, T::class.java)
    block(intent)
    return intent
}

inline fun <reified T : Any> Context.startActivity(noinline block: (Intent) -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    block(intent)
    startActivity(intent)
}

/**
 * Implicit variant: the intent carries only the action, so the system picks the receiving
 * component.
 */
fun Context.startActivity(action: String, block: (Intent) -> Unit = {}) {
    val intent = Intent(action)
    block(intent)
    startActivity(intent)
}

/**
 * Sets the result and then goes through the back dispatcher instead of calling finish. Enabled
 * back callbacks therefore run first, and the activity closes only through the default back
 * handling.
 */
fun FragmentActivity.sendActivityResult(resultCode: Int = Activity.RESULT_OK, block: (Intent) -> Unit) {
    val intent = Intent()
    block(intent)
    setResult(resultCode, intent)
    onBackPressedDispatcher.onBackPressed()
}

/**
 * Same as sendActivityResult, but finishes directly and bypasses any back callbacks.
 */
fun Activity.sendActivityResultFinish(resultCode: Int = Activity.RESULT_OK, block: (Intent) -> Unit) {
    val intent = Intent()
    block(intent)
    setResult(resultCode, intent)
    finish()
}

/**
 * Takes the top edge of the decor view's visible display frame as the status bar height. The value
 * is whatever lies above the visible area of the window.
 */
fun Activity.statusBarHeight(): Int {
    val r = Rect()
    window.decorView.getWindowVisibleDisplayFrame(r)
     return r.top
}

/**
 * When nothing has focus, a fresh unattached View is passed; its windowToken is null.
 */
fun Activity.hideKeyboard() {
    hideKeyboard(currentFocus ?: View(this))
}

/**
 * Unwraps ContextWrapper layers through baseContext until an AppCompatActivity is found. An
 * application context, or an activity that is not an AppCompatActivity, ends in null.
 */
fun Context.getActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

/**
 * The getter would otherwise compile to getActivity(Context), which would clash with the extension
 * function above, so Java sees it as activityOf.
 */
@get:JvmName("activityOf")
val Context.activity: AppCompatActivity?
    get() = getActivity()

/**
 * Starts three levels at once: the parent stack declared for MainActivity, MainActivity itself,
 * then this intent on top. Back from the target therefore lands in MainActivity.
 */
fun Intent.startActivityWithHomeStack(context: Context) {
    TaskStackBuilder.create(context)
        .addParentStack(MainActivity::class.java)
        .addNextIntent(
            Intent(context, MainActivity::class.java).apply {
                // These flags clear the existing task, so the stack built here replaces whatever
                // was running.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        )
        .addNextIntent(this)
        .startActivities()
}

inline fun <reified T : Any> Context.startActivityWithHomeStack(noinline block: (Intent) -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    block(intent)
    intent.startActivityWithHomeStack(this)
}

/**
 * From API 33 the typed overload is used. Older versions fall back to a safe cast, which yields
 * null instead of throwing when the stored value is not a T.
 */
inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
}

inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializable(key) as? T
}

fun Context.hideKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Uses the app-wide instance when the application context is RadissonApp. Otherwise a new
 * LabelManager is built on each access.
 */
val Context.labelManager: LabelManager
    get() = (applicationContext as? RadissonApp)?.labelManager ?: LabelManager(this, LabelsCacheDataSource(), null)

/**
 * Named labelManagerOf for Java callers, to avoid a JVM signature clash with the property getter.
 */
@JvmName("labelManagerOf")
fun Context.getLabelManager(): LabelManager = labelManager

val Context.versionName: String
    get() = packageManager.getPackageInfoCompat(packageName, 0).versionName

@JvmName("versionNameOf")
fun Context.getVersionName(): String = versionName

/**
 * API 33 replaced the int-flag overload with PackageInfoFlags, so the flags are widened to Long
 * for it.
 */
fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION")
        getPackageInfo(packageName, flags)
    }

/**
 * Resolves each resource id to its label and delegates to the String overload. A null title or
 * accept label stays null, so that overload's fallbacks apply.
 */
fun Activity.showServiceAlertError(
    @StringRes title: Int? = null,
    @StringRes message: Int,
    screenTitle: String? = null,
    @StringRes acceptLabel: Int? = null,
    onAccept: () -> Unit = {},
) = showServiceAlertError(title?.let { labelManager.getLabel(title) },
    labelManager.getLabel(message),
    screenTitle,
    acceptLabel?.let { labelManager.getLabel(acceptLabel) },
    onAccept
)

fun Activity.showServiceAlertError(
    title: String? = null,
    message: String,
    screenTitle: String? = null,
    acceptText: String? = null,
    onAccept: () -> Unit = {},
) {
    // Skips the dialog on a finishing activity, so nothing is attached to a window that is going
    // away.
    if (!isFinishing) {
        CustomDialogView(
            context = this,
            dialogBody = DialogBody(
                title = title ?: labelManager.getLabel(R.string.errBoGenericModalTitle),
                body = message,
                acceptButton = acceptText,
                screenTitle = screenTitle
            ),
            onAccept = { onAccept() },
            isError = true,
        ).show()
    }
}

/**
 * The message is first tried as a label key. If the lookup gives null or a blank string, the raw
 * message is shown as is.
 */
fun Activity.showInfoAlert(
    @DrawableRes icon: Int? = null,
    @DimenRes iconSize: Int? = null,
    title: String? = null,
    message: String,
    screenTitle: String? = null,
    acceptButton: String? = null,
    cancelButton: String? = null,
    acceptButtonClicked: (CustomDialogView) -> Unit = {},
    cancelButtonClicked: (CustomDialogView) -> Unit = {},
) {
    // Same finishing guard as the error dialogs. Unlike them, this dialog has a cancel path and is
    // not flagged as an error.
    if (!isFinishing) {
        CustomDialogView(
            context = this,
            dialogBody = com.fenleren.hotels.common.composables.DialogBody(
                title = title,
                body = labelManager.getLabel(message)?.takeIf(String::isNotBlank) ?: message,
                acceptButton = acceptButton,
                cancelButton = cancelButton,
                icon = icon,
                iconSize = iconSize?.let { (resources.getDimension(it) / resources.displayMetrics.density).toInt() },
                screenTitle = screenTitle
            ),
            onAccept = { acceptButtonClicked(it) },
            onCanceled = { cancelButtonClicked(it) },
            isError = false,
        ).show()
    }
}

/**
 * Each label id on the error is resolved separately. A null error, or one without a message label,
 * shows the generic error message. The title then falls back to the generic modal title inside the
 * String overload.
 */
fun Activity.showServiceAlertError(error: DomainException?, onAccept: () -> Unit = {}) {
    val title = error?.titleLabel?.let { labelManager.getLabel(it) }
    val message = error?.messageLabel?.let { labelManager.getLabel(it) }
        ?: labelManager.getLabel(R.string.errBmGenericError)

    showServiceAlertError(
        title = title,
        message = message,
        acceptText = error?.acceptButtonLabel?.let { labelManager.getLabel(it) },
        onAccept = onAccept,
    )
}

/**
 * Built directly rather than through showServiceAlertError, so the accept callback receives the
 * dialog itself. The same generic title and message fallbacks apply.
 */
fun Activity.showUnrecoverableAlertError(error: DomainException?, onButtonClicked: (CustomDialogView) -> Unit) {
    if (!isFinishing) {
        CustomDialogView(
            context = this,
            dialogBody = DialogBody(
                title = error?.titleLabel?.let { labelManager.getLabel(it) }
                    ?: labelManager.getLabel(R.string.errBoGenericModalTitle),
                body = error?.messageLabel?.let { labelManager.getLabel(it) }
                    ?: labelManager.getLabel(R.string.errBmGenericError),
                acceptButton = error?.acceptButtonLabel?.let { labelManager.getLabel(it) },
            ),
            onAccept = onButtonClicked,
            isError = true,
        ).show()
    }
}

fun Context.areNotificationsEnabled(): Boolean =
    NotificationManagerCompat.from(this).areNotificationsEnabled()


fun Context.findColor(@ColorRes colorId: Int): Int =
    ContextCompat.getColor(this, colorId)

val Context.accessibilityEnabled: Boolean
    get() = (getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled

@JvmName("accessibilityEnabledOf")
fun Context.getAccessibilityEnabled(): Boolean = accessibilityEnabled

/**
 * Queries every calendar with no selection or sort order and returns the _ID of the first row the
 * provider yields. The !! throws if the provider returns a null cursor.
 */
fun ContentResolver.getCalendarId(): Int {
    val projection = arrayOf(
        CalendarContract.Calendars._ID,
        CalendarContract.Calendars.ACCOUNT_NAME
    )
    val calendarCursor =
        query(CalendarContract.Calendars.CONTENT_URI, projection, null, null, null)!!
    // Use the cursor to step through the returned records
    val idArray = IntArray(1) { 1 }

    if (calendarCursor.moveToFirst()) {
        val calNames = arrayOfNulls<String>(calendarCursor.count)
        val calIds = IntArray(calendarCursor.count)
        // Runs from 1 to count and stores at i - 1, advancing the cursor after each read. With 3
        // rows, slots 0, 1 and 2 are filled.
        for (i in 1..calendarCursor.count) {
            calIds[i - 1] = calendarCursor.getInt(0)
            calNames[i - 1] = calendarCursor.getString(1)
            calendarCursor.moveToNext()
        }
        calendarCursor.close()
        // Only the first row's id is returned.
        return calIds[0]
    }
    calendarCursor.close()
    return idArray[0]
}

/**
 * Installation is inferred from whether the lookup throws NameNotFoundException.
 */
fun PackageManager.isPackageInstalled(packageName: String): Boolean = try {
    getPackageInfoCompat(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/**
 * Truncates the pixel value, so 10.7px becomes 10.
 */
fun Context.getDimension(@DimenRes dimension: Int): Int =
    resources.getDimension(dimension).toInt()

fun Context.getCompatDrawable(@DrawableRes resourceId: Int): Drawable? =
    ContextCompat.getDrawable(this, resourceId)

fun Context.getCompatColor(@ColorRes resourceId: Int): Int =
    ContextCompat.getColor(this, resourceId)

/**
 * Hyphens and spaces become underscores, and only the name part is lowercased with Locale.ROOT so
 * the result does not depend on the device locale. For example, "Wi-Fi Zone" with the defaults
 * tries "rhg_ic_wi_fi_zone" first, then "wi_fi_zone". The suffix is kept on both attempts; the
 * prefix only on the first.
 */
fun Context.findIconResourceId(
    iconName: String,
    prefix: String = RHG_ICON_PREFIX,
    suffix: String = ""
): Int {
    val name = iconName.replace("-", "_").replace(" ", "_")

    val resourceId = resources.getIdentifier(
        "$prefix${name.lowercase(Locale.ROOT)}$suffix",
        "drawable",
        packageName
    )

    return if (resourceId == RESOURCE_NOT_FOUND) {
        resources.getIdentifier(
            "${name.lowercase(Locale.ROOT)}$suffix",
            "drawable", packageName,
        )
    } else {
        resourceId
    }
}

/**
 * With addPrefix false the prefix is empty, so both lookup attempts use the same name. The
 * drawable is resolved twice: once to measure its aspect ratio, then again to render the bitmap.
 */
fun Context.getMarkerBitMapDescriptor(iconName: String, addPrefix: Boolean = false): BitmapDescriptor? {
    val prefix = if (addPrefix) MARKER_ICON_PREFIX else ""
    return findIconResourceId(iconName, prefix).takeIf { it != RESOURCE_NOT_FOUND }?.let { id ->
        ResourcesCompat.getDrawable(
            resources,
            id,
            null,
        )
    }?.let { drawable ->
        // Falls back to a square ratio if the aspect ratio can't be computed
        val aspectRatio = runCatching { drawable.intrinsicWidth.toDouble() / drawable.intrinsicHeight }
            .getOrDefault(1.0)
        // Width follows the drawable's proportions. A 30x40 drawable gives a ratio of 0.75, so a
        // height of 120 would give a width of 90. toInt then truncates both dimensions.
        val width = mapMarkerHeight * aspectRatio
        ResourcesCompat.getDrawable(
            resources,
            findIconResourceId(iconName, prefix),
            null,
        )?.toBitmap(width.toInt(), mapMarkerHeight.toInt())?.let { bitmap ->
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }
}

/**
 * Resolves the name with the default icon prefix and falls back to backupIconName if nothing
 * matches. It scales like getMarkerBitMapDescriptor but returns a Compose ImageBitmap.
 */
fun Context.getMarkerImageBitMap(iconName: String, backupIconName: String): ImageBitmap? =
    getIconResourceId(iconName, backupIconName).takeIf { it != RESOURCE_NOT_FOUND }?.let { id ->
        ResourcesCompat.getDrawable(
            resources,
            id,
            null,
        )
    }?.let { drawable ->
        // Falls back to a square ratio if the aspect ratio can't be computed
        val aspectRatio = runCatching { drawable.intrinsicWidth.toDouble() / drawable.intrinsicHeight }
            .getOrDefault(1.0)
        val width = mapMarkerHeight * aspectRatio
        ResourcesCompat.getDrawable(
            resources,
            getIconResourceId(iconName, backupIconName),
            null,
        )?.toBitmap(width.toInt(), mapMarkerHeight.toInt())
    }?.asImageBitmap()

/**
 * Each name gets both the prefixed and the unprefixed attempt, so up to four lookups run. The
 * result is 0 when all of them miss.
 */
private fun Context.getIconResourceId(iconName: String, backupIconName: String) =
    findIconResourceId(iconName).takeIf { it != RESOURCE_NOT_FOUND }
        ?: findIconResourceId(backupIconName)

/**
 * Returns null without calling block when attrs is null. Otherwise it returns Unit, so callers can
 * tell whether block ran.
 */
inline fun Context.getStyledAttributes(
    attrs: AttributeSet?, @StyleableRes style: IntArray,
    block: TypedArray.() -> Unit
): Unit? =
    attrs?.let {
        val array = obtainStyledAttributes(attrs, style)
        try {
            block(array)
        } finally {
            // Runs in finally, so the TypedArray is recycled even when block throws.
            array.recycle()
        }
    }

/**
 * Same check as the PackageManager variant, using this context's packageManager.
 */
fun Context.isPackageInstalled(packageName: String): Boolean = try {
    packageManager.getPackageInfoCompat(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
