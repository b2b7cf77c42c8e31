package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.data.repository.ContactUsMenuRepositoryImpl
import com.fenleren.hotels.data.room.dao.ContactUsMenuDomainDao
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContactUsMenuRepositorySingle : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // ContentApi and ContactUsMenuDomainDao are looked up in scope, so both must be registered
        // before this lambda runs.
        return ContactUsMenuRepositoryImpl(
            scope.get<ContentApi>(),
            scope.get<ContactUsMenuDomainDao>()
        )
    }
}
