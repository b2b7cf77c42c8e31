/*
 * Handles the account lifecycle against the server: creating an account, logging in, changing the
 * password, checking identity confirmation and logging out, with all results kept in the key-value
 * storage returned by HelperLocator.storage(). Each public method wraps a private worker in a
 * Request. The worker reads storage keys, derives a password string, sends a Gson-serialized body
 * through NetworkHelper and saves the returned token and device id. The methods share storage keys
 * such as account_id, user_password, auth_token, device_id, device_reference, push_reference and
 * brand_name. loginNow needs account_id and user_password already saved, and loginUsing needs
 * brand_name to pick the device; a changed device id triggers clearDatabases.
 */
package com.dortanex.sdk.domain

import android.os.Build
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName
import com.dortanex.sdk.Request
import com.dortanex.sdk.DortanexException
import com.dortanex.sdk.crypto.AesCbcWithIntegrity
import com.dortanex.sdk.internal.HelperLocator
import com.dortanex.sdk.internal.NetworkHelper
import com.dortanex.sdk.internal.Transaction
import com.dortanex.sdk.internal.Utils
import com.dortanex.sdk.internal.DortanexLog
import com.dortanex.sdk.internal.DortanexLog.LogLevel.ERROR
import com.dortanex.sdk.internal.DortanexLog.LogLevel.INFO
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.util.Date
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import kotlin.jvm.JvmStatic

object Account {

    /**
     * The canonical class name, passed as the source tag of every server log entry written here.
     */
    private val className = Account::class.java.canonicalName

    // AUTHENTICATION

    /**
     * Checks if the user is logged in.
     *
     * @return A request with info about whether the user is logged in or not.
     * Usually this means checking if the authentication data is available in the local database.
     */
    @JvmStatic
    fun checkLoggedIn(): Request<Boolean?> {
        // Uses enqueueLocal because the block only reads storage; the result is null when no token
        // is saved, false for an empty token and true otherwise.
        return Request.enqueueLocal {
            val client = HelperLocator.storage()
            val authToken = client.get("auth_token", String::class.java)
            authToken?.isNotEmpty()
        }
    }

    /**
     * Performs a silent login, which is expected to be made on app launch.
     * If no account is saved in the local database, an anonymous account with a random password is created first.
     * Then it attempts to perform a login based on the authentication data saved in the local database.
     *
     * @return A request with info about whether the device is the same one used before,
     * or null if the login failed.
     */
    @JvmStatic
    fun silentLogin(zdkVersion:String, appVersion: String?): Request<Boolean?> {
        // Account creation and login are guarded separately, so a failed creation is logged and
        // the login is still attempted with whatever storage holds.
        return Request.enqueue {
            try {
                val client = HelperLocator.storage()
                val accountId = client.get("account_id", String::class.java)
                // Both null and empty account ids count as no account, so a fresh install creates
                // an anonymous account before the first login.
                if (accountId.isNullOrEmpty()) {
                    // The generated 12-character password is used only here; createAccountNow
                    // stores a value derived from it, never the plain text.
                    val userPassword = generateRandomPassword(12)
                    createAccountNow("Anonymous", userPassword)
                } else {
                    DortanexLog.serverLog(className, INFO, "INFO_DID_ALREADY_HAVE_ACCOUNT")
                }
            } catch (e: Exception) {
                // The final true argument goes to the server log call with the caught exception;
                // the exception is swallowed here either way.
                DortanexLog.serverLog(className, ERROR, "ERROR_CALL_CREATE_ACCOUNT", e, true)
            }

            // The try expression is the block's result: loginNow's same-device flag on success, or
            // null after a failure is logged.
            try {
                loginNow(zdkVersion, appVersion)
            } catch (e: java.lang.Exception) {
                DortanexLog.serverLog(className, ERROR, "ERROR_CALL_LOGIN", e, true)
                // A null result tells the caller that the login failed, which is distinct from
                // true or false.
                null
            }
        }
    }

