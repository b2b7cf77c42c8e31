/*
 * Registers a JCA provider named "AndroidKeyStore" that offers a KeyStore and an AES KeyGenerator.
 * Both share one in-memory map of keys by alias. The generator stores each key it makes under the
 * alias from its spec, and the store reads, lists and deletes entries in that map. install must
 * run before the app first asks for the provider, as HostedApp.onCreate does.
 */
package com.fenleren.hotels

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stand-in for the device's "AndroidKeyStore" (a piece of the phone that Robolectric lacks): AES keys
 * made through it are kept in memory under their alias, which is what the app's encrypted preferences
 * (androidx.security MasterKey) ask of it.
 */
object HostKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for the host") {

    /**
     * Lives as long as the JVM, so keys made in one test remain for later ones.
     */
    private val storedKeys = Collections.synchronizedMap(mutableMapOf<String, Key>())

    init {
        // The JCA creates these classes by name through reflection, so Store and AesGenerator need
        // public no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    fun install() {
        // addProvider ignores a name already installed, so any earlier provider is removed first;
        // added last, this loses an AES lookup that names no provider to the JDK's own.
        Security.removeProvider(name)
        Security.addProvider(this)
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = storedKeys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        /**
         * No date is stored, so any stored alias reports the current time.
         */
        override fun engineGetCreationDate(alias: String?): Date? = if (alias in storedKeys) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            storedKeys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            storedKeys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(storedKeys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = alias in storedKeys
        override fun engineSize(): Int = storedKeys.size
        override fun engineIsKeyEntry(alias: String): Boolean = alias in storedKeys
        override fun engineIsCertificateEntry(alias: String?): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * Nothing is persisted; a KeyStore must be loaded before use, so this only has to succeed.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /** Takes the alias and size from the KeyGenParameterSpec and keeps the new key under that alias. */
    class AesGenerator : KeyGeneratorSpi() {
        private var alias = ""
        private var size = 256

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) {
            size = keysize
        }
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            // Read by reflection, so no Android spec class is needed at compile time; a size of
            // zero or less falls back to 256 bits.
            size = (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 } ?: 256
        }
        /**
         * The JDK's SunJCE makes real AES key material; a new key replaces any earlier one under
         * the same alias.
         */
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES", "SunJCE").apply { init(size) }.generateKey().also { storedKeys[alias] = it }
    }
}
