/*
 * Assembles a HotelRepositoryImpl for Koin from the content and zimba APIs, a preferences helper,
 * a DAO, a co-brand repository and four caches. Every cache is picked by a class-name qualifier,
 * and the favorite hotel cache uses the same qualifier as CustomerProfileRepositoryDefinition.
 */
package com.fenleren.hotels

import com.fenleren.hotels.common.domain.DestinationCurrentSearch
import com.fenleren.hotels.common.domain.Hotel
import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.common.domain.NearbyHotel
import com.fenleren.hotels.data.repository.HotelRepositoryImpl
import com.fenleren.hotels.domain.repository.HotelRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

object HotelRepositoryDefinition : (Scope, ParametersHolder) -> HotelRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): HotelRepository {
        // The hotel cache uses the bare Hotel class name, while the image and nearby hotel caches
        // take the "List" prefix. Dropping or adding the prefix would ask Koin for a different
        // qualifier.
        return HotelRepositoryImpl(
            contentApi = scope.get(),
            zimbaApi = scope.get(),
            hotelCache = scope.get(named(Hotel::class.getFullName())),
            // list caches are registered under "List" + element type name
            hotelImagesCache = scope.get(named("List" + Image::class.getFullName())),
            nearHotelsCache = scope.get(named("List" + NearbyHotel::class.getFullName())),
            preferencesHelper = scope.get(),
            hotelsDao = scope.get(),
            coBrandRepository = scope.get(),
            favoriteHotelCache = scope.get(named(DestinationCurrentSearch::class.getFullName())),
        )
    }

}