    /**
     * Logs in using the authentication data saved in the local database.
     *
     * @return A request.
     */
    @JvmStatic
    fun login(zdkVersion: String, appVersion: String?): Request<Void?> {
        // Nothing here catches a failure from loginNow, so unlike silentLogin any exception
        // reaches the Request wrapper, and the same-device flag is dropped.
        return Request.enqueue {
            loginNow(zdkVersion, appVersion)
            null
        }
    }

    /**
     * Creates an account with the given username and password.
     * The authentication data is saved in the local database.
     *
     * @return A request.
     */
    @JvmStatic
    fun createAccount(username: String?, password: String?): Request<Void?> {
        return Request.enqueue {
            // The !! operators throw a NullPointerException inside the request when either
            // argument is null.
            createAccountNow(username!!, password!!)
            null
        }
    }

    /**
     * Creates the account on the server, then rebuilds local storage around the new account while
     * keeping device and configuration values.
     */
    @Throws(GeneralSecurityException::class)
    @JvmStatic
    private fun createAccountNow(username: String, password: String) {
        DortanexLog.serverLog(className, INFO, "INFO_CALL_CREATE_ACCOUNT")
        // Uses the single-argument overload, which does not salt with an account id, so the stored
        // value differs in form from what updatePassword and loginWith produce.
        val userPasswordEncrypted = encryptUserPassword(password)

        val client = HelperLocator.storage()
        // The id is null when the response has no account object; that null is still saved under
        // account_id below.
        val accountZuid = NetworkHelper.getInstance()
                .withTransaction(Transaction.Type.CREATE_ACCOUNT)
                .post("/v3/accounts", CreateAccountRequestBody(username,
                        passwordEncrypted = userPasswordEncrypted, encryptionKey = null),
                        CreateAccountResponseBody::class.java)
                .account
                ?.id

        // These values are read before reset() because reset clears them and they must outlive the
        // account switch.
        val pushReference = client.get("push_reference", String::class.java)
        val deviceReference = client.get("device_reference", String::class.java)
        val apiRootUrl = client.get("api_root_url", String::class.java)
        val wcRootUrl = client.get("wc_root_url", String::class.java)
        val zdkVersion = client.get("zdk_version", String::class.java)
        val appVersion = client.get("app_version", String::class.java)
        val brandName = client.get("brand_name", String::class.java)

        // Clear Storage Helpers
        client.reset()

        // Save Device Reference and Push Reference
        client.save("push_reference", pushReference)
        client.save("device_reference", deviceReference)

        // Save Account based Data
        client.saveSecure("user_name", username)
        // The derived string, not the plain password, is stored; loginNow later sends it unchanged
        // as the encrypted password.
        client.saveSecure("user_password", userPasswordEncrypted)

        // Save Other Data
        client.save("account_id", accountZuid)
        // auth_token, device_id and identities are not restored, so the next login finds no saved
        // device id and isFirstDevice returns true.
        client.save("api_root_url", apiRootUrl)
        client.save("wc_root_url", wcRootUrl)
        client.save("zdk_version", zdkVersion)
        client.save("app_version", appVersion)
        client.save("brand_name", brandName)

        DortanexLog.serverLog(className, INFO, "INFO_DID_CREATE_ACCOUNT")
    }

    /**
     * Change the password of the current authentication used.
     * The authentication data is saved again after this is updated.
     *
     * @param oldPassword Old password string
     * @param newPassword New password string
     * @return A request.
     */
    @JvmStatic
    fun changePassword(oldPassword: String, newPassword: String): Request<Void?> {
        return Request.enqueue {
            updatePassword(oldPassword, newPassword)
            null
        }
    }

