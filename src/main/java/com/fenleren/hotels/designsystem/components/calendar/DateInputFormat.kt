/*
 * Holds a date input pattern, its delimiter, and the pattern without delimiters.
 */
package com.fenleren.hotels.designsystem.components.calendar

data class DateInputFormat(
    val patternWithDelimiters: String,
    val delimiter: Char
) {
    val patternWithoutDelimiters: String = patternWithDelimiters.replace(delimiter.toString(), "")
}
