/*
 * Carries the customer's program type, which may be null, as one field.
 */
package com.fenleren.hotels.profile.myaccount.view.compose

import com.fenleren.hotels.common.domain.ProgramType

data class ProgramTypeData(
    val customerProgramType: ProgramType?,
)
