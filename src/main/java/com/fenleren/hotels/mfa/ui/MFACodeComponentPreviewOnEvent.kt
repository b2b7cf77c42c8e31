/*
 * Holds a shared MFACodeEvent handler that ignores every event passed to it.
 */
package com.fenleren.hotels.mfa.ui

val mfaCodeComponentPreviewOnEvent: (MFACodeEvent) -> Unit = {}
