/*
 * Extension helpers for fragments and activities: view visibility, binding presenters to
 * lifecycles, label lookup, lifecycle-bound coroutines, alert dialogs, back-press handling and
 * reading launch intent extras. The dialog and label helpers forward to the host activity or
 * context, so they return null and show nothing while the fragment is detached.
 */
package com.fenleren.hotels.common.extensions

import android.view.View
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.fenleren.hotels.R
import com.fenleren.hotels.common.presenter.PresenterViewBinder
import com.fenleren.hotels.common.presenter.ViewPresenter
import com.fenleren.hotels.common.view.components.CustomDialogView
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.labels.LabelManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The getter reports GONE when there is no view, and the setter does nothing in that case.
 */
var Fragment.visibility: Int
    get() = view?.visibility ?: View.GONE
    set(value) {
        view?.apply {
            this.visibility = value
        }
    }

/**
 * Unchecked cast: the fragment must implement V. It uses the view lifecycle, so call it only once
 * the view exists, or viewLifecycleOwner throws.
 */
fun <V> Fragment.bindWithPresenter(presenter: ViewPresenter<V>) =
    viewLifecycleOwner.lifecycle.addObserver(PresenterViewBinder(this as V, presenter))

fun <V> AppCompatActivity.bindWithPresenter(presenter: ViewPresenter<V>) =
    lifecycle.addObserver(PresenterViewBinder(this as V, presenter))

val Fragment.labelManager: LabelManager?
    get() = context?.labelManager

/**
 * The JVM name keeps this function from clashing with the property getter, which compiles to the
 * same signature.
 */
@JvmName("labelManagerOf")
fun Fragment.getLabelManager(): LabelManager? = labelManager

/**
 * Same as above, for the property setter.
 */
@JvmName("visibilityOf")
fun Fragment.setVisibility(visibility: Int) {
    this.visibility = visibility
}

fun Fragment.launchWhenViewCreated(block: suspend CoroutineScope.() -> Unit) {
    // Calls made before the view exists launch nothing, because viewLifecycleOwner would throw.
    if (view != null) {
        // The job is cancelled with the view, and the block restarts each time the fragment
        // reaches CREATED again.
        viewLifecycleOwner.lifecycleScope.launch {
            // Repeats on the fragment's own lifecycle, launched in the view lifecycle scope
            this@launchWhenViewCreated.repeatOnLifecycle(Lifecycle.State.CREATED, block)
        }
    }
}

fun Fragment.showServiceAlertError(
    error: DomainException?,
    onAccept: () -> Unit = {}
) = activity?.showServiceAlertError(error, onAccept)

fun Fragment.showServiceAlertError(
    @StringRes title: Int? = null,
    @StringRes message: Int
) = activity?.showServiceAlertError(title = title, message = message)

fun Fragment.showServiceAlertError(
    title: String? = null,
    message: String
) = activity?.showServiceAlertError(title = title, message = message)

fun Fragment.showUnrecoverableAlertError(
    error: DomainException?,
    onButtonClicked: (CustomDialogView) -> Unit
) = activity?.showUnrecoverableAlertError(error, onButtonClicked)

/**
 * Forwards to the activity version, with null in the two positions this overload does not expose.
 */
fun Fragment.showInfoAlert(
    @DrawableRes icon: Int? = null,
    title: String? = null,
    message: String,
    acceptButton: String? = null,
    cancelButton: String? = null,
    acceptButtonClicked: (CustomDialogView) -> Unit = {},
    cancelButtonClicked: (CustomDialogView) -> Unit = {}
) = activity?.showInfoAlert(
    icon,
    null,
    title,
    message,
    null,
    acceptButton,
    cancelButton,
    acceptButtonClicked,
    cancelButtonClicked
)

/**
 * A missing label leaves the title or buttons null, and the message falls back to an empty string.
 */
fun Fragment.showBackConfirmationDialog() = showInfoAlert(
    title = labelManager?.getLabel(R.string.appChCancelChangesAlertTitle),
    message = labelManager?.getLabel(R.string.appChCancelChangesAlertSubtitle).orEmpty(),
    acceptButton = labelManager?.getLabel(R.string.appGeneralAccept),
    cancelButton = labelManager?.getLabel(R.string.appGeneralCancel),
    acceptButtonClicked = {
        findNavController().navigateUp()
    },
    cancelButtonClicked = {
        it.dismiss()
    }
)

fun Fragment.setupCancelChangesConfirmationDialog(showDialog: () -> Boolean) {
    // The fragment owns the callback, so it is removed when the fragment is destroyed.
    // requireActivity throws if the fragment is detached.
    requireActivity().onBackPressedDispatcher.addCallback(this) {
        if (showDialog()) showBackConfirmationDialog() else findNavController().navigateUp()
    }
}

fun Fragment.onBackPressed(func: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(this) {
        func()
    }
}

fun Fragment.hasIntentParam(name: String): Boolean {
    // A key mapped to a null value counts as absent.
    return activity?.intent?.extras?.get(name) != null
}

inline fun <reified T> Fragment.getIntentParam(name: String): T? {
    // Reified T lets the cast check the runtime type, so a mismatch returns null instead of
    // throwing.
    return activity?.intent?.extras?.get(name) as? T
}

fun Fragment.launchWhenResumed(callback: () -> Unit) {
    // This uses the fragment's lifecycle, not the view's, so the callback runs again on every
    // resume.
    lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            callback()
        }
    }
}
