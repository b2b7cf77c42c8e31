/*
 * Declares an annotation class with no parameters or members of its own.
 */
package com.fenleren.hotels.compose.preview

annotation class DevicePreviews
