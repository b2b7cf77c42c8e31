/*
 * Maps the key service's JSON into Gson-bound classes and wraps each call to that service in a
 * Request built by Request.enqueue. Key lists, sync results and keystore records arrive as Data,
 * SyncData and Store objects, whose accessors turn nullable strings or integers into enums and
 * fall back to a default when a field is missing or unrecognised. The two upload methods post
 * local keys under one shared transaction key, and getUploadSyncData reads back under that same
 * key, replacing the stored keys only when the server reports FINISH_OK. Account and device ids
 * for the request paths come from HelperLocator.storage().
 */
package com.dortanex.sdk.domain;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.dortanex.sdk.Request;
import com.dortanex.sdk.internal.EmptyStringSerializer;
import com.dortanex.sdk.internal.HelperLocator;
import com.dortanex.sdk.internal.KeyStorageClient;
import com.dortanex.sdk.internal.NetworkHelper;
import com.dortanex.sdk.internal.StorageClient;
import com.dortanex.sdk.internal.Transaction;
import com.dortanex.sdk.internal.UnlockEventData;
import com.dortanex.sdk.internal.Utils;
import com.dortanex.sdk.keystore.LocalKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Key {

    private static final String TAG = Key.class.getSimpleName();

    /**
     * upload and uploadLocalKeys post under this key, and getUploadSyncData reads under it, so all
     * three calls name the same transaction.
     */
    private static final String SYNC_TRANSACTION_KEY = "sync_transaction_key";

    /**
     * Integer code of a key kind: Data reads it from key_details.key_type as a number, Store reads
     * it as a constant name, and UnlockLogEvent stores the number.
     */
    public enum KeyType {
        KEY_DORTANEX(0),
        KEY_KABA(1),
        KEY_VINGCARD(2),
        KEY_SALTO(3),
        KEY_ONITY(4),
        KEY_DORTANEX_V2(5);

        public final int value;

        KeyType(int value) {
            this.value = value;
        }

        /**
         * Looks up by position in declaration order. This matches the value field only because the
         * values run 0..5 in order. Out-of-range input falls back to KEY_DORTANEX, e.g. 9 gives
         * KEY_DORTANEX. The inherited valueOf(String) still takes constant names.
         */
        public static KeyType valueOf(int value) {
            KeyType[] values = KeyType.values();
            return value >= 0 && value < values.length ? values[value] : KEY_DORTANEX;
        }

        /**
         * Null maps to KEY_DORTANEX, so getValue(null) returns 0.
         */
        public static int getValue(KeyType e) {
            return (e == null ? KEY_DORTANEX : e).value;
        }
    }

    public enum Type {
        UNKNOWN(-1),
        MOBILE(1),
        WALLET(2);

        public final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Positional lookup, where MOBILE and WALLET sit at positions 1 and 2 and so match their
         * values; 0 gives UNKNOWN at position 0, and -1 or 3 fall outside the range and also give
         * UNKNOWN.
         */
        public static Type valueOf(int value) {
            Type[] values = Type.values();
            return value >= 0 && value < values.length ? values[value] : UNKNOWN;
        }

        /**
         * Null maps to UNKNOWN, so getValue(null) returns -1.
         */
        public static int getValue(Type e) {
            return (e == null ? UNKNOWN : e).value;
        }
    }

    /**
     * Parsed by constant name from are_keys_synced in SyncData.getState.
     */
    public enum SyncState {
        PENDING, FINISH_OK, FINISH_FAIL, UNKNOWN
    }

    /**
     * Body of the /v3/keys/synced response that getUploadSyncData reads.
     */
    public static class SyncData {

        @SerializedName("are_keys_synced")
        private final String are_keys_synced = null;

        @SerializedName("synced_keys")
        private final Data[] synced_keys = null;

        @SerializedName("keys_in_transit")
        private final Integer keys_in_transit = null;

        public SyncState getState() {
            try {
                // The string must match a constant name exactly, e.g. "FINISH_OK"; null makes
                // valueOf throw NullPointerException and any other unknown text throws
                // IllegalArgumentException, and both give UNKNOWN.
                return SyncState.valueOf(are_keys_synced);
            } catch (NullPointerException | IllegalArgumentException e) {
                return SyncState.UNKNOWN;
            }
        }

        public Data[] getKeys() {
            return Utils.ensureNotNull(synced_keys, Data.class);
        }

        public int getKeysInTransit() {
            return keys_in_transit;
        }
    }

    /**
     * Data.getState indexes into this declaration order with the server's integer state, so
     * inserting or reordering constants changes what each number means, e.g. 2 reads as ACTIVE.
     */
    public enum State {
        CREATED,
        CLAIMED,
        ACTIVE,
        REJECTED,
        REVOKED,
        FORRECLAIM,
        PENDING_EXTERNAL_CREATE_REQUEST,
        PENDING_EXTERNAL_CREATE,
        PENDING_EXTERNAL_DELETE_REQUEST,
        PENDING_EXTERNAL_DELETE,
        PENDING_CLAIM,
        ERROR_REMOTE,
        ERROR_NO_DEVICE,
        CARD_ACTIVE;

        // Values outside the range, and the last state, map to CREATED
        public static State valueOf(int value) {
            State[] values = State.values();
            return value >= 0 && value < values.length - 1 ? values[value] : CREATED;
        }
    }

    /**
     * Read by name in Store.getState and sent by name in updateKeyStoreState.
     */
    public enum StoreState {
        CREATED,
        PENDING_SETUP,
        OPERATIONAL,
        FAILED,
        INVALID,
        UNKNOWN
    }

    /**
     * Third-party keystore record filled in by Gson; the private constructor leaves creation to
     * deserialization.
     */
    public static class Store {

        @SerializedName("id")
        private final Long id = null;

        @SerializedName("registration_device_id")
        private final String registration_device_id = null;

        @SerializedName("registration_code")
        private final String registration_code = null;

        @SerializedName("registration_url")
        private final String registration_url = null;

        @SerializedName("key_type")
        private final String key_type = null;

        @SerializedName("site_zuid")
        private final String site_zuid = null;

        @SerializedName("state")
        private final String state = null;

        // Kaba app wallet
        @SerializedName("app_wallet_password")
        private final String app_wallet_password = null;

        @SerializedName("app_wallet_user")
        private final String app_wallet_user = null;

        @SerializedName("wallet_id")
        private final String wallet_id = null;

        // ASSA
        @SerializedName("application_id")
        private final String application_id = null;

        @SerializedName("mobile_keys_option_version")
        private final String mobile_keys_option_version = null;

        @SerializedName("assa_uuids")
        private final String[] assa_uuids = null;

        @SerializedName("onity_pin")
        private final String onity_pin = null;

        private Store() {
        }

        public String getPin() {
            return onity_pin;
        }

        public String[] getAssaUuids() {
            return assa_uuids;
        }

        public String getAssaAppId() {
            return application_id;
        }

        public String getAssaOptionVersion() {
            return mobile_keys_option_version;
        }

        public long getId() {
            // Passes -1 to Utils.getNative as the fallback for a missing id.
            return Utils.getNative(id, -1L);
        }

        public String getKabaWalletId() {
            return wallet_id;
        }

        public String getKabaWalletPassword() {
            return app_wallet_password;
        }

        public String getKabaWalletUser() {
            return app_wallet_user;
        }

        public String getRegistrationCode() {
            return registration_code;
        }

        public String getRegistrationDeviceId() {
            return registration_device_id;
        }

        public String getRegistrationUrl() {
            return registration_url;
        }

        public String getFirstSiteId() {
            return site_zuid;
        }

        /**
         * Parsed by constant name, the same form updateKeyStoreState sends. Anything unrecognised
         * or missing gives KEY_DORTANEX.
         */
        public KeyType getKeyType() {
            try {
                return KeyType.valueOf(key_type);
            } catch (NullPointerException | IllegalArgumentException e) {
                return KeyType.KEY_DORTANEX;
            }
        }

        public StoreState getState() {
            try {
                // Same name parsing as getKeyType, but the fallback for null or unknown text is
                // UNKNOWN.
                return StoreState.valueOf(state);
            } catch (NullPointerException | IllegalArgumentException e) {
                return StoreState.UNKNOWN;
            }
        }

        @Override
        public String toString() {
            // Leaves out the wallet credentials, application, uuid and pin fields; key_type and
            // state print as their parsed enums, so a missing value shows as KEY_DORTANEX or
            // UNKNOWN.
            return "id: " + getId() + "\n" +
                    "registration_device_id: " + getRegistrationDeviceId() + "\n" +
                    "registration_code: " + getRegistrationCode() + "\n" +
                    "registration_url: " + getRegistrationUrl() + "\n" +
                    "key_type: " + getKeyType() + "\n" +
                    "site_zuid: " + getFirstSiteId() + "\n" +
                    "state: " + getState() + "\n";
        }
    }

    /**
     * Nested under key_details.wallet; only Data.getWallet reads these fields, copying them into a
     * com.dortanex.zdk.Key.Wallet.
     */
    private static class Wallet {
        @SerializedName("request_id")
        private final String requestId = null;

        @SerializedName("google_linking_token")
        private final String googleLinkingToken = null;

        @SerializedName("google_provisioning_url")
        private final String googleProvisioningUrl = null;
    }

    /**
     * The key_details object; it is private, so callers reach it only through Data's accessors,
     * several of which return null or a default when it is absent.
     */
    private static class Details {

        @SerializedName("key_type")
        private final Integer key_type = null;

        @SerializedName("third_party_content")
        private final String third_party_content = null;

        @SerializedName("third_party_key_identifier")
        private final String third_party_key_identifier = null;

        @SerializedName("keystore_id")
        private final Long keystore_id = 0L;

        @SerializedName("dtstart")
        private final String dtstart = null;

        @SerializedName("dtend")
        private final String dtend = null;

        @SerializedName("device_zuid")
        private final String device_zuid = null;

        @SerializedName("dormakaba_ambiance")
        private final Boolean dormakaba_ambiance = null;

        @SerializedName("wallet")
        private final Wallet wallet = null;

        @Override
        public String toString() {
            // The wallet field is not included in this text.
            return "Details{" +
                    "key_type=" + key_type +
                    ", third_party_content='" + third_party_content + '\'' +
                    ", third_party_key_identifier='" + third_party_key_identifier + '\'' +
                    ", keystore_id=" + keystore_id +
                    ", dtstart='" + dtstart + '\'' +
                    ", dtend='" + dtend + '\'' +
                    ", device_zuid='" + device_zuid + '\'' +
                    ", dormakaba_ambiance=" + dormakaba_ambiance +
                    '}';
        }
    }

    /**
     * One key as returned by the key list endpoints and in sync results; door_zuids comes from the
     * JSON, while doors can also be filled in afterwards from those zuids.
     */
    public static class Data {

        @SerializedName("door_zuids")
        private final String[] door_zuids = null;

        @SerializedName("door_titles")
        private final String[] door_titles = null;

        @SerializedName("key_details")
        private final Details key_details = null;

        @SerializedName("key_zuid")
        private final String key_zuid = null;

        @SerializedName("state")
        private final Integer state = null;

        @SerializedName("share_depth")
        private final Integer share_depth = null;

        @SerializedName("site_zuid")
        private final String site_zuid = null;

        @SerializedName("is_original")
        private final String is_original = null;

        @SerializedName("shareable")
        private final Boolean shareable = null;

        /**
         * Not final, unlike the other fields, because getKeysForAccountAndDevice replaces it with
         * doors resolved from door_zuids.
         */
        @SerializedName("doors")
        private ZDKDoor[] doors = null;

        @SerializedName("type")
        private final Integer type = null;

        public String[] getDoorIds() {
            return Utils.ensureNotNull(door_zuids, String.class);
        }

        public String[] getDoorNames() {
            // Titles come from the ZDKDoor objects in getDoors, not from door_titles; with no
            // doors the result is an empty array.
            ZDKDoor[] doors = getDoors();
            String[] names = new String[doors.length];
            for (int i = 0, l = names.length; i < l; i++) {
                names[i] = doors[i].getTitle();
            }
            return names;
        }

        public String getId() {
            return key_zuid;
        }

        public String getSiteZuid() {
            return site_zuid;
        }

        public State getState() {
            // A missing state is passed on as -1 and so reads as CREATED.
            return State.valueOf(Utils.getNative(state, -1));
        }

        public boolean isReshareable() {
            // True only when share_depth is present and positive; 0 or null gives false.
            return share_depth != null && share_depth > 0;
        }

        public boolean isOriginal() {
            // Null counts as original; otherwise any value containing "false" (case-sensitive) is
            // not, e.g. "true" gives true and "false" gives false.
            return is_original == null || !is_original.contains("false");
        }

        public boolean isShareable() {
            return shareable != null && shareable;
        }

        /**
         * key_type is unboxed into valueOf(int). A null key_details or key_type throws
         * NullPointerException here, which maps to KEY_DORTANEX.
         */
        public KeyType getKeyType() {
            try {
                return KeyType.valueOf(key_details.key_type);
            } catch (NullPointerException | IllegalArgumentException e) {
                return KeyType.KEY_DORTANEX;
            }
        }

        public Type getType() {
            try {
                // type is unboxed into Type.valueOf(int), so null throws inside the try and gives
                // UNKNOWN; e.g. 2 gives WALLET and 1 gives MOBILE.
                return Type.valueOf(type);
            } catch (NullPointerException | IllegalArgumentException e) {
                return Type.UNKNOWN;
            }
        }

        public String getThirdPartyContent() {
            return key_details != null ? key_details.third_party_content : null;
        }

        public String getThirdPartyIdentifier() {
            return key_details != null ? key_details.third_party_key_identifier : null;
        }

        /**
         * Returns the boxed keystore_id as it stands; getKeyStoreId is the primitive form.
         */
        public Long getThirdPartyKeystoreId() {
            return key_details != null ? key_details.keystore_id : null;
        }

        /**
         * KEY_DORTANEX, KEY_SALTO and KEY_DORTANEX_V2 return false, as does any unknown type, since it
         * falls back to KEY_DORTANEX.
         */
        public boolean isKeyStoreDependant() {
            switch (getKeyType()) {
                case KEY_KABA:
                case KEY_ONITY:
                case KEY_VINGCARD:
                    return true;
                default:
                    return false;
            }
        }

        public long getKeyStoreId() {
            // Returns 0 when key_details is absent and passes 0 to Utils.getNative as the fallback
            // for a missing keystore_id.
            return key_details != null ? Utils.getNative(key_details.keystore_id, 0L) : 0L;
        }

        public Date getValidityStart() {
            // Null when key_details or the date string is absent; otherwise the string goes
            // through Utils.parseDate, and getValidityEnd works the same way with dtend.
            return key_details != null && key_details.dtstart != null
                    ? Utils.parseDate(key_details.dtstart)
                    : null;
        }

        public Date getValidityEnd() {
            return key_details != null && key_details.dtend != null
                    ? Utils.parseDate(key_details.dtend)
                    : null;
        }

        public String getDeviceZuid() {
            return key_details.device_zuid;
        }

        public Boolean isDormaKabaAmbiance() {
            return key_details.dormakaba_ambiance != null && key_details.dormakaba_ambiance;
        }

        public ZDKDoor[] getDoors() {
            // Never returns null: a missing doors array yields a fresh empty array on each call.
            return doors != null ? doors : new ZDKDoor[]{};
        }

        public com.dortanex.zdk.Key.Wallet getWallet() {
            return new com.dortanex.zdk.Key.Wallet(
                    key_details.wallet.requestId,
                    key_details.wallet.googleLinkingToken,
                    key_details.wallet.googleProvisioningUrl);
        }

        @Override
        public String toString() {
            // doorsBuilder stays null when there are no doors, so the doors entry prints as "null"
            // rather than "[]".
            StringBuilder doorsBuilder = null;
            ZDKDoor[] doors = getDoors();
            if (doors != null && doors.length != 0) {
                doorsBuilder = new StringBuilder("[");
                for (int i = 0; i < doors.length; i++) {
                    if (i != 0) {
                        doorsBuilder.append(", ");
                    }
                    doorsBuilder.append(doors[i]);
                }
                doorsBuilder.append("]");
            }

            return "Data{" +
                    "key_zuid='" + key_zuid + '\'' +
                    ", site_zuid='" + site_zuid + '\'' +
                    ", doors=" + doorsBuilder +
                    ", state=" + state +
                    ", is_original='" + is_original + '\'' +
                    ", shareable='" + shareable + '\'' +
                    ", key_details=" + key_details +
                    '}';
        }
    }

    /**
     * Wrapper for the "keys" array returned by both key list requests.
     */
    public static class KeysResponse {
        @SerializedName("keys")
        private final Data[] keys = null;

        public Data[] getKeys() {
            return Utils.ensureNotNull(keys, Data.class);
        }
    }

    /**
     * Holder for the unlock list; logUnlockAttempt serializes only its unlock_events list, so the
     * posted body is a bare JSON array, not an object.
     */
    public static class UnlockLogEvents {

        public UnlockLogEvents() {
            unlock_events = new ArrayList<>();
        }

        public List<UnlockEventData> unlock_events;
    }

    /**
     * Unlock record whose fields are all preset in the constructor, so an untouched instance
     * carries empty strings and zero codes, and acked_at stays null until setAckedAt is called.
     */
    public static class UnlockLogEvent {

        @SerializedName("unlock_zuid")
        String unlock_zuid;
        @SerializedName("key_zuid")
        String key_zuid;
        @SerializedName("key_type")
        int key_type;
        @SerializedName("state")
        int state;
        @SerializedName("created_at")
        final long created_at; // needs to be in epoch seconds
        @SerializedName("acked_at")
        Long acked_at;
        @SerializedName("metric")
        Metric metric;
        @SerializedName("door_zuid")
        String door_zuid;
        @SerializedName("device_zuid")
        String device_zuid;
        @SerializedName("reason")
        String reason;

        public UnlockLogEvent() {
            unlock_zuid = "";
            key_zuid = "";
            // Stores the integer code, 0 for KEY_DORTANEX, rather than the enum.
            key_type = KeyType.getValue(KeyType.KEY_DORTANEX);
            state = 0;
            // Integer division truncates to whole seconds, e.g. 12,999 ms gives 12; created_at is
            // final, so it keeps the construction time and has no setter.
            created_at = System.currentTimeMillis() / 1000;
            acked_at = null;
            metric = new Metric();
            door_zuid = "";
            device_zuid = "";
            reason = "";
        }

        public void setUnlockZuid(String unlock_zuid) {
            this.unlock_zuid = unlock_zuid;
        }

        public void setKeyZuid(String key_zuid) {
            this.key_zuid = key_zuid;
        }

        public void setKeyType(int key_type) {
            this.key_type = key_type;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setAckedAt(long acked_at) {
            this.acked_at = acked_at;
        }

        public void setMetric(Metric metric) {
            this.metric = metric;
        }

        public void setDoorZuid(String door_zuid) {
            this.door_zuid = door_zuid;
        }

        public void setDeviceZuid(String device_zuid) {
            this.device_zuid = device_zuid;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        // getters
        public String getUnlockZuid() {
            return unlock_zuid;
        }

        public String getKeyZuid() {
            return key_zuid;
        }

        public int getKeyType() {
            return key_type;
        }

        public int getState() {
            return state;
        }

        public long getCreatedAt() {
            return created_at;
        }

        public Long getAckedAt() {
            return acked_at;
        }

        public Metric getMetric() {
            return metric;
        }

        public String getDoorZuid() {
            return door_zuid;
        }

        public String getDeviceZuid() {
            return device_zuid;
        }

        public String getReason() {
            return reason;
        }

        /**
         * Defaults are -1 for both times, empty strings for the two battery fields and 0 for
         * error_code.
         */
        public static class Metric {
            @SerializedName("access_time")
            long access_time;
            @SerializedName("battery_voltage")
            String battery_voltage;
            @SerializedName("disconnect_time")
            long disconnect_time;
            @SerializedName("battery_status")
            String battery_status;
            @SerializedName("error_code")
            int error_code;

            public Metric() {
                access_time = -1L;
                battery_voltage = "";
                disconnect_time = -1L;
                battery_status = "";
                error_code = 0;
            }

            public long getAccessTime() {
                return access_time;
            }

            public void setAccessTime(long access_time) {
                this.access_time = access_time;
            }

            public String getBatteryVoltage() {
                return battery_voltage;
            }

            public void setBatteryVoltage(String battery_voltage) {
                this.battery_voltage = battery_voltage;
            }

            public long getDisconnectTime() {
                return disconnect_time;
            }

            public void setDisconnectTime(long disconnect_time) {
                this.disconnect_time = disconnect_time;
            }

            public String getBatteryStatus() {
                return battery_status;
            }

            public void setBatteryStatus(String battery_status) {
                this.battery_status = battery_status;
            }

            public int getErrorCode() {
                return error_code;
            }

            public void setErrorCode(int error_code) {
                this.error_code = error_code;
            }
        }

        public enum LogUnlockState {
            CREATED, SUCCESS, REJECTED, ERROR, EXPIRED
        }
    }

    // Leaves the keyId field of UnlockEventData out of the serialized unlock events.
    static ExclusionStrategy strategy = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Matches on both the declaring class and the exact field name, so a keyId field in
            // any other class is still written.
            return (f.getDeclaringClass() == UnlockEventData.class && f.getName().equals("keyId"));
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    };

    public static Request<Void> upload(List<String> keysSync) {
        // Each string is parsed into a JSON element so the server receives nested JSON values
        // rather than quoted strings; a malformed string makes parseString throw inside the
        // enqueued task. device_zuid comes from the stored device_id, and count, offset and
        // encryption_key_hex are sent as fixed values.
        return Request.enqueue(() -> {
            JsonArray array = new JsonArray();
            for (String item : keysSync) {
                JsonElement jsonElement = JsonParser.parseString(item);
                array.add(jsonElement);
            }
            JsonObject body = new JsonObject();
            body.add("local_keys", array);
            body.addProperty("device_zuid", HelperLocator.storage().get("device_id", String.class));
            body.addProperty("count", 0);
            body.addProperty("offset", 0);
            body.addProperty("encryption_key_hex", "");

            NetworkHelper.getInstance().withTransaction(Transaction.Type.SYNC_KEYS, SYNC_TRANSACTION_KEY).post(
                    "/v3/keys/sync", body, Void.class );
            return null;
        });
    }

    public static Request<Void> uploadLocalKeys(List<LocalKey> keysSync) {
        // Same body and endpoint as upload, but each LocalKey is turned into a JSON tree by a
        // default Gson instead of being parsed from text.
        return Request.enqueue(() -> {
            JsonArray array = new JsonArray();
            Gson gson = new Gson();
            for (LocalKey item : keysSync) {
                array.add(gson.toJsonTree(item));
            }
            JsonObject body = new JsonObject();
            body.add("local_keys", array);
            body.addProperty("device_zuid", HelperLocator.storage().get("device_id", String.class));
            body.addProperty("count", 0);
            body.addProperty("offset", 0);
            body.addProperty("encryption_key_hex", "");

            NetworkHelper.getInstance().withTransaction(Transaction.Type.SYNC_KEYS, SYNC_TRANSACTION_KEY).post(
                    "/v3/keys/sync", body, Void.class );
            return null;
        });
    }

    public static Request<SyncData> getUploadSyncData() {
        return Request.enqueue(() -> {
            // Uses the form of withTransaction that takes only the shared key, with no
            // Transaction.Type.
            SyncData data = NetworkHelper.getInstance().withTransaction(SYNC_TRANSACTION_KEY).get(
                    "/v3/keys/synced", SyncData.class );
            // Only FINISH_OK touches local storage: the store is reset first so keys missing from
            // this result are dropped, then each key is saved under its path, e.g. id abc at
            // "/v3/keys/abc". PENDING, FINISH_FAIL and UNKNOWN leave the stored keys as they were.
            if (data.getState() == SyncState.FINISH_OK) {
                Data[] keys = data.getKeys();
                KeyStorageClient ks = HelperLocator.keyStorage();
                ks.reset();
                for (Data key: keys) {
                    ks.saveSecure(String.format("/v3/keys/%s", key.getId()), key);
                }
            }
            return data;
        });
    }

    public static Request<Void> updateKeyStoreState(long id, KeyType type, StoreState state) {
        return Request.enqueue(() -> {
            StorageClient storage = HelperLocator.storage();
            // Built from the stored account_id and device_id plus the keystore id, e.g. id 42
            // gives a path ending in "/thirdpartykeystores/42".
            String path = String.format("/v3/accounts/%s/devices/%s/thirdpartykeystores/%s",
                    storage.get("account_id", String.class),
                    storage.get("device_id", String.class),
                    id);

            JsonObject store = new JsonObject();
            // Both are sent by constant name, e.g.
            // {"third_party_keystore":{"key_type":"KEY_DORTANEX","state":"OPERATIONAL"}}, the form
            // Store.getKeyType and Store.getState parse back.
            store.addProperty("key_type", type.name());
            store.addProperty("state", state.name());

            JsonObject data = new JsonObject();
            data.add("third_party_keystore", store);

            NetworkHelper.getInstance().withTransaction(Transaction.Type.UPDATE_THIRD_PARTY_KEYSTORE)
                    .put(path, data, Void.class);
            return null;
        });
    }

    public static Request<Void> shareKey(String keyZuid, String identityZuid, String deviceZuid) {
        return Request.enqueue(() -> {
            // All identifiers travel in the path; the body is an empty JSON object.
            JsonObject body = new JsonObject();
            NetworkHelper.getInstance().withTransaction(Transaction.Type.SHARE_KEY).post(
                    String.format("/v3/keys/%s/identities/%s/codes/%s",
                            keyZuid, identityZuid, deviceZuid), body, Void.class );
            return null;
        });
    }

    public static Request<Data[]> getKeysForAccountAndDevice(String accountId, String deviceId) {
        return Request.enqueue(() -> {
            KeysResponse data = NetworkHelper.getInstance().withTransaction(Transaction.Type.SHARE_KEY).get(
                    String.format("/v3/accounts/%s/devices/%s/keys",
                            accountId, deviceId), KeysResponse.class );
            Data[] keys = data.getKeys();
            // Replaces each key's doors with ZDKDoor objects looked up by zuid and skips any zuid
            // for which getByZuid returns null; keys without door_zuids keep whatever doors Gson
            // read.
            for (Data k : keys) {
                if (k.door_zuids != null) {
                    List<ZDKDoor> doors = new ArrayList<>();
                    for (String d: k.door_zuids) {
                        ZDKDoor door = ZDKDoor.getByZuid(d);
                        if (door != null) {
                            doors.add(door);
                        }
                    }
                    // The array is sized to the resolved doors, so with two zuids where one is
                    // unknown it holds one door.
                    k.doors = doors.toArray(new ZDKDoor[doors.size()]);
                }
            }
            return keys;
        });
    }

    public static Request<Data[]> getKeysByZuids(String accountId, String deviceId, List<String> keyZuids) {
        return Request.enqueue(() -> {
            StringBuilder params = new StringBuilder();
            // Builds repeated keys[] parameters joined by "&", e.g. [a, b] gives
            // "keys[]=a&keys[]=b"; an empty list leaves nothing after the "?".
            for (int i = 0; i < keyZuids.size(); i++) {
                if (i > 0) {
                    params.append("&");
                }
                params.append(String.format("keys[]=%s", keyZuids.get(i)));
            }
            KeysResponse data = NetworkHelper.getInstance().withTransaction(Transaction.Type.SHARE_KEY).get(
                    String.format("/v3/accounts/%s/devices/%s/keys?%s",
                            accountId, deviceId, params.toString()), KeysResponse.class );
            // Unlike getKeysForAccountAndDevice, doors are not resolved from door_zuids here, so
            // getDoors stays empty unless the JSON itself held doors.
            return data.getKeys();
        });
    }

    public static Request<Void> logUnlockAttempt(List<UnlockEventData> unlockEvents, String keyZuid) {
        return Request.enqueue(() -> {
            UnlockLogEvents unlockLogEvents = new UnlockLogEvents();
            unlockLogEvents.unlock_events  = unlockEvents;

            // EmptyStringSerializer is registered for every String value and strategy drops
            // UnlockEventData.keyId; both affect serialization only.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, new EmptyStringSerializer())
                    .addSerializationExclusionStrategy(strategy)
                    .create();

            // The list itself is serialized, so the posted body is a JSON array of events.
            JsonElement object = gson.toJsonTree(unlockLogEvents.unlock_events);

            // The key zuid goes in the path rather than in each event, since the keyId field is
            // excluded from the body.
            String path = String.format("/v3/accounts/%s/devices/%s/keys/%s/unlocks",
                    HelperLocator.storage().get("account_id", String.class),
                    HelperLocator.storage().get("device_id", String.class),
                    keyZuid);
            NetworkHelper.getInstance().withTransaction(Transaction.Type.LOG_THIRD_PARTY_UNLOCK).post(
                    path, object, Void.class );
            return null;
        });
    }
}
