/*
 * Flow collector that stores each emitted upselling item, null included, in the view model's
 * upsellingItemModel field.
 */
package com.fenleren.hotels.upselling.list.ui

import com.fenleren.hotels.upselling.ui.UpsellingItemModel

import kotlinx.coroutines.flow.FlowCollector

internal class UpsellingItemCollector(private val viewModel: UpsellingViewModel) :
    FlowCollector<UpsellingItemModel?> {

    override suspend fun emit(value: UpsellingItemModel?) {
        viewModel.upsellingItemModel = value
    }

}
