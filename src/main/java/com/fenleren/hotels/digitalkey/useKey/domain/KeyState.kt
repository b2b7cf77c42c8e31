/*
 * The three states a key can be in, as held by KeyInfo.
 */
package com.fenleren.hotels.digitalkey.useKey.domain

enum class KeyState { Pending, Active, Invalid }
