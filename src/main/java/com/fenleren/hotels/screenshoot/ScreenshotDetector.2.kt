package com.fenleren.hotels.screenshoot

const val SCREEN_SHOT_LABEL = "screenshot"

/**
 * Distinct from REQUEST_CODE_READ_STORAGE so the two permission results can be told apart.
 */
const val REQUEST_CODE_READ_STORAGE = 4165

const val REQUEST_CODE_MEDIA_STORAGE = 4166
