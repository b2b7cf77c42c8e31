/*
 * Renders the children-age section for one room: two caption lines, then one age dropdown per
 * child, separated by spacing. Each dropdown offers a "select age" entry followed by every whole
 * age from minChildAge to maxChildAge. A pick is reported through onAgeChange with the child's
 * position and the parsed age. The select-age entry does not parse as a number, so picking it
 * reports null. A field gets the mandatory-field error whenever its model's isValid is false.
 */
package com.fenleren.hotels.occupancy.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenleren.hotels.R
import com.fenleren.hotels.compose.common.OutlineDropdownFieldWithError
import com.fenleren.hotels.compose.testId
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.occupancy.presenter.model.OccupancyChildAgeModel

/**
 * This a component which displays the age selector for children in a room
 */
@Composable
fun OccupancyAgeComponent(
    modifier: Modifier = Modifier,
    childrenAges: List<OccupancyChildAgeModel>,
    roomIndex: Int,
    minChildAge: Int = 0,
    maxChildAge: Int = 11,
    onAgeChange: (index: Int, newAge: Int?) -> Unit
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {

    OccupancyAgeLabels()

    //Add some spacing after the title
    Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.dp_12))

    // An empty childrenAges list leaves only the captions and the spacing after them.
    childrenAges.forEachIndexed { index, childAge ->

        val childAgeValue = childAge.childAge?.let { age ->
            // The age is the plural quantity of the label, not a format argument
            val yearsOldText = label(R.string.appSrYearsOld1, quantity = age)
            "$age $yearsOldText"
        }

        // With the defaults 0 and 11 this builds 13 entries: the select-age label, then "0"
        // through "11". If minChildAge exceeds maxChildAge, only the label remains.
        val childAgeValues = listOf(label(R.string.appSrSelectAge)) + (minChildAge..maxChildAge).map {
            it.toString()
        }

        // The index is zero-based, so index 0 is titled as child 1.
        val childTitle = label(R.string.appSrChild,  index + 1)
        val defaultValueText = label(R.string.appSrSelectAge)
        // A null resource id is passed when the age is valid; otherwise the mandatory-field string
        // id is passed.
        val errorMessageResId = if (childAge.isValid) null else R.string.appSrFieldMandatory
        // The change handler is remembered, keyed on onAgeChange and index, so it keeps the same
        // identity across recompositions and is rebuilt when either changes. The shown text for
        // age 5 is "5" plus the years-old label, while the item picked is the bare "5";
        // toIntOrNull turns that into 5.
        OutlineDropdownFieldWithError(
            selectedItemText = childAgeValue,
            items = childAgeValues,
            label = childTitle,
            convertToText = { it: String -> it },
            placeholder = defaultValueText,
            errorLabel = errorMessageResId,
            onItemChanged = remember(onAgeChange, index) {
                { newValue: String? -> onAgeChange.invoke(index, newValue?.toIntOrNull()) }
            },
            modifier = Modifier.testId("OccupancyAgeOfChildren-$roomIndex-$index")
        )

        // A spacer is placed only between fields, so two children get exactly one.
        if (index < childrenAges.lastIndex) {
            //Add the optional spacing after a child age drop down field
            Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.dp_16))
        }
    }
}

/**
 * Display the compose preview
 */
@Preview
@Composable
fun OccupancyAgeComponentPreview() =
    OccupancyAgeComponent(
        modifier = Modifier.padding(DesignSystemTheme.spacing.dp_16),
        childrenAges = listOf(OccupancyChildAgeModel(null), OccupancyChildAgeModel(5)),
        roomIndex = 1,
        onAgeChange = { _, _ -> run {} }
    )

/**
 * Stacks the two caption texts shown above the dropdowns, with a fixed 14dp gap between them.
 */
@Composable
private fun OccupancyAgeLabels(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label(R.string.appSrAgeChildrenCheckout),
            style = DesignSystemTheme.typography.caption,
            color = DesignSystemTheme.colors.secondary
        )

        //Add some spacing after the title
        Spacer(modifier = Modifier.size(14.dp))

        Text(
            text = label(R.string.appSrAddAgeToBestRates),
            style = DesignSystemTheme.typography.caption,
            color = DesignSystemTheme.colors.secondary
        )
    }
}
