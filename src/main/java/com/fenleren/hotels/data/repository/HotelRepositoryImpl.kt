/*
 * Serves hotel data to the domain layer by combining several caches, the hotels DAO, and two
 * remote APIs, returning each result as an Either with a DomainException on the left. Most lookups
 * check a cache first and call the content API only on a miss. On a miss they map the response
 * into domain objects and store them before returning. Mapping exceptions become InternalException
 * with MAPPING_ERROR, while API failures pass through unchanged. Hotel lists use the network only
 * when global preferences report the app online. Upselling data lives in a plain field with no
 * persistence.
 */
package com.fenleren.hotels.data.repository

import com.fenleren.hotels.cobrand.domain.CoBrandRepository
import com.fenleren.hotels.common.domain.Destination
import com.fenleren.hotels.common.domain.DestinationCurrentSearch
import com.fenleren.hotels.common.domain.DestinationType
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.common.domain.NearbyHotel
import com.fenleren.hotels.common.domain.Room
import com.fenleren.hotels.common.extensions.getLanguage
import com.fenleren.hotels.common.extensions.replaceLanguageWith
import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.api.content.dto.toImages
import com.fenleren.hotels.data.api.zimba.ZimbaApi
import com.fenleren.hotels.data.cache.Cache
import com.fenleren.hotels.data.cache.GenericCacheable
import com.fenleren.hotels.data.cache.set
import com.fenleren.hotels.data.preferences.PreferencesHelper
import com.fenleren.hotels.data.room.dao.HotelsDao
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem.MAPPING_ERROR
import com.fenleren.hotels.domain.exception.InternalProblem.UNKNOWN_ERROR
import com.fenleren.hotels.domain.repository.HotelRepository
import com.fenleren.hotels.functional.getOrNull
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.upselling.ui.UpsellingHotelData

import org.funktionale.either.Either

/**
 * The four caches are independent: hotels, image lists, nearby lists and favourite searches are
 * each stored and cleared separately.
 */
