/*
 * Enum with two constants, DB and CACHE, naming two scopes.
 */
package com.fenleren.hotels

enum class SCOPE {
    DB,
    CACHE
}
