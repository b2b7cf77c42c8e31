/*
 * Unlock lifecycle. Attempts start only from IDLE, and resetState returns the flow there.
 */
package com.fenleren.hotels.digitalkey

enum class UnlockState { IDLE, UNLOCKING, UNLOCKED, ERROR }
