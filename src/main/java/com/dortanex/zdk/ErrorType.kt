/*
 * Nullable error code, name and message; the deprecated name() function returns the same value as
 * the name property.
 */
package com.dortanex.zdk

interface ErrorType {
    val code: String?

    val name: String?

    @Deprecated(
        message = "Since version 1.13.7",
        replaceWith = ReplaceWith(expression = "getName")
    )
    fun name(): String?

    val message: String?
}
