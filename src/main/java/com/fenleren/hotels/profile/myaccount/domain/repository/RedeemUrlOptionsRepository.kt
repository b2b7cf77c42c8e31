/*
 * Declares one suspending read of the redeem URL options; a Right may hold null, which is separate
 * from a Left failure.
 */
package com.fenleren.hotels.profile.myaccount.domain.repository

import com.fenleren.hotels.common.domain.RedeemUrlOptions
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface RedeemUrlOptionsRepository {

    suspend fun getRedeemUrlOptions(): Either<DomainException, RedeemUrlOptions?>
}
