/*
 * Creates a MoreMenuRepositoryImpl from a ContentApi and a MoreMenuDao, both resolved in the given
 * Koin scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.room.dao.MoreMenuDao
import com.fenleren.hotels.more.root.data.MoreMenuRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MoreMenuRepositorySingle : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // ContentApi is resolved first; if it is missing, MoreMenuDao is never requested.
        return MoreMenuRepositoryImpl(
            scope.get<ContentApi>(),
            scope.get<MoreMenuDao>()
        )
    }
}
