/*
 * Builds a PassphraseManager over the SharedPreferences registered under the
 * EncryptedSharedPreferences type qualifier; without that qualifier, Koin would look up the
 * unqualified SharedPreferences definition instead.
 */
package com.fenleren.hotels

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import com.fenleren.hotels.data.room.encryption.PassphraseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object PassphraseManagerFactory : (Scope, ParametersHolder) -> PassphraseManager {
    override fun invoke(scope: Scope, params: ParametersHolder): PassphraseManager =
        PassphraseManager(scope.get<SharedPreferences>(qualifier = TypeQualifier(EncryptedSharedPreferences::class)))
}
