/*
 * Stores navigation arguments under a string key for later lookup by that key.
 */
package com.fenleren.hotels.compose.navigation

interface NavigatorRepository {
    fun <T : ComposeArgs> setArgs(args: T)
    fun getArgs(key: String): ComposeArgs?
}
