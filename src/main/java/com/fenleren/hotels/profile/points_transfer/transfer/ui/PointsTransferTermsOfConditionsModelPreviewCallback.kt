/*
 * Private callback with no parameters and an empty body, so invoking it has no effect.
 */
package com.fenleren.hotels.profile.points_transfer.transfer.ui

private val PointsTransferTermsOfConditionsModelPreviewCallback: () -> Unit = { }
