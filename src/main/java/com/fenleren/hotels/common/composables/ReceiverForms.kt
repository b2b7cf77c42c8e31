/*
 * Each function only forwards to a helper of the same name, or to TierType.color, passing its
 * receiver or argument on unchanged; the composable ones stay composable so they are still called
 * from composition.
 */
package com.fenleren.hotels.common.composables

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.domain.exception.DomainException
import com.google.android.material.snackbar.Snackbar

// Receiver and argument forms of helpers in this package, for the callers that use them that way.

@Composable
fun String.painterByName(prefix: String = "", suffix: String = ""): Painter? = painterByName(this, prefix, suffix)

/**
 * When a caller omits them, 4000 and 200 are what the forwarded call receives.
 */
fun View.makeSnackbarVipFreeBreakfast(context: Context, duration: Int = 4000, paddingBottom: Int = 200): Snackbar =
    makeSnackbarVipFreeBreakfast(this, context, duration, paddingBottom)

/**
 * Callable on a null exception too; the null is passed on as the argument.
 */
@Composable
fun DomainException?.ProfileDomainErrorDialog(onDismiss: () -> Unit = {}, onAccept: () -> Unit) =
    ProfileDomainErrorDialog(this, onDismiss, onAccept)

/**
 * Argument form of the TierType.color extension.
 */
@Composable
fun color(tierType: TierType): Color = tierType.color()
