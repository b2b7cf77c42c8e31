/*
 * Fetch-failure kinds whose label becomes the InternalException label.
 */
package com.fenleren.hotels.digitalkey

enum class FetchKeyProblem(val label: String) {
    CAN_NOT_DOWNLOAD_KEY("appErrDkRetrievingKey"),
    ACTIVATION_PENDING("appDkActivationPendingDescription"),
}
