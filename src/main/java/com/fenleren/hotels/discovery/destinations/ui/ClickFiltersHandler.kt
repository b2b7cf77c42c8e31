/*
 * Wraps a no-argument lambda in a class; invoke just calls it and returns its result.
 */
package com.fenleren.hotels.discovery.destinations.ui

private class ClickFiltersHandler(
    private val onClickFilters: () -> Unit,
) : () -> Unit{
    override fun invoke() = onClickFilters()
}
