package com.fenleren.hotels.common.interactor

import android.util.Base64
import com.google.gson.Gson
import com.fenleren.hotels.common.extensions.runToEither
import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.repository.UserDataRepository
import com.fenleren.hotels.functional.inlineFlatMap
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import org.funktionale.either.Either

/**
 * Encrypts the user data with the server's public key and sends it to the Russian server.
 */
class SendUserDataToRussiaInteractor(
    private val userDataRepository: UserDataRepository
) : Interactor<SendUserDataToRussiaInteractor.Request, Unit> {


    override suspend operator fun invoke(request: Request): Either<DomainException, Unit> {
        return userDataRepository.getRussianServerKey()
            .right()
            .inlineFlatMap { pemKey ->
                val json = toJson(request)
                // With PKCS#1 v1.5 padding the UTF-8 JSON must fit one block, key bytes minus 11
                // (245 bytes for a 2048-bit key), or doFinal throws; that, like a bad key, comes
                // back as a Left.
                runToEither {
                    val pubKey = generatePublicKey(pemKey)
                    encryptWithPublicKey(json, pubKey)
                }.inlineFlatMap { encryptData ->
                    userDataRepository.sendDataToRussia(encryptData)
                }
            }
    }

    /**
     * Expects Base64 DER SubjectPublicKeyInfo without PEM header lines; bad input throws, which
     * invoke turns into a Left.
     */
    private fun generatePublicKey(encodedKey: String): PublicKey {
        val keyFactory = KeyFactory.getInstance(CRYPTO_METHOD)
        val byteKey = Base64.decode(encodedKey, Base64.DEFAULT)
        val x509KeySpec = X509EncodedKeySpec(byteKey)
        return keyFactory.generatePublic(x509KeySpec)
    }

    private fun encryptWithPublicKey(data: String, publicKey: PublicKey): String {
        val cipher = Cipher.getInstance(CRYPTO_TRANSFORM)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val dataByte = data.toByteArray(StandardCharsets.UTF_8)
        val encodedBytes = cipher.doFinal(dataByte)
        // Base64.DEFAULT inserts line breaks every 76 characters.
        return Base64.encodeToString(encodedBytes, Base64.DEFAULT)
    }

    private fun toJson(obj: Any?): String = Gson().toJson(obj)

    /**
     * Gson leaves null optional fields out of the JSON.
     */
    data class Request(
        val firstName: String,
        val lastName: String,
        val email: String,
        val countryName: String,
        val address: String? = null,
        val phone: String? = null,
        val cityName: String? = null,
        val postalCode: String? = null
    )
}
