/*
 * Passes the load request straight to the repository and returns its result unchanged; removal is
 * not exposed here.
 */
package com.fenleren.hotels.more.socialmenu.domain

import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

class SocialMenuService(
    private val socialMenuRepository: SocialMenuRepository
) {
    suspend fun getSocialMenus(): Either<DomainException, List<SocialMenu>> {
        return socialMenuRepository.getSocialMenus()
    }
}
