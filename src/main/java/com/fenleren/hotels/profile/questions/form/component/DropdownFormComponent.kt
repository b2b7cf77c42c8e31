/*
 * Shows a dropdown of catalog profile items through the shared outlined dropdown field, labelling
 * each item by its text and forwarding only real selections to the caller.
 */
package com.fenleren.hotels.profile.questions.form.component

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenleren.hotels.R
import com.fenleren.hotels.common.domain.CatalogProfileItem
import com.fenleren.hotels.compose.common.OutlineDropdownField

@Composable
fun DropdownFormComponent(
    item: CatalogProfileItem?,
    items: List<CatalogProfileItem>,
    onItemChanged: (CatalogProfileItem) -> Unit,
    @StringRes labelPlaceholder: Int = R.string.rwKidsSelect,
) {
    OutlineDropdownField(
        selectedItem = item,
        items = items,
        label = labelPlaceholder,
        convertToText = { it.text },
        onItemChanged = { item ->
            item?.let {
                onItemChanged(item)
            }
        },
    )
}

@Preview
@Composable
private fun DropdownFormComponentPreview() {
    // Preview with nothing selected and three sample items.
    DropdownFormComponent(
        item = null,
        items = listOf(
            CatalogProfileItem("1", "Text1", null),
            CatalogProfileItem("2", "Text2", null),
            CatalogProfileItem("3", "Text3", null),
        ),
        onItemChanged = { },
    )
}
