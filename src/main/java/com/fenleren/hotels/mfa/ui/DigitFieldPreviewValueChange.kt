/*
 * Holds a shared callback that takes a string, ignores it and does nothing.
 */
package com.fenleren.hotels.mfa.ui

val digitFieldPreviewValueChange: (String) -> Unit = {}
