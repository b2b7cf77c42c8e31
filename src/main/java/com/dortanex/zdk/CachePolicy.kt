/*
 * Four choices between cached and network data; only the deprecated fetchKeys overload takes one.
 */
package com.dortanex.zdk

enum class CachePolicy {
    CACHED_ONLY,
    CACHED_ELSE_NETWORKED,
    NETWORK_ELSE_CACHED,
    NETWORK_ONLY
}
