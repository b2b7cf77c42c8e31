/*
 * Koin factory producing the SQLCipher open-helper factory: it fetches the database key from the
 * PassphraseManager in the scope and wraps it for SQLCipher.
 */
package com.fenleren.hotels

import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.fenleren.hotels.data.room.encryption.PassphraseManager
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SupportFactoryProvider : (Scope, ParametersHolder) -> SupportSQLiteOpenHelper.Factory {
    override fun invoke(scope: Scope, params: ParametersHolder): SupportSQLiteOpenHelper.Factory =
        scope.get<PassphraseManager>(PassphraseManager::class).run {
            val passphraseArray = getDatabaseEncryptionKey()
            // SQLiteDatabase.getBytes converts the key characters to the byte array SupportFactory
            // takes.
            SupportFactory(SQLiteDatabase.getBytes(passphraseArray))
        }
}
