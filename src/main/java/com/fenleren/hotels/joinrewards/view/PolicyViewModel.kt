/*
 * Copies a Policy's code, title and rich description into a Parcelable that PoliticsDialog carries
 * through its arguments Bundle.
 */
package com.fenleren.hotels.joinrewards.view

import android.os.Parcelable
import com.fenleren.hotels.common.domain.Policy
import kotlinx.parcelize.Parcelize

@Parcelize
class PolicyViewModel(val code: String, val title: String, val richDescription: String) :
    Parcelable {

    constructor(policy: Policy) : this(
        policy.code ,
        policy.title ,
        policy.richDescription
    )
}
