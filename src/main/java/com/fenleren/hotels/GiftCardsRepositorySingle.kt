package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.more.giftcards.data.GiftCardsRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GiftCardsRepositorySingle : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Only ContentApi is needed, and the instance comes from whatever definition scope resolves
        // for that type.
        return GiftCardsRepositoryImpl(
            scope.get<ContentApi>()
        )
    }
}
