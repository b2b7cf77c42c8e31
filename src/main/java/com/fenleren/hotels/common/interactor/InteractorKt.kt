package com.fenleren.hotels.common.interactor

/**
 * invoke the Interactor
 */
suspend inline operator fun <RES> Interactor<Unit, RES>.invoke() = invoke(Unit)
