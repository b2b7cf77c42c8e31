/*
 * Three button styles, held as plain enum constants with no extra data.
 */
package com.fenleren.hotels.designsystem.components.small

enum class ButtonType { DEFAULT, OUTLINED, TEXT }
