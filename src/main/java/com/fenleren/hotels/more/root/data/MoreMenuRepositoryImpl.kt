/*
 * Fetches the More menu from the content API, maps it to domain items and stores them through the
 * DAO, while screens read the stored list as LiveData. A service or mapping failure comes back as
 * Left and leaves the stored menu as it was. Clearing turns any thrown error into a Left.
 */
package com.fenleren.hotels.more.root.data

import androidx.lifecycle.LiveData
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.room.dao.MoreMenuDao
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.more.root.domain.MoreMenu
import com.fenleren.hotels.more.root.domain.MoreMenuRepository
import org.funktionale.either.Either

class MoreMenuRepositoryImpl(private val contentApi: ContentApi, private  val moreMenuDao: MoreMenuDao):MoreMenuRepository{
    override suspend  fun getFromService(): Either<DomainException, Unit> {
        // A failure while mapping the response is reported as a mapping error
        val mapped: Either<DomainException, List<MoreMenu>> = when (val response = contentApi.getMoreMenu()) {
            is Either.Left -> Either.Left(response.l)
            is Either.Right -> runCatching {
                Either.right<DomainException, List<MoreMenu>>(response.r.menus.map { it.toDomain() })
            }.getOrElse {
                Either.left(InternalException(problem = InternalProblem.MAPPING_ERROR, cause = it))
            }
        }
        // Only a fully mapped list is inserted, so one entry that fails to map fails the whole
        // batch.
        return when (mapped) {
            is Either.Left -> Either.Left(mapped.l)
            is Either.Right -> {
                // Insert errors are not caught here and reach the caller as exceptions.
                moreMenuDao.insertMoreMenuList(mapped.r)
                Either.Right(Unit)
            }
        }
    }

    /**
     * Returns the DAO's observable list directly, with no network call.
     */
    override fun getFromDB(): LiveData<List<MoreMenu>> = moreMenuDao.getAll()

    override suspend fun clearMenu(): Either<DomainException, Unit>  = runCatching {

        moreMenuDao.clear()
        Either.right<DomainException, Unit>(Unit)

    }.getOrElse {
        // Any exception from clearing becomes an unknown-error Left.
        Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = it))
    }


}
