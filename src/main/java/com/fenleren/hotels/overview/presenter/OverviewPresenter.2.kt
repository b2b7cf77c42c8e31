package com.fenleren.hotels.overview.presenter

/**
 * Compile-time constant, inlined at each use, so callers in other modules must be rebuilt to see a
 * change.
 */
const val NUM_MAX_SERVICES = 4
