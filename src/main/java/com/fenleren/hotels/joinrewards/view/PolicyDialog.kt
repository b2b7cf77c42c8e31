/*
 * Defines a bundle key that, being private, is visible only inside this file.
 */
package com.fenleren.hotels.joinrewards.view

private const val EXTRA_POLICY = "extra_policy"