    /**
     * Sends both passwords in derived form and replaces the saved token and stored password with
     * the server's answer.
     */
    @JvmStatic
    private fun updatePassword(oldPassword: String, newPassword: String) {
        // Empty passwords are rejected before any storage read or network call.
        if (oldPassword.isEmpty())
            throw DortanexException("PASSWORD_EMPTY", "Password empty")
        if (newPassword.isEmpty())
            throw DortanexException("PASSWORD_EMPTY", "Password empty")

        val client = HelperLocator.storage()
        val accountId = client.get("account_id", String::class.java)
        // Both hashes are salted with "account-" plus the account id; if no id is saved, Kotlin
        // renders it as "account-null", and a derivation failure yields null.
        val oldPasswordHash = encryptUserPassword(oldPassword, accountId)
        val newPasswordHash = encryptUserPassword(newPassword, accountId)
        val authToken = NetworkHelper.getInstance()
                .withTransaction(Transaction.Type.UPDATE_ACCOUNT)
                .put("/v3/accounts/$accountId/password",
                        UpdatePasswordRequestBody(oldPasswordHash, newPasswordHash),
                        UpdatePasswordResponseBody::class.java)
                .token

        // The stored password is replaced too, so a later silent login sends the new hash.
        client.save("auth_token", authToken)
        client.saveSecure("user_password", newPasswordHash)
    }

    /**
     * Get the ID of the account used for the current authentication.
     *
     * @return A request with the ID of the current account.
     */
    @JvmStatic
    fun getAccountId(): Request<String?> {
        return Request.enqueueLocal {
            HelperLocator.storage().get("account_id", String::class.java)
        }
    }

    /**
     * Asks the server whether the account's first confirmed identity is confirmed; the work runs
     * in getZuidAndValidate.
     */
    @JvmStatic
    fun getZuid(): Request<Boolean> {
        return Request.enqueue {
            getZuidAndValidate()
        }
    }

    /**
     * Swaps the saved token and returns the previous one, which is null when none was saved, so a
     * caller can restore it later.
     */
    @JvmStatic
    fun switchAuthToken(newAuthToken: String): Request<String?> {
        return Request.enqueueLocal {
            val client = HelperLocator.storage()
            val oldAuthToken = client.get("auth_token", String::class.java)
            // The old entry is deleted before the new token is saved.
            client.delete("auth_token")
            client.save("auth_token", newAuthToken)
            oldAuthToken
        }
    }

    /**
     * Fetches the account by the saved id and reads the confirmation flag of the first confirmed
     * identity.
     */
    @JvmStatic
    private fun getZuidAndValidate(): Boolean {
        val client = HelperLocator.storage()
        val accountId = client.get("account_id", String::class.java)
        val getAccountDetails = NetworkHelper.getInstance()
                .withTransaction(Transaction.Type.VALIDATE_IDENTITY)
                .get("/v3/accounts/%s".format(accountId), GetAccountResponseBody::class.java)
        // The raw JSON array is stored as returned, even when it is null or empty.
        client.save("confirmed_identity", getAccountDetails.confirmedIdentity)
        val identityFirstItem = getAccountDetails.confirmedIdentity
        // Returns false when the array is missing or empty; otherwise the first element must be an
        // object with a boolean "confirmed" member, or the Gson accessors throw.
        if (identityFirstItem != null && identityFirstItem.size() >= 1) {
            return identityFirstItem[0].asJsonObject["confirmed"].asBoolean
        }
        return false
    }

    /**
     * Logs in with stored data only: the first saved identity, or account_id when that identity is
     * missing or empty.
     */
    @JvmStatic
    private fun loginNow(zdkVersion:String, appVersion: String?): Boolean {
        val client = HelperLocator.storage()
        val identities = client.get("identities", Array<String>::class.java)
        val firstIdentity = identities?.firstOrNull()
        // Fall back to the account ID when no identity is saved
        val identity = if (firstIdentity.isNullOrEmpty()) client.get("account_id", String::class.java) else firstIdentity
        // user_password already holds the derived form, so it goes to loginUsing without further
        // hashing.
        val password = client.get("user_password", String::class.java)
        return loginUsing(identity, password, zdkVersion, appVersion)
    }

