/*
 * Implements DortanexManager on top of the shared KeyManager and the local key store. Lookups by
 * zuid, by door reference and the full key list read HelperLocator.keyStorage() directly and wrap
 * each Key.Data in a ZDKKey. fetchKeys either answers from stored keys, as its CachePolicy allows,
 * or starts a KeyManager synchronisation. While one is running, further calls are refused. The
 * outcome of a sync is turned into onFetchKeysFinished or onFetchKeysFailed on the listener.
 */
package com.dortanex.sdk.domain;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.dortanex.sdk.Request;
import com.dortanex.sdk.Source;
import com.dortanex.sdk.internal.FlowContext;
import com.dortanex.sdk.internal.HelperLocator;
import com.dortanex.sdk.internal.DortanexLog;
import com.dortanex.sdk.keystore.KeyManager;
import com.dortanex.sdk.keystore.SyncError;
import com.dortanex.zdk.CachePolicy;
import com.dortanex.zdk.ErrorType;
import com.dortanex.zdk.ZDKErrorType;
import com.dortanex.zdk.DortanexManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import static com.dortanex.sdk.internal.Utils.isEmpty;
import static com.dortanex.sdk.internal.Utils.notEmpty;
import static com.dortanex.sdk.internal.DortanexLog.printLog;
import static com.dortanex.sdk.internal.DortanexLog.serverLog;

public final class ZDKDortanexManager implements DortanexManager {

    private static final String className = ZDKDortanexManager.class.getName();

    private static final int POLL_INTERVAL_MS = 1000;
    private static final int MAX_POLL_KEYS_ATTEMPTS = 10;
    private static final int MAX_POLL_RES_ATTEMPTS = 30;

    /**
     * A Handler made without a Looper binds to the constructing thread's Looper, so the manager
     * must be built on a thread that has one, such as the main thread; Android throws otherwise.
     */
    private final Handler pollHandler = new Handler();
    private final Handler fetchKeyHandler = new Handler();

    private final KeyManager keyManager;

    public ZDKDortanexManager(Context context) {
        super();
        // KeyManager is a shared instance, so every ZDKDortanexManager sets and uses the same
        // context and sync state.
        keyManager = KeyManager.getInstance();
        // Configure KeyManager
        keyManager.setContext(context);
    }

    private ErrorType getErrorTypeFromThrowable(Throwable throwable) {
        if (throwable instanceof IOException) {
            return ZDKErrorType.CONNECTION_ERROR;
        }
        return ZDKErrorType.UKNOWN_ERROR;
    }

    /**
     * keys is null when the whole sync failed, and holds the keys obtained when the sync was only
     * partial.
     */
    private void notifyKeyFetchedFailed(@Nullable final OnFetchKeysListener listener, @Nullable Key.Data[] keys, List<SyncError> errors) {
        String errorMessage = "Sync errors, " + errors;
        if (listener != null) {
            // The registered error carries the sync errors in its message and is replaced by
            // KEYSTORE_SYNC_INCOMPLETE when keys is non-empty. For example, two keys and one error
            // give KEYSTORE_SYNC_INCOMPLETE and a list of two; null keys give the registered type
            // and an empty list.
            ErrorType type = ZDKErrorType.registerError(ZDKErrorType.KEYSTORE_SYNC_ERROR.name(), errorMessage);
            List<com.dortanex.zdk.Key> zdkKeys = new ArrayList<>();
            if (notEmpty(keys)) {
                for (Key.Data data : keys) {
                    zdkKeys.add(new ZDKKey(data));
                }
                type = ZDKErrorType.KEYSTORE_SYNC_INCOMPLETE;
            }
            listener.onFetchKeysFailed(type, zdkKeys);
        }
    }

    private void notifyKeyFetchedSuccess(@Nullable final OnFetchKeysListener listener,
                                         @Nullable final Key.Data[] keys) {
        // Logs the count even when there is no listener; with a listener, null or empty keys
        // become an empty list rather than null.
        if (notEmpty(keys)) {
            printLog(className, DortanexLog.LogLevel.INFO, "INFO_FETCH_KEYS_FINISHED - Number of keys: " + keys.length);
        } else {
            printLog(className, DortanexLog.LogLevel.INFO, "INFO_FETCH_KEYS_FINISHED - No keys");
        }
        if (listener != null) {
            List<com.dortanex.zdk.Key> zdkKeys = new ArrayList<>();
            if (notEmpty(keys)) {
                for (Key.Data data : keys) {
                    zdkKeys.add(new ZDKKey(data));
                }
            }
            listener.onFetchKeysFinished(zdkKeys);
        }
    }

    private void notifySyncAlreadyInProgress(@Nullable final OnFetchKeysListener listener) {
        printLog(className, DortanexLog.LogLevel.INFO, "Sync already in progress");
        if (listener != null) {
            // Reports SERVICE_BUSY with an empty list, so this refused call hands the caller no
            // keys.
            listener.onFetchKeysFailed(ZDKErrorType.SERVICE_BUSY, new ArrayList<>());
        }
    }

    private <T> Request<T> requestForCachePolicy(Source<T> source, CachePolicy policy) {
        switch (policy) {
            case NETWORK_ONLY:
                return source.fromNetwork();
            case CACHED_ELSE_NETWORKED:
                return source.fromLocalStoreFallbackToNetwork();
            case CACHED_ONLY:
                return source.fromLocalStore();
            default:
                return source.fromNetworkFallbackToLocalStore();
        }
    }

    @Override
    public String getDeviceZuid() {
        return Device.getDeviceId();
    }

