/*
 * Formats a string using only the first count parameters and ignores the last argument.
 */
package com.dortanex.sdk.keystore.kaba

import java.util.Arrays

object StringFormatter {
    @JvmStatic
    fun format(parameters: Array<*>, count: Int, format: String, unimportantParam: String): String {
        // copyOf cuts the array to count, or pads it with nulls when count is larger.
        return String.format(format, *Arrays.copyOf(parameters, count))
    }
}
