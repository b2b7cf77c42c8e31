/*
 * Picks the cheapest rate from a list, preferring cash, then points, then cash and points.
 */
package com.fenleren.hotels.roomdisplay.root.presentation.viewmodel

/**
 * Each tier drops rates that lack the compared value. The ?: operator moves to the next tier only
 * when a tier has no candidates, and an empty list gives null.
 */
fun List<RateViewModel>.getLowest(): RateViewModel? =
    filter { it.isCashRate }.mapNotNull { viewModel -> viewModel.price.amount?.let { viewModel } }
        .minWithOrNull(compareBy { it.price.amount })
        ?: filter { it.isPointsRate }.mapNotNull { viewModel ->
            viewModel.price.points?.points?.let { viewModel }
        }
            .minWithOrNull(compareBy { it.price.points?.points })
        ?: filter { it.isCashAndPointsRate }.mapNotNull { viewModel ->
            viewModel.price.amount?.let { viewModel }
        }
            .minWithOrNull(compareBy { it.price.amount })