    @Override
    public com.dortanex.zdk.Key getKeyByDoorReference(String reference) {
        printLog(className, DortanexLog.LogLevel.INFO, "INFO_CALL_GET_KEY_BY_DOOR_REFERENCE Reference: " + reference);
        // A null or empty reference returns null without reading storage.
        if (isEmpty(reference)) {
            return null;
        }
        // Scans every stored key and each of its door names in turn; the first match in storage
        // order wins, and null means no stored key lists that door.
        List<Key.Data> allKeys = HelperLocator.keyStorage().getAllKeys();
        for (Key.Data key : allKeys) {
            for (String doorReference : key.getDoorNames()) {
                if (reference.equals(doorReference)) {
                    return new ZDKKey(key);
                }
            }
        }
        return null;
    }

    @Override
    public com.dortanex.zdk.Key getKeyByZuid(String zuid) {
        printLog(className, DortanexLog.LogLevel.INFO, "INFO_CALL_GET_KEY_BY_ZUID Zuid: " + zuid);

        // Reads only the local key store, where each key sits under its URL path; for example zuid
        // "k1" is looked up as "/v3/keys/k1". No network call is made.
        String keyUrl = String.format("/v3/keys/%s", zuid);

        Key.Data key = HelperLocator.keyStorage().get(keyUrl, Key.Data.class);
        return key != null ? new ZDKKey(key) : null;
    }

    @Override
    public List<com.dortanex.zdk.Key> getKeys() {
        List<Key.Data> localKeys = HelperLocator.keyStorage().getAllKeys();
        List<com.dortanex.zdk.Key> keys = new ArrayList<>();
        for (Key.Data key : localKeys) {
            keys.add(new ZDKKey(key));
        }
        return keys;
    }

    public Request<Key.Store[]> registerDevice(Boolean isFirstDevice, Function2<List<? extends Key.Store>, ErrorType, Unit> completion) {
        return keyManager.registerDevice(isFirstDevice, completion);
    }

    @Override
    public void fetchKeys(final OnFetchKeysListener listener) {
        // Always starts a sync as attempt 1, whatever keys are already stored.
        int attempts = 1;
        fetchKeys(listener, attempts);
    }

    @Override
    public void fetchKeys(CachePolicy policy, OnFetchKeysListener listener) {
        // The cache-first policies hand back the keys stored on the phone; CACHED_ELSE_NETWORKED
        // synchronises only when none are stored.
        List<Key.Data> localKeys = HelperLocator.keyStorage().getAllKeys();
        // Example: CACHED_ELSE_NETWORKED with three stored keys returns those three, and with none
        // stored it falls through to a sync. CACHED_ONLY returns even an empty list, and every
        // other policy always syncs.
        if (policy == CachePolicy.CACHED_ONLY || (policy == CachePolicy.CACHED_ELSE_NETWORKED && !localKeys.isEmpty())) {
            notifyKeyFetchedSuccess(listener, localKeys.toArray(new Key.Data[0]));
            return;
        }
        int attempts = 1;
        fetchKeys(listener, attempts);
    }

    public void fetchKeys(final OnFetchKeysListener listener, final int attempts) {
        // Set before the busy check, so even a refused call switches the flow context to
        // FETCH_KEYS.
        FlowContext.INSTANCE.setFlowContext(FlowContext.FlowContextType.FETCH_KEYS);
        serverLog(className, DortanexLog.LogLevel.INFO, "INFO_CALL_FETCH_KEYS_SYNC_FLOW | attempts: " + attempts, null, false);
        // One sync at a time: a call made while one is ongoing is answered with SERVICE_BUSY,
        // logged, and starts nothing.
        if (keyManager.isSynchronizationOngoing()) {
            notifySyncAlreadyInProgress(listener);
            serverLog(className, DortanexLog.LogLevel.INFO, "INFO_CALL_FETCH_KEYS_SYNC_REPEAT", null, false);
            return;
        }

        // Uses the context held by the shared KeyManager; each outcome below clears anything
        // pending on fetchKeyHandler before telling the listener.
        keyManager.synchronize(keyManager.getContext(), new KeyManager.KeySyncListener() {
            @Override
            public void onSyncFinished(Key.Data[] data) {
                serverLog(className, DortanexLog.LogLevel.INFO, "INFO_DID_FETCH_KEYS_SYNC_FLOW", null, true);
                fetchKeyHandler.removeCallbacksAndMessages(null);
                notifyKeyFetchedSuccess(listener, data);
            }

            @Override
            public void onSyncIncomplete(Key.Data[] data, List<SyncError> list) {
                // Partial outcome: the keys obtained so far and the errors go to
                // onFetchKeysFailed, typed KEYSTORE_SYNC_INCOMPLETE when any keys came back.
                serverLog(className, DortanexLog.LogLevel.INFO, "INFO_CALL_FETCH_KEYS_SYNC_INCOMPLETE | keys: " + data.length, null, true);
                fetchKeyHandler.removeCallbacksAndMessages(null);
                notifyKeyFetchedFailed(listener, data, list);
            }

            @Override
            public void onSyncFailed(List<SyncError> list) {
                // A full failure passes null keys, so the listener gets the registered sync error
                // and an empty list.
                serverLog(className, DortanexLog.LogLevel.ERROR, "ERROR_CALL_FETCH_KEYS_SYNC_FLOW\n" + getString(list), null, true);
                fetchKeyHandler.removeCallbacksAndMessages(null);
                notifyKeyFetchedFailed(listener, null, list);
            }

            private String getString(List<SyncError> errors) {
                // Puts each error on its own line after the header, using SyncError's string form;
                // an empty list gives just the header.
                StringBuilder sb = new StringBuilder("Sync errors:");

                for (SyncError error : errors) {
                    sb
                            .append("\n")
                            .append(error);
                }

                return sb.toString();
            }
        });
    }

}
