/*
 * Shows a numeric text field value in space-separated blocks of four characters, like a card
 * number, while leaving the stored text unchanged. filter either passes the text through as it is,
 * or inserts spaces with transformText and adds an offset mapping that moves the cursor across
 * those spaces.
 */
package com.fenleren.hotels.compose.textfiled

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class RadissonNumberTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText =
        if (text.text.toDoubleOrNull() == null || text.text.length > 16) {
            TransformedText(
                text,
                object : OffsetMapping {
                    override fun originalToTransformed(offset: Int): Int = offset

                    override fun transformedToOriginal(offset: Int): Int = offset
                }
            )
        } else {
            TransformedText(
                transformText(text),
                object : OffsetMapping {
                    // Each full group of four before the offset adds one space; for example,
                    // original offset 6 maps to 7, because one space comes before it.
                    override fun originalToTransformed(offset: Int): Int = when {
                        offset <= 4 -> offset
                        offset <= 8 -> offset + 1
                        offset <= 12 -> offset + 2
                        offset <= 16 -> offset + 3
                        else -> 16
                    }

                    // Reverses the mapping above; for example, transformed offset 7 maps back to
                    // 6, and offset 5, just after the first space, maps to 4.
                    override fun transformedToOriginal(offset: Int): Int = when {
                        offset <= 4 -> offset
                        offset <= 9 -> offset - 1
                        offset <= 14 -> offset - 2
                        offset <= 19 -> offset - 3
                        else -> 16
                    }
                }
            )
        }

    private fun transformText(text: AnnotatedString): AnnotatedString {
        val create = AnnotatedString.Builder()
        var index = 0
        for (char in text.text) {
            // Adds a space before indexes 4, 8 and 12, so 16 digits become 19 characters.
            if (index == 4 || index == 8 || index == 12) {
                create.append(" ")
            }
            create.append(char)
            index++
        }
        return create.toAnnotatedString()
    }
}
