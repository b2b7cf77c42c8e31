/*
 * Keeps arguments in an in-memory map keyed by ComposeArgs.key, so setting args with an existing
 * key replaces the earlier value.
 */
package com.fenleren.hotels.compose.navigation

class NavigatorRepositoryImpl : NavigatorRepository {
    private var argsMap = mutableMapOf<String, ComposeArgs>()

    override fun <T : ComposeArgs> setArgs(args: T) {
        argsMap[args.key] = args
    }

    /**
     * Returns null when nothing was stored under the key.
     */
    override fun getArgs(key: String): ComposeArgs? {
        return argsMap[key]
    }
}