    /**
     * Login into an existing account using an identity and a password.
     * The authentication data is saved after a login succeeded.
     *
     * @param identity The identity used by the user.
     * @param password The password used by the user.
     * @return A request with info about whether the server detected a new device after login
     * resulted in the authentication data being successfully retrieved.
     */
    @JvmStatic
    fun loginAccount(identity: String, password: String, zdkVersion: String, appVersion: String?): Request<Boolean> {
        return Request.enqueue {
            loginWith(identity, password, zdkVersion, appVersion)
        }
    }

    /**
     * Login into an existing account using an identity and a password.
     * The authentication data is saved after a login succeeded.
     *
     * @param identity The identity used by the user.
     * @param password The password used by the user.
     * @return Whether the server detected a new device after login
     * resulted in the authentication data being successfully retrieved.
     */
    @JvmStatic
    private fun loginWith(identity: String?, password: String?, zdkVersion: String, appVersion: String?): Boolean {
        // Missing identities fail with IllegalArgumentException before any network call.
        if (identity.isNullOrEmpty()) {
            throw IllegalArgumentException("IDENTITY_NOT_FOUND")
        }

        // The lookup maps the user's identity to an account id; an empty or missing account id in
        // the response is treated as an unknown identity.
        val accountZuid = NetworkHelper.getInstance()
                .withTransaction(Transaction.Type.LOGIN_ACCOUNT)
                .post("/identity/lookup",
                        GetIdentityLookupRequestBody(identity),
                        GetIdentityLookupResponseBody::class.java)
                .accountZuid

        if (accountZuid.isNullOrEmpty()) {
            throw IllegalArgumentException("IDENTITY_NOT_FOUND")
        }

        // The password is checked only after the lookup, so an empty password still costs one
        // lookup request.
        if (password.isNullOrEmpty()) {
            throw IllegalArgumentException("PASSWORD_EMPTY")
        }

        // Save the accountId.
        HelperLocator.storage().save("account_id", accountZuid)

        // Encrypt the password
        val userPasswordEncrypted = encryptUserPassword(password, accountZuid)

        // The account id from the lookup, not the typed identity, is sent as the login identity,
        // together with the hash salted with that id.
        return loginUsing(accountZuid, userPasswordEncrypted, zdkVersion, appVersion)
    }

    /**
     * Login into an existing account using an identity or accountId and a password.
     * The authentication data is saved after a login succeeded.
     *
     * @param accountId         The identity or account ID of the user.
     * @param passwordEncrypted The encrypted password of the user.
     * @return Whether the server detected a new device after login
     * resulted in the authentication data being successfully retrieved.
     */
    @JvmStatic
    private fun loginUsing(accountId: String?, passwordEncrypted: String?, zdkVersion: String, appVersion: String?): Boolean {
        // Sends the login, saves the token and device id, and reports whether the device id is
        // unchanged.
        DortanexLog.serverLog(className, INFO, "INFO_CALL_LOGIN")

        val client = HelperLocator.storage()
        val deviceReference = client.get("device_reference", String::class.java)
        val pushReference = client.get("push_reference", String::class.java)
        // The device and push references come from storage and may be null; the zdk version is
        // sent as both zdk_version and software_version.
        val loginResponse = NetworkHelper.getInstance()
                .withTransaction(Transaction.Type.LOGIN_ACCOUNT)
                .post("/v3/login", LoginRequestBody(accountId,
                        passwordEncrypted,
                        deviceReference,
                        pushReference,
                        zdkVersion,
                        appVersion), LoginResponseBody::class.java)

        // The previous device id is read before it is overwritten, so isFirstDevice can compare
        // old and new.
        val currentSavedDeviceId = client.get("device_id", String::class.java)

        var deviceId: String? = null
        // When the response has an account, a device whose brand_filter equals the saved
        // brand_name must exist, or the login throws before the token is saved; with no account,
        // deviceId stays null.
        loginResponse.account?.also {
            it.findDeviceByBrandName(client.get("brand_name", String::class.java))?.also {
                deviceId = it.zuid
            }
                    ?: throw IllegalArgumentException("API didn't provide a device with the expected reference: $deviceReference")
        }

        // Save data
        client.save("auth_token", loginResponse.token)
        // device_id can be saved as null here, which makes the next isFirstDevice call return
        // true.
        client.save("device_id", deviceId)
        DortanexLog.serverLog(className, INFO, "INFO_DID_LOGIN")

        // Return whether this is the first device
        return isFirstDevice(currentSavedDeviceId, deviceId)
    }

