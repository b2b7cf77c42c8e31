/*
 * Like its sibling object, this semantics block is empty and adds nothing when applied to a node.
 */
package com.fenleren.hotels.designsystem.components.calendar

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object DSCalendarDayClearSemantics2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {}
}
