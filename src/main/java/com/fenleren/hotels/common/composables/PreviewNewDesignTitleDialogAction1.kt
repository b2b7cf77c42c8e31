/*
 * Private no-op callback object; invoking it does nothing and returns Unit.
 */
package com.fenleren.hotels.common.composables

private object PreviewNewDesignTitleDialogAction1 : () -> Unit {
    override fun invoke() = Unit
}