    /**
     * Logs out of an existing account.
     *
     * @return A request.
     */
    @JvmStatic
    fun logout(): Request<Void?> {
        // Notifies the server only when a device id is saved, then wipes storage while keeping the
        // account and device registration.
        return Request.enqueue {
            val client = HelperLocator.storage()
            val deviceId = client.get("device_id", String::class.java)
            // With no saved device id the server call is skipped and only local storage is
            // cleared.
            deviceId?.let {
                NetworkHelper.getInstance()
                        .withTransaction(Transaction.Type.LOGOUT_DEVICE)
                        .post("/v3/logout", LogoutRequestBody(deviceId), Void::class.java)
            }

            // Keep the account and the device registration after clearing the storage
            val accountId = client.get("account_id", String::class.java)
            // These three values are read before reset() so they can be written back afterwards.
            val pushReference = client.get("push_reference", String::class.java)
            val deviceReference = client.get("device_reference", String::class.java)
            client.reset()
            // account_id is written back with saveSecure, while the other two keys use save.
            client.saveSecure("account_id", accountId)
            client.save("push_reference", pushReference)
            client.save("device_reference", deviceReference)
            null
        }
    }

    /**
     * Runs when the device id changes: it wipes storage but writes back twelve keys, so identities
     * and confirmed_identity are dropped, and then clears the key storage too.
     */
    private fun clearDatabases() {
        val client = HelperLocator.storage()

        // Save certain values
        val pushReference = client.get("push_reference", String::class.java)
        val deviceReference = client.get("device_reference", String::class.java)
        val userName = client.get("user_name", String::class.java)
        val userPassword = client.get("user_password", String::class.java)
        val accountId = client.get("account_id", String::class.java)

        val deviceId = client.get("device_id", String::class.java)
        val authToken = client.get("auth_token", String::class.java)

        val apiRootUrl = client.get("api_root_url", String::class.java)
        val wcRootUrl = client.get("wc_root_url", String::class.java)
        val zdkVersion = client.get("zdk_version", String::class.java)
        val appVersion = client.get("app_version", String::class.java)
        val brandName = client.get("brand_name", String::class.java)

        // Clear and persist saved values
        client.reset()
        // The restored token and device id come from the values read above, and loginUsing saves
        // the new ones right after isFirstDevice returns.
        client.save("device_id", deviceId)
        client.save("auth_token", authToken)
        client.save("push_reference", pushReference)
        client.save("device_reference", deviceReference)
        client.saveSecure("user_name", userName)
        client.saveSecure("user_password", userPassword)
        client.save("account_id", accountId)
        client.save("api_root_url", apiRootUrl)
        client.save("wc_root_url", wcRootUrl)
        client.save("zdk_version", zdkVersion)
        client.save("app_version", appVersion)
        client.save("brand_name", brandName)

        // The separate key storage is reset with no values kept.
        HelperLocator.keyStorage().reset()
    }

