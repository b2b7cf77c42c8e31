/*
 * Creates an AboutSectionRepositoryImpl from a ContentApi and an AboutSectionDao resolved in the
 * given Koin scope.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.room.dao.AboutSectionDao
import com.fenleren.hotels.more.aboutmenu.data.AboutSectionRepositoryImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AboutSectionRepositorySingle : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Arguments resolve left to right, so a missing ContentApi throws before the dao is
        // requested.
        return AboutSectionRepositoryImpl(
            scope.get<ContentApi>(),
            scope.get<AboutSectionDao>()
        )
    }

}
