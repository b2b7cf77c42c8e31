// Stand-in for the Qubit SDK's experience payload (not served by any registry here): the payload
// is the experience's JSON.
package com.qubit.android.sdk.internal.experience.model

class ExperiencePayload(val payload: Any)