    /**
     * Example: saved null with new "d2" gives true; saved "d2" with new "d2" gives true; saved
     * "d1" with new "d2" logs the change, calls clearDatabases and gives false.
     */
    private fun isFirstDevice(currentSavedDeviceId: String?, deviceId: String?): Boolean {
        // return if this is the same device that was used before
        return if (currentSavedDeviceId == null || currentSavedDeviceId == deviceId) true else {
            DortanexLog.serverLog(className, INFO, "INFO_DEVICE_CHANGED New device: $deviceId Old device: $currentSavedDeviceId")

            // Clear stuff
            clearDatabases()
            false
        }
    }

    // HELPERS

    @Throws(GeneralSecurityException::class)
    @JvmStatic
    private fun encryptUserPassword(userPassword: String): String {
        // A salt is requested on each call and the result is the string form of the key object
        // from AesCbcWithIntegrity; nothing here ties it to the account id.
        val salt = AesCbcWithIntegrity.generateSalt()
        val key = AesCbcWithIntegrity.generateKeyFromPassword(userPassword, salt)
        return key.toString()
    }

    /**
     * Derives a repeatable password string salted with the account id, so the same password and
     * account always give the same value.
     */
    @JvmStatic
    private fun encryptUserPassword(userPassword: String, account_zuid: String?): String? {
        var passwordEncrypted: String? = null
        try {
            // A 128-bit key gives 16 bytes, so the result is 32 lowercase hex characters.
            passwordEncrypted = bytesToHex(generateKey(userPassword.toCharArray(),
                    "account-$account_zuid".toByteArray(StandardCharsets.UTF_8)).encoded)
        } catch (e: Exception) {
            // Any exception is printed and the method returns null, which the login and update
            // bodies then carry as the password.
            e.printStackTrace()
        }
        return passwordEncrypted
    }

    @kotlin.jvm.Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    @JvmStatic
    private fun generateKey(passphraseOrPin: CharArray, salt: ByteArray): SecretKey {
        // Key length is in bits (128) and the iteration count is 1024; changing either changes
        // every derived password, so stored values would no longer match the server's.
        val keyLength = 128
        val iterations = 1024
        val spec = PBEKeySpec(passphraseOrPin, salt, iterations, keyLength)
        // PBKDF2 with HMAC-SHA1 comes from the standard JCA provider; the method throws
        // NoSuchAlgorithmException if it is unavailable.
        val skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        return skf.generateSecret(spec)
    }

    /**
     * Lowercase hex digits indexed by nibble value; bytesToHex reads it.
     */
    @JvmStatic
    internal val hexArray = "0123456789abcdef".toCharArray()

