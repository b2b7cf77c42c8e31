/*
 * Configures the SDK. setup saves the version, URL and brand settings to local storage, points
 * NetworkHelper at the API root with a DefaultCredentialsManager, makes sure a device reference
 * exists and hands the storage helpers to HelperLocator, all inside one enqueued Request. The same
 * StorageHelper is kept in a static field, and DefaultCredentialsManager reads it for every
 * credential it returns, so its methods depend on that setup task having run. When login is
 * requested, setup returns the silent-login request instead of its own.
 */
package com.dortanex.sdk.domain;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortanex.sdk.CredentialsManager;
import com.dortanex.sdk.Request;
import com.dortanex.sdk.internal.FlowContext;
import com.dortanex.sdk.internal.HelperLocator;
import com.dortanex.sdk.internal.KeyStorageHelper;
import com.dortanex.sdk.internal.NetworkHelper;
import com.dortanex.sdk.internal.StorageClient;
import com.dortanex.sdk.internal.StorageHelper;
import com.dortanex.sdk.internal.Utils;
import com.dortanex.sdk.internal.DortanexLog;

import static com.dortanex.sdk.internal.DortanexLog.printLog;
import static com.dortanex.sdk.internal.DortanexLog.serverLog;

public class Dortanex {

    private final static String className = Dortanex.class.getName();
    private static StorageClient storage;

    public static Request<Boolean> setup(
            @NonNull final Context context, @NonNull final String apiRootUrl, @Nullable final String webCredentialsRootUrl,
            @NonNull final String brandName, @Nullable final String apiKey, @NonNull final String zdkVersion, @Nullable final String appVersion) {
        // Delegates with login fixed to true, so callers of this form always get the request from
        // Account.silentLogin back.
        return setup(context, apiRootUrl, webCredentialsRootUrl, brandName, true, zdkVersion, appVersion);
    }

    public static Request<Boolean> setup(
            @NonNull final Context context, @NonNull final String apiRootUrl, @NonNull final String webCredentialsRootUrl,
            @NonNull final String brandName, final boolean login, @NonNull final String zdkVersion, @NonNull final String appVersion) {
        FlowContext.INSTANCE.setFlowContext(FlowContext.FlowContextType.SETUP);
        Request<Boolean> setupRequest = Request.enqueue(() -> {
            // Uses the application context so the helpers keep no reference to the caller's
            // context, such as an Activity.
            Context appContext = context.getApplicationContext();
            final StorageHelper storageHelper = new StorageHelper(appContext);
            final KeyStorageHelper keyStorageHelper = new KeyStorageHelper(appContext, storageHelper);

            storageHelper.save("zdk_version", zdkVersion);
            storageHelper.save("app_version", appVersion);
            storageHelper.save("api_root_url", apiRootUrl);
            storageHelper.save("wc_root_url", webCredentialsRootUrl);
            storageHelper.save("brand_name", brandName);

            // The credentials manager passed here reads the static storage field, which is
            // assigned only further down in this same task.
            NetworkHelper.setup(apiRootUrl, brandName, new DefaultCredentialsManager());

            // A reference is created only when none is stored, so it survives repeated setup
            // calls; a stored null or empty value counts as missing.
            String reference = storageHelper.get("device_reference", String.class);
            if (Utils.isEmpty(reference)) {
                String newReference = Utils.generateReferenceId();
                printLog(className, DortanexLog.LogLevel.INFO, "Current device reference is empty. Created new: " + newReference);
                storageHelper.save("device_reference", newReference);
            }

            HelperLocator.setup(storageHelper, keyStorageHelper);

            // Set after the settings are saved, so the DefaultCredentialsManager getters and
            // clearCredentials read the same StorageHelper the settings went into.
            storage = storageHelper;

            serverLog(className, DortanexLog.LogLevel.INFO, "INFO_CALL_SETUP_ZDK_FLOW",null, false);

            // The Boolean result of the setup request is always null.
            return null;
        });

        // The setup request is already enqueued either way; with login true the caller receives
        // the silent-login request and not setupRequest.
        if (login) {
            return Account.silentLogin(zdkVersion, appVersion);
        }
        return setupRequest;
    }

    /**
     * Implementation of {@link CredentialsManager}
     */
    public static final class DefaultCredentialsManager implements CredentialsManager {

        /**
         * Private, so only Dortanex creates it.
         */
        private DefaultCredentialsManager() {
        }

        @Override
        public void clearCredentials() {
            // Removes only the device id, account id and auth token; the device reference,
            // password, push reference and version entries stay.
            storage.delete("device_id");
            storage.delete("account_id");
            storage.delete("auth_token");
        }

        @Override
        public String getEncryptedPassword() {
            return storage.get("user_password", String.class);
        }

        @Override
        public String getAccountId() {
            return storage.get("account_id", String.class);
        }

        @Override
        public String getAuthToken() {
            return storage.get("auth_token", String.class);
        }

        @Override
        public void updateAuthToken(String authToken) {
            storage.save("auth_token", authToken);
        }

        @Override
        public String getPushReference() {
            return storage.get("push_reference", String.class);
        }

        @Override
        public String getCurrentDeviceReference() {
            return storage.get("device_reference", String.class);
        }

        @Override
        public String getDeviceId() {
            return storage.get("device_id", String.class);
        }

        @Override
        public String getZdkVersion() {
            return storage.get("zdk_version", String.class);
        }

        @Override
        public String getAppVersion() {
            return storage.get("app_version", String.class);
        }
    }
}
