package com.fenleren.hotels.labels

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.labels.domain.LabelsDataSource
import com.fenleren.hotels.labels.presentation.withoutOverlaps
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Responsible for managing labels.
 */
class LabelManager(
    private val context: Context,
    private val cache: LabelsDataSource,
    private val db: LabelsDataSource?,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Gets the label string.
     *
     * @param resourceId The resource id reference of the label (ex. R.string.carousel_1_title).
     * @param values An optional set of arguments to be substituted in the place of the {0} {1} {2} placeholders.
     * @return The label as a string.
     */
    fun getLabel(
        @StringRes resourceId: Int,
        vararg values: Any?
    ): String {
        // getResourceEntryName drops the package and type, giving the same key form the key-based
        // lookup expects. An unknown id throws Resources.NotFoundException.
        val resourceKey = context.resources.getResourceEntryName(resourceId)
        return getLabel(resourceKey, *values)
    }

    /**
     * Gets the label string.
     *
     * @param key The key of the label (ex. carousel_1_title).
     * @param values An optional set of arguments to be substituted in the place of the {0} {1} {2} placeholders.
     * @return The label as a string.
     */
    fun getLabel(
        key: String,
        vararg values: Any?
    ): String {
        // Synchronously get label.
        return runBlocking {
            // Update the coroutine context.
            withContext(dispatcher) {
                // This runs inside runBlocking, so the calling thread waits for the lookup, even
                // on the main thread. "@string/" references are reduced to plain keys.
                val labelKey = key.removePrefix("@string/")
                // With the flag on, the bare key is returned and no arguments are substituted.
                if (FeatureFlags.SHOW_LABEL_KEYS) return@withContext labelKey

                var label: String?
                val cachedLabel = cache.getLabel(labelKey)
                // Lookup order is cache, then db, then the bundled string resource. An empty value
                // at any level counts as missing and falls through, and a missing resource yields
                // "".
                if (cachedLabel.isNullOrEmpty()) {
                    val labels = db?.getKey(labelKey)
                    label = labels?.value
                    if (label.isNullOrEmpty()) {
                        label = try {
                            context.findStringResource(labelKey)
                        } catch (e: Exception) {
                            ""
                        }
                    }
                } else {
                    label = cachedLabel
                }

                // Substitution applies to whichever source supplied the label. A null label
                // becomes "".
                label?.replaceArg(*values) ?: ""
            }
        }
    }

    /**
     * Gets the label string.
     *
     * @param resourceId The resource id reference of the label (ex. R.plurals.my_plurals).
     * @param values An optional set of arguments to be substituted in the place of the {0} {1} {2} placeholders.
     * @return The label as a string.
     */
    fun getPlurals(
        @PluralsRes resourceId: Int,
        value: Int,
        vararg values: Any?
    ): String {
        val resourceKey = context.resources.getResourceEntryName(resourceId)
        return getPlurals(resourceKey, value, *values)
    }

    /**
     * Gets the label string.
     *
     * @param key The key of the plurals (ex. SearchReward_72).
     * @param values An optional set of arguments to be substituted in the place of the {0} {1} {2} placeholders.
     * @return The label as a string.
     */
    fun getPlurals(
        key: String,
        value: Int,
        vararg values: Any?
    ): String {
        if (FeatureFlags.SHOW_LABEL_KEYS) return key

        // Everything before the first digit is the prefix. A key with no digit returns "".
        val firstDigit = key
            .indexOfFirst { it.isDigit() }
            .takeIf { it >= 0 }
            ?: return ""

        val prefix = key.substring(0, firstDigit)
        // With key "SearchReward_72": 1 gives "SearchReward_1" and 2 gives "SearchReward_2". 3 or
        // 4 give "SearchReward_34". 0, 5, 11 or 25 give "SearchReward_51", and 22 or 103 give
        // "SearchReward_52".
        val suffix = when (value) {
            1 -> "1"
            2 -> "2"
            3, 4 -> "34"
            else -> if (value != 0 && value % 100 !in 12..14 && (value < 5 || value.toString().last() in "234")) "52" else "51"
        }
        // The count fills {0}, so the caller's values start at {1}.
        return getLabel(prefix + suffix, value.toString(), *values)
    }

    /**
     * Gets the label string.
     *
     * @param resourceId The resource id reference of the label (ex. R.string.carousel_1_title).
     * @param values An optional set of arguments to be substituted in the place of the {0} {1} {2}
     *               placeholders.
     * @return The label as a string.
     */
    fun getLabelWithBoldArgs(
        @StringRes resourceId: Int,
        vararg values: Any?
    ): SpannedString {
        // Get label.
        val resourceKey = context.resources.getResourceEntryName(resourceId)
        val displayText = getLabel(resourceKey, *values)
        val builder = SpannableStringBuilder()

        // Extract arguments that are in the label text.
        val subTexts = values
            .mapNotNull { it?.toString() }
            .distinct()
            .filter { subText -> displayText.contains(subText) }
            // Sort by location of argument.
            .sortedBy { subText -> displayText.indexOf(subText) }
            // Drop an argument whose first match lies inside the one kept before it.
            .let { withoutOverlaps(displayText, it, ignoreCase = false) }

        subTexts.forEachIndexed { index, subText ->
            // Append text between the previous subText and the current subText.
            appendTextBetweenSubTexts(builder, displayText, subTexts, index)

            // Append the current bolded subText with the SPAN_INCLUSIVE_EXCLUSIVE flag.
            val start = builder.length
            builder.append(subText)
            // The exclusive end keeps plain text appended afterwards from extending the bold span.
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Append text between the last subText and the end of the main text.
        appendTrailingText(builder, displayText, subTexts)

        // Convert the SpannableStringBuilder to a SpannedString.
        return SpannedString(builder)
    }

    /**
     * Appends the text within the main text between the previous subText and the current subText, starting
     * after the previous subText and ending before the current subText.
     *
     * @sample the main text is: This is a longer text
     * with subTexts: [This, longer]
     * Calling this function with builder, displayText, subTexts, and index 1 will append
     * " is a " to the builder
     *
     * @param builder The current builder
     * @param text The complete text that contains the subTexts
     * @param subTexts The list of subTexts
     * @param index The index of the subText that will be appended
     * @param ignoreCase Ignore case when finding subText within the main text
     */
    private fun appendTextBetweenSubTexts(
        builder: SpannableStringBuilder,
        text: String,
        subTexts: List<String>,
        index: Int,
        ignoreCase: Boolean = false
    ) {
        val previousIndex = if (index > 0) {
            // Find the start index of the previous subText add its length to the start index to
            // get the end index.
            text.indexOf(subTexts[index - 1], ignoreCase = ignoreCase) +
                subTexts[index - 1].length
        } else {
            // Start with the beginning of the text if there is no previous subText.
            0
        }
        // Find the start index of the current subText.
        val nextIndex = text.indexOf(subTexts[index], previousIndex, ignoreCase = ignoreCase)
        builder.append(text.subSequence(previousIndex, nextIndex).toString())
    }

    /**
     * Appends the text in the main text after the end of the last subText.
     *
     * @param builder The current builder
     * @param text The complete text that contains the subTexts
     * @param subTexts The list of subTexts
     */
    private fun appendTrailingText(
        builder: SpannableStringBuilder,
        text: String,
        subTexts: List<String>
    ) {
        val lastSubText = subTexts.lastOrNull()
        val lastLabelText = lastSubText
            // Find the start index of the last subText add its length to the start index to
            // get the end index.
            ?.let { text.indexOf(it) + it.length }
            // Start with the beginning of the text if there is no last subText.
            ?: 0

        // With no bolded values, the whole text is appended plain.
        builder.append(text.subSequence(lastLabelText, text.length).toString())
    }

    /**
     * Placeholders are replaced in index order, so an argument that itself contains "{1}" is
     * replaced by the next argument. Null arguments print as "null". Example: "{0} of {1}" with
     * (2, 5) gives "2 of 5". With no arguments the text is unchanged.
     */
    private fun String.replaceArg(vararg args: Any?) =
        if (args.isEmpty()) this else args.foldIndexed(this) { index, label, arg ->
            label.replace("{$index}", "$arg")
        }
}
