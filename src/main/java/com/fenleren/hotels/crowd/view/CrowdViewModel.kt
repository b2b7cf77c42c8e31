/*
 * Exposes the service's triple-points flow to the UI; the flow is fetched once, when the view
 * model is constructed.
 */
package com.fenleren.hotels.crowd.view

import androidx.lifecycle.ViewModel
import com.fenleren.hotels.crowd.domain.CrowdService
import kotlinx.coroutines.flow.Flow

class CrowdViewModel(
    crowdService: CrowdService
) : ViewModel() {
    val hasTriplePoints: Flow<Boolean> = crowdService.hasTriplePoints()
}
