/*
 * Callback the categories presenter uses to hand its filter list to the screen.
 */
package com.fenleren.hotels.resultspage.filters.categories.presenter

import com.fenleren.hotels.resultspage.filters.categories.domain.CategoryFilter

interface ResultsCategoriesView {
    fun displayCategories(categories: List<CategoryFilter>)
}
