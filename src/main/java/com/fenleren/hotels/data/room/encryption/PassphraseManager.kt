/*
 * Supplies the database passphrase, built from a 32-byte random key kept as JSON in the injected
 * SharedPreferences. getDatabaseEncryptionKey reads the stored key, and only when none can be read
 * does it generate and save a new one, then returns it as uppercase hex.
 */
package com.fenleren.hotels.data.room.encryption

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.security.SecureRandom

class PassphraseManager(
    private val encryptedSharedPreferences: SharedPreferences
) {

    private val gson = Gson()

    fun getDatabaseEncryptionKey(): CharArray {
        var key = getStoredKey()

        // A missing value and one that cannot be parsed both give null, so either case creates a
        // new key.
        if (key == null) {
            key = generateNewKey()
            storeEncrypted(key)
        }

        // Each byte becomes two characters, so 32 bytes give 64.
        return toHex(key)
    }

    private fun getStoredKey(): ByteArray? {
        val json = encryptedSharedPreferences.getString(DB_KEY, null)

        return runCatching {
            gson.fromJson<ByteArray>(json, object : TypeToken<ByteArray>() {}.type)
        }.getOrNull()
    }

    private fun storeEncrypted(key: ByteArray) {
        val editor = encryptedSharedPreferences.edit()
        editor.putString(DB_KEY, gson.toJson(key))

        editor.apply()
    }

    private fun generateNewKey(): ByteArray {
        val key = ByteArray(32) // 256 bits
        val random = SecureRandom.getInstanceStrong()
        random.nextBytes(key)

        return key
    }

    private fun toHex(bytes: ByteArray): CharArray {
        val hex = StringBuilder()

        for (b in bytes) {
            // The high nibble comes first: 0x3C gives '3' then 'C', and byte -1 gives 'F','F'.
            hex.append(HEX_CHARS[(b.toInt() and 0xF0) ushr 4])
            hex.append(HEX_CHARS[b.toInt() and 0xF])
        }

        return hex.toString().toCharArray()
    }
}
