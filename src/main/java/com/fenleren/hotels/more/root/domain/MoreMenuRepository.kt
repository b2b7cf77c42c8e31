package com.fenleren.hotels.more.root.domain

import androidx.lifecycle.LiveData
import com.fenleren.hotels.domain.exception.DomainException
import org.funktionale.either.Either

interface MoreMenuRepository {
    suspend fun getFromService(): Either<DomainException, Unit>
    fun getFromDB(): LiveData<List<MoreMenu>>
    suspend fun clearMenu(): Either<DomainException, Unit>
}
