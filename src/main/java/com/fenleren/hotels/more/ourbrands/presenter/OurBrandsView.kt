/*
 * Callbacks the brands presenter drives: the brand list and header on success, and a dedicated
 * error when the brands are not found.
 */
package com.fenleren.hotels.more.ourbrands.presenter

import com.fenleren.hotels.common.AlertView
import com.fenleren.hotels.common.LoadingView
import com.fenleren.hotels.more.ourbrands.domain.BrandDetail

interface OurBrandsView : LoadingView, AlertView {
    fun displayBrandList(ourBrands: List<BrandDetail>)
    fun showBrandsNotFoundError()
    fun displayHeader(title: String, description: String)
}
