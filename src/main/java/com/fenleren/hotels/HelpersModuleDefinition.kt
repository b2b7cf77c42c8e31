/*
 * Registers shared helpers in a Koin module: an AES256-GCM master key, encrypted SharedPreferences
 * built on that key, and a PreferencesHelper over an unqualified dependency plus the encrypted
 * store. It also adds a single ConnectivityReceiver and a BluetoothReceiver made per request from
 * caller parameters. The encrypted store can only be reached through its type qualifier.
 */
package com.fenleren.hotels

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.fenleren.hotels.common.BluetoothReceiver
import com.fenleren.hotels.common.ConnectivityReceiver
import com.fenleren.hotels.data.preferences.PreferencesHelper
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named

internal object HelpersModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Here get() supplies the Android Context that MasterKey.Builder requires. Because the key
        // is a singleton, every encrypted store this module opens uses the same key.
        module.single<MasterKey> {
            MasterKey
                .Builder(get())
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
        }
        // Encrypted preferences are registered under the EncryptedSharedPreferences type qualifier
        module.single<SharedPreferences>(TypeQualifier(EncryptedSharedPreferences::class)) {
            // The file name is the value of the SCOPE.CACHE qualifier, so changing that constant
            // opens a different file and earlier stored values are no longer found. AES256_SIV
            // encrypts keys deterministically, which lets lookups by key still work.
            EncryptedSharedPreferences.create(
                get(),
                named(SCOPE.CACHE).value,
                get<MasterKey>(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
        // The second argument must carry the same TypeQualifier; without it Koin would look for an
        // unqualified SharedPreferences instead of the encrypted one.
        module.single<PreferencesHelper> { PreferencesHelper(get(), get(TypeQualifier(EncryptedSharedPreferences::class))) }
        // singleOf fills ConnectivityReceiver's constructor arguments from this module and keeps
        // one shared instance.
        module.singleOf(::ConnectivityReceiver)
        // One receiver per activity (BaseActivity passes itself), over that activity's helpers.
        module.factory { params ->
            BluetoothReceiver(get(named<FragmentActivity>()) { params }, get(named<FragmentActivity>()) { params })
        }
    }
}
