/*
 * Declares the intent extra key for passing the video.
 */
package com.fenleren.hotels.player

const val EXTRA_EXTERNAL_VIDEO: String = "extra_url_video"