class HotelRepositoryImpl(
    private val contentApi: ContentApi,
    private val zimbaApi: ZimbaApi,
    private val hotelCache: Cache<Hotel>,
    private val hotelImagesCache: Cache<GenericCacheable<List<Image>>>,
    private val nearHotelsCache: Cache<GenericCacheable<List<NearbyHotel>>>,
    private val preferencesHelper: PreferencesHelper,
    private val hotelsDao: HotelsDao,
    private val coBrandRepository: CoBrandRepository,
    private val favoriteHotelCache: Cache<DestinationCurrentSearch>,
) : HotelRepository {

  /**
   * In-memory (non-persistent) storage for hotel upselling data.
   */
  private var inMemoryUpsellingHotelData: UpsellingHotelData? = null

  /**
   * A cache hit returns at once without touching the database. On a miss the fetched hotel is
   * written to both the cache and the DAO.
   */
  override suspend fun getHotel(hotelCode: String): Either<DomainException, Hotel> =
      hotelCache[hotelCode]?.let { Either.right(it) }
          ?: contentApi.searchHotel(hotelCode = hotelCode, false)
              .right().inlineFlatMap { response ->
                runCatching<Either<DomainException, Hotel>> {
                  val coBrand = response.hotel.coBrand
                  // Null when the hotel has no co-brand or the co-brand repository has no images
                  // for it.
                  val coBrandImage =
                      coBrand?.let { coBrandRepository.getCoBrandImages(it)?.toOriginalImage() }
                  Either.right(Hotel(response.hotel, coBrandImage))
                }.getOrElse { Either.left(InternalException(problem = MAPPING_ERROR, cause = it)) }
              }
              .right().inlineFlatMap { hotel ->
                hotelCache.save(hotel)
                // Persisting here lets getHotels serve this hotel later when the app is offline.
                hotelsDao.insert(hotel)
                Either.right(hotel)
              }

  /**
   * Builds the hotel the same way as getHotel but wraps it as a Destination search and stores it
   * only in the favourite cache, not in the DAO.
   */
  override suspend fun getFavoriteHotel(hotelCode: String): Either<DomainException, DestinationCurrentSearch> =
      favoriteHotelCache[hotelCode]?.let { Either.right(it) }
          ?: contentApi.searchHotel(hotelCode = hotelCode, false)
              .right().inlineFlatMap { response ->
                runCatching<Either<DomainException, DestinationCurrentSearch>> {
                  val coBrand = response.hotel.coBrand
                  val coBrandImage =
                      coBrand?.let { coBrandRepository.getCoBrandImages(it)?.toOriginalImage() }
                  val hotel = Hotel(response.hotel, coBrandImage)
                  val destination = Destination(hotel)
                  val destinationCurrentSearch = DestinationCurrentSearch(destination)
                  Either.right(destinationCurrentSearch)
                }.getOrElse { Either.left(InternalException(problem = MAPPING_ERROR, cause = it)) }
              }
              .right().inlineFlatMap { destinationCurrentSearch ->
                favoriteHotelCache.save(destinationCurrentSearch)
                Either.right(destinationCurrentSearch)
              }

  /**
   * The cache key joins the code and the flag, so "H1true" and "H1false" hold separate lists for
   * the same hotel.
   */
  override suspend fun getHotelImages(
      hotelCode: String,
      galleryWithVideos: Boolean
  ): Either<DomainException, List<Image>> =
      hotelImagesCache["$hotelCode$galleryWithVideos"]?.value?.let { Either.right(it) }
          ?: contentApi.searchHotel(hotelCode, galleryWithVideos)
              .right().inlineFlatMap { response ->
                Either.right(response.hotel.galleries?.toImages() ?: listOf())
              }
              .right().inlineFlatMap {
                hotelImagesCache["$hotelCode$galleryWithVideos"] = it
                Either.right(it)
              }

  /**
   * If the lookup with the path's own language fails, the same path is retried with its language
   * replaced by "en-us"; a second failure is returned as is.
   */
  override suspend fun findHotel(hotelOverviewPath: String): Either<DomainException, Destination> =
      getDeepLinkHotel(hotelOverviewPath)
          .left().inlineFlatMap { getDeepLinkHotel(hotelOverviewPath.replaceLanguageWith("en-us")) }

  /**
   * Only the first hotel of the response is used; an empty list throws inside runCatching and is
   * reported as MAPPING_ERROR.
   */
  private suspend fun getDeepLinkHotel(hotelOverviewPath: String): Either<DomainException, Destination> =
      zimbaApi.findHotels(hotelOverviewPath, getLanguage(hotelOverviewPath))
          .right().inlineFlatMap {
            runCatching<Either<DomainException, Destination>> {
              Either.right(Destination.forDeepLinks(DestinationType.HOTEL, it.hotels.first()))
            }.getOrElse { error -> Either.left(InternalException(cause = error, problem = MAPPING_ERROR)) }
          }

  override suspend fun getHotelsFromDb(hotelCodes: List<String>): List<Hotel> = hotelsDao.getAll()

  /**
   * The online flag decides the source: offline callers get every hotel stored in the DAO rather
   * than a network result.
   */
  override suspend fun getHotels(hotelCodes: List<String>): Either<DomainException, List<Hotel>> {
    if (preferencesHelper.getGlobalPreferences().isAppOnline) {
      return getHotelsFromService(hotelCodes)
    }
    return Either.right(hotelsDao.getAll())
  }

  private suspend fun getHotelsFromService(hotelCodes: List<String>): Either<DomainException, List<Hotel>> {
    // A cache read that throws becomes UNKNOWN_ERROR and stops the request; otherwise the cached
    // hotels feed the code filtering below.
    return runCatching<Either<DomainException, List<Hotel>>> { Either.right(hotelCache.getAllByKeys(hotelCodes)) }
        .getOrElse { Either.left(InternalException(problem = UNKNOWN_ERROR, cause = it)) }
        .right().inlineFlatMap { cached ->
          val requestCodes = buildRequestCodes(hotelCodes, cached)
          // Skips the network entirely when every requested code was already cached.
          val response = if (requestCodes.isNotEmpty()) requestHotels(requestCodes) else null
          // Fetched hotels come first, then cached ones, so the order need not match hotelCodes. A
          // failed request yields null here, so the caller gets only the cached hotels and no
          // error.
          Either.right((response ?: listOf()) + cached)
        }
  }

  /**
   * Returns null on any API or mapping failure. Successful results are saved to the cache and the
   * DAO so later calls find them.
   */
  private suspend fun requestHotels(requestCodes: List<String>): List<Hotel>? =
      contentApi.getHotels(requestCodes)
          .right().inlineFlatMap { response ->
            runCatching<Either<DomainException, List<Hotel>>> { Either.right(response.hotels.map { Hotel(it) }) }
                .getOrElse { Either.left(InternalException(problem = MAPPING_ERROR, cause = it)) }
          }
          .getOrNull()?.also {
            hotelCache.saveAll(it)
            hotelsDao.bulkInsert(it)
          }

  /**
   * List minus a set removes every occurrence of a cached code and keeps the original order, e.g.
   * codes [A, B, C] with B cached gives [A, C].
   */
  private fun buildRequestCodes(
      hotelCodes: List<String>,
      cached: List<Hotel>
  ): List<String> = (hotelCodes - cached.map { it.code }.toSet())

  /**
   * Clears only the database; the in-memory hotel cache keeps its entries.
   */
  override suspend fun removeHotelsPreferences(): Either<DomainException, Unit> {
    hotelsDao.clear()
    return Either.right(Unit)
  }

  /**
   * The cache is emptied before the DAO, so an exception from the cache leaves the database
   * untouched and returns UNKNOWN_ERROR.
   */
  override suspend fun removeHotels(): Either<DomainException, Unit> =
      runCatching<Either<DomainException, Unit>> {
        hotelCache.removeAll()
        hotelsDao.clear()
        Either.right(Unit)
      }.getOrElse { Either.left(InternalException(problem = UNKNOWN_ERROR, cause = it)) }

  override suspend fun removeFavoriteHotel(): Either<DomainException, Unit> =
      runCatching<Either<DomainException, Unit>> {
        favoriteHotelCache.removeAll()
        Either.right(Unit)
      }.getOrElse { Either.left(InternalException(problem = UNKNOWN_ERROR, cause = it)) }

  /**
   * Results are cached under the bare hotel code, so the second argument passed to the API plays
   * no part in the key.
   */
  override suspend fun getNearbyHotels(hotelCode: String): Either<DomainException, List<NearbyHotel>> =
      nearHotelsCache[hotelCode]?.value?.let { Either.right(it) }
          ?: contentApi.getNearbyHotels(hotelCode, false)
              .right().inlineFlatMap { response ->
                Either.right(response.nearbyHotels.map { it.toDomain() })
              }
              .right().inlineFlatMap {
                nearHotelsCache[hotelCode] = it
                Either.right(it)
              }

  /**
   * No caching: each call goes to the content API, and a DTO that fails to map turns the whole
   * list into MAPPING_ERROR.
   */
  override suspend fun getRoomsByHotel(hotelCode: String): Either<DomainException, List<Room>> =
      contentApi.searchRooms(hotelCode = hotelCode)
          .right().inlineFlatMap {
            runCatching<Either<DomainException, List<Room>>> { Either.right(it.rooms.map { dto -> dto.toDomain() }) }
                .getOrElse { error -> Either.left(InternalException(problem = MAPPING_ERROR, cause = error)) }
          }
  /**
   * Replaces any earlier value; the data lasts only as long as this repository instance.
   */
  override fun setInMemoryUpsellingHotelData(
      data: UpsellingHotelData
  ) {
    inMemoryUpsellingHotelData = data
  }

  /**
   * Null until data is set, and again after it is cleared.
   */
  override fun getInMemoryUpsellingHotelData(): UpsellingHotelData? {
    return inMemoryUpsellingHotelData
  }

  override fun clearInMemoryUpsellingHotelData() {
    inMemoryUpsellingHotelData = null
  }
}
