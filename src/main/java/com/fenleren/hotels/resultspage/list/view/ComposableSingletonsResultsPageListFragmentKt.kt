/*
 * Holds a shared composable lambda that shows the triple points component in its search result
 * form.
 */
package com.fenleren.hotels.resultspage.list.view

import androidx.compose.runtime.Composable
import com.fenleren.hotels.crowd.view.TriplePointsComponent

@Suppress("ktlint:standard:function-naming")
internal val triplePointsContent: @Composable () -> Unit =
    {
        TriplePointsComponent(isSearchResult = true)
    }
