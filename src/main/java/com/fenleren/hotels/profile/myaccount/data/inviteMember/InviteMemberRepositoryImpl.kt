/*
 * Loads the invite-member content from the content API and reduces it to a domain model holding
 * only the redirect URL. API errors are passed through as they are.
 */
package com.fenleren.hotels.profile.myaccount.data.inviteMember

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.response.InviteMemberResponse
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.profile.myaccount.domain.model.InviteMember
import com.fenleren.hotels.profile.myaccount.domain.repository.InviteMemberRepository
import org.funktionale.either.Either

class InviteMemberRepositoryImpl(private val contentApi: ContentApi) : InviteMemberRepository {

  override suspend fun getInviteMember(): Either<DomainException, InviteMember> {
    // The projection is used only to reach the wrapped Either through e, so both sides can be
    // matched below.
    val projection = contentApi.getInviteMember().right()
    return when (val value = projection.e) {
      is Either.Left -> Either.Left(value.l)
      is Either.Right -> {
        val response: InviteMemberResponse = value.r
        // Only urlRedirect from the response is carried into the model.
        Either.Right(InviteMember(response.urlRedirect))
      }
    }
  }
}
