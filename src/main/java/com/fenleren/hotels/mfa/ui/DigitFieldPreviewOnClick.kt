/*
 * Holds a shared no-argument callback whose body does nothing when invoked.
 */
package com.fenleren.hotels.mfa.ui

val digitFieldPreviewOnClick: () -> Unit = {}
