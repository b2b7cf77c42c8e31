// Stand-in for the Qubit SDK's experience (not served by any registry here); the stand-in SDK
// returns none, so nothing is reported when one is shown.
package com.qubit.android.sdk.internal.experience

import com.qubit.android.sdk.internal.experience.model.ExperiencePayload

class Experience(val experiencePayload: ExperiencePayload) {
    fun shown() = Unit
}
