/*
 * Koin factory that builds the Room AppDatabase from the scope's Android context, a fixed database
 * file name and every migration in ALL_MIGRATIONS.
 */
package com.fenleren.hotels

import androidx.room.Room
import com.fenleren.hotels.data.room.AppDatabase
import com.fenleren.hotels.data.room.ALL_MIGRATIONS
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppDatabaseFactory : (Scope, ParametersHolder) -> AppDatabase {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): AppDatabase {
        val builder = Room.databaseBuilder(
            scope.androidContext(),
            AppDatabase::class.java,
            "Radisson_BBDD_encrypted"
        )
            .addMigrations(*ALL_MIGRATIONS)
            .fallbackToDestructiveMigrationOnDowngrade()

        // When no migration path covers an upgrade or downgrade, Room wipes and recreates the
        // database instead of throwing.
        return builder.fallbackToDestructiveMigration().build()
    }
}
