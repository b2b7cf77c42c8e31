/*
 * Declares an empty sealed interface that serves as a shared marker type.
 */
package com.fenleren.hotels.gallery.ui.model

internal sealed interface Block