    /**
     * Converts each byte into two hex characters, high nibble first, so the output is twice the
     * input length.
     */
    @JvmStatic
    private fun bytesToHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            // Masking with 0xFF turns a negative byte into 0..255; without it, ushr on a
            // sign-extended value would index past the table.
            val v: Int = bytes[j].toInt() and 0xFF
            // Example: byte 0x3C gives v = 60, high nibble 3 and low nibble 12, so the output is
            // "3c"; byte -1 gives "ff".
            hexChars[j * 2] = hexArray[v ushr 4]
            hexChars[j * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hexChars)
    }

    /**
     * Builds len characters, each picked on its own from the dictionary; len 0 returns an empty
     * string.
     */
    @JvmStatic
    private fun generateRandomPassword(len: Int): String {
        val dic = "abcdefghjkmnpqrstuvwxyzABCDEFGHJKMNPQRSTUVWXYZ23456789+@_-()&%¤#±\"!*"
        val sb = StringBuilder()
        for (i in 0 until len) {
            // nextDouble is in [0, 1), so the index is in 0..length-1 and the substring never runs
            // past the end.
            val dicIndex: Int = (SecureRandom().nextDouble() * dic.length).toInt()
            val rand = dic.substring(dicIndex, dicIndex + 1)
            sb.append(rand)
        }
        return sb.toString()
    }

    /**
     * Serialized as {"value": identity} for the identity lookup.
     */
    data class GetIdentityLookupRequestBody(
            @SerializedName("value")
            private val value: String,
    )

    /**
     * Only accountZuid is read by loginWith; all fields default to null when absent from the
     * response.
     */
    data class GetIdentityLookupResponseBody(
            @SerializedName("identity")
            val identityZuid: String? = null,
            @SerializedName("account")
            val accountZuid: String? = null,
            @SerializedName("confirmed")
            val confirmed: String? = null,
    )

    /**
     * The vararg identities field serializes as an array; createAccountNow passes none, so it is
     * sent empty, and encryption_key is passed as null.
     */
    class CreateAccountRequestBody(
            @SerializedName("name") private val name: String,
            @SerializedName("password") private val passwordEncrypted: String,
            @SerializedName("encryption_key") private val encryptionKey: String?,
            @SerializedName("identities") private vararg val identities: String,
    ) {
        /**
         * A locale object is built when the body is constructed and sent under "locale".
         */
        @SerializedName("locale")
        private
        val locale = DortanexLocale()
    }

    /**
     * account is null when the response has no account member; createAccountNow then gets a null
     * id.
     */
    data class CreateAccountResponseBody(@SerializedName("account") val account: Data? = null)

    /**
     * Login body; nullable fields may be null when storage lacks them.
     */
    data class LoginRequestBody(
            @SerializedName("identity")
            private val identity: String?,
            @SerializedName("password")
            private val passwordEncrypted: String?,
            @SerializedName("device_reference")
            private val deviceReference: String?,
            @SerializedName("push_reference")
            private val pushReference: String?,
            @SerializedName("zdk_version")
            private val zdkVersion: String,
            @SerializedName("app_version")
            private val appVersion: String?
    ) {
        /**
         * software_version is filled from zdkVersion, so both keys carry the same value.
         */
        @SerializedName("software_version")
        private val softwareVersion: String = zdkVersion
        @SerializedName("platform")
        private val platform: String = "android"
        /**
         * Taken from the running device's Android release string when the body is built.
         */
        @SerializedName("platform_version")
        private val platformVersion: String? = Build.VERSION.RELEASE
        @SerializedName("locale")
        private val locale = DortanexLocale()
    }

    data class UpdatePasswordRequestBody(
            @SerializedName("old_password")
            private val oldPasswordEncrypted: String?,
            @SerializedName("new_password")
            private val newPasswordEncrypted: String?
    )

    data class UpdatePasswordResponseBody(
            @SerializedName("auth_token")
            val token: String? = null
    )

    /**
     * Only token and account are read here; the other fields are kept private.
     */
    data class LoginResponseBody(
            @SerializedName("token")
            val token: String? = null,
            @SerializedName("timestamp")
            private val timestamp: Long? = null,
            @SerializedName("nonce")
            private val nonce: String? = null,
            @SerializedName("coverage")
            private val coverage: String? = null,
            @SerializedName("auth")
            private val auth: String? = null,
            @SerializedName("account")
            val account: Data? = null
    )

    /**
     * Kept as raw JsonArray so getZuidAndValidate can read the first element's "confirmed" member
     * directly.
     */
    data class GetAccountResponseBody(
        @SerializedName("confirmed_identity")
        val confirmedIdentity: JsonArray? = null,
        @SerializedName("pending_identity")
        val pendingIdentity: JsonArray? = null
    )

    /**
     * Serializes the identity with an integer identity_type code.
     */
    data class GetIdentityRequestBody(
        @SerializedName("identity")
        private val identity: String,
        @SerializedName("identity_type")
        private val identity_type: Int
    )

    /**
     * error is a var, unlike the other fields; all default to null.
     */
    data class GetIdentityResponseBody(
        @SerializedName("error")
        var error: String? = null,
        @SerializedName("identityZuid")
        val identityZuid: String? = null,
        @SerializedName("account")
        val accountZuid: String? = null,
        @SerializedName("confirmed")
        val confirmed: String? = null,
    )
    /**
     * The private constructor means no caller here builds instances; Gson fills them from JSON,
     * and private setters keep fields read-only outside the class.
     */
    class Data private constructor() {
        @SerializedName("account_zuid")
        var id: String? = null
            private set
        @SerializedName("created_at")
        var created_at: String? = null
            private set
        @SerializedName("updated_at")
        var updated_at: String? = null
            private set
        @SerializedName("common_info")
        var common_info: CommonInfo? = null
            private set
        val name: String?
            get() = common_info?.name

        @SerializedName("required_change_password")
        var required_change_password: Boolean? = null
            private set
        // A missing server value counts as false.
        val isRequiredChangePassword: Boolean
            get() = required_change_password ?: false

        @SerializedName("password_generation")
        var password_generation: Int? = null
            private set
        // A missing server value yields -1.
        val passwordGeneration: Int
            get() = password_generation ?: -1

        @SerializedName("confirmed_identities")
        var confirmed_identities: Array<Identity>? = null
            private set
        // True only when the array is present and non-empty.
        fun hasConfirmedIdentities(): Boolean {
            return null != confirmed_identities && confirmed_identities!!.isNotEmpty()
        }

        // asList wraps the array without copying it; an absent array yields an empty list.
        val confirmedIdentities: List<Identity>
            get() = confirmed_identities?.asList() ?: listOf()

        @SerializedName("pending_identities")
        var pending_identities: Array<Identity>? = null
            private set
        fun hasPendingIdentities(): Boolean {
            return null != pending_identities && pending_identities!!.isNotEmpty()
        }

        val pendingIdentities: List<Identity>
            get() = pending_identities?.asList() ?: listOf()

        @SerializedName("devices")
        var devices: Array<Device.Data>? = null
            private set
        fun hasDevices(): Boolean {
            return null != devices && devices!!.isNotEmpty()
        }

        // Returns the first device whose device_reference equals the argument, or null for an
        // empty reference, no devices or no match.
        fun findDeviceByReference(deviceReference: String?): Device.Data? {
            if (deviceReference.isNullOrEmpty()) {
                return null
            }
            if (hasDevices()) {
                devices?.forEach {
                    if (deviceReference == it.device_reference) {
                        return it
                    }
                }
            }
            return null
        }

        // Returns null for an empty brand name or no devices; otherwise the newest matching device
        // by createdAt.
        fun findDeviceByBrandName(brandName: String?): Device.Data? {
            if (brandName.isNullOrEmpty()) {
                return null
            }
            if (hasDevices()) {
                // Every device that matches must have createdAt set, because the !! throws
                // otherwise.
                return devices
                        ?.filter { brandName == it.brand_filter }
                        ?.maxBy { it.createdAt!! }
            }
            return null
        }

        // toList copies the array, so changing the list does not change devices.
        val deviceList: List<Device.Data>
            get() = devices?.toList() ?: listOf()

        // Both dates are parsed by Utils.parseDate on each access, not cached.
        val createdAt: Date?
            get() = Utils.parseDate(created_at)
        val updatedAt: Date?
            get() = Utils.parseDate(updated_at)

        // One identity entry as returned in confirmed_identities or pending_identities.
        data class Identity(
            @SerializedName("identityZuid")
            val identityZuid: String? = null,
            @SerializedName("identity")
            val identity: String? = null
        )
    }

    /**
     * Source of Data.name; name is null when common_info is absent.
     */
    data class CommonInfo(
            @SerializedName("name")
            val name: String? = null
    )

    /**
     * Logout body naming the device by its saved device id.
     */
    data class LogoutRequestBody(
            @SerializedName("device_zuid")
            private val device_zuid: String
    )

    private const val IDENTITY_TYPE_PHONE = 0
    private const val IDENTITY_TYPE_EMAIL = 1
}
