/*
 * Resolves the AppDatabase from the given Koin scope and hands out the DAO from its
 * contactUsMenuDomainDao() accessor, ignoring any call parameters.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.room.AppDatabase
import com.fenleren.hotels.data.room.dao.ContactUsMenuDomainDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactUsMenuDomainDaoFactory : (Scope, ParametersHolder) -> ContactUsMenuDomainDao {
    override fun invoke(scope: Scope, params: ParametersHolder): ContactUsMenuDomainDao =
        scope.get<AppDatabase>(AppDatabase::class).contactUsMenuDomainDao()
}
