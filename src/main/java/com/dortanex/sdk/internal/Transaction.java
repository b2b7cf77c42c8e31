/*
 * Builds a transaction record that Gson serializes: an id, a numeric type, an account id, a start
 * time and a list of events added afterwards. The constructor makes a 32-character hex id whose
 * first 8 bytes pack the time since a fixed epoch, a generator number and a per-millisecond
 * sequence. That sequence lives in static state shared by all instances and guarded by LOCK; the
 * last 8 bytes of the id are random. This code never sets the result and error fields; they hold
 * values only when Gson builds an instance from JSON, and the accessors read them.
 */
package com.dortanex.sdk.internal;

import com.google.common.io.BaseEncoding;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Random;

public class Transaction {

    /**
     * These fields are assigned null here; Gson can overwrite final fields by reflection when it
     * parses JSON into this class.
     */
    @SerializedName("result")
    private final Boolean result = null;
    @SerializedName("error_text")
    private final String error_text = null;
    @SerializedName("error_code")
    private final String error_code = null;
    @SerializedName("transaction_id")
    private final String transaction_id;
    @SerializedName("transaction_type")
    private final int transaction_type;
    @SerializedName("account_zuid")
    private final String account_zuid;
    @SerializedName("begin_at")
    private final long begin_at;
    @SerializedName("events")
    private final ArrayList<Event> events;
    /**
     * Guards last_ts and sequence, which every instance reads and updates.
     */
    private static final transient Object LOCK = new Object();
    private static final transient int ANDROID_IDGEN = 1;
    /**
     * Epoch offset subtracted from the current time before packing; the same constant is added
     * back to produce begin_at.
     */
    private static final transient long TWEPOCH = 1142974214000L;
    /**
     * Starting at -1 means the first id always resets sequence to 0.
     */
    private static transient long last_ts = -1L;
    private static transient int sequence;
    private static transient Random random;

    /**
     * Substituted when an account or object id is empty.
     */
    public static final transient String EMPTY_ZUID = "00000000000000000000000000000000";

    public Transaction(Type transactionType, String accountZuid) {
        long now = System.currentTimeMillis();
        long tmpId;
        synchronized (LOCK) {
            // Transactions created in the same millisecond get sequence 0, 1, 2 and so on; a new
            // millisecond restarts at 0.
            if (now == last_ts) {
                sequence++;
            } else {
                sequence = 0;
            }

            // Recording now lets the next call in the same millisecond see it. Subtraction binds
            // before the shifts: with now - TWEPOCH = 5 and sequence 0, tmpId = 5<<17 | 1<<12 | 0
            // = 659456.
            last_ts = now;
            // Packs timestamp since epoch, generator id and per-millisecond sequence into one id.
            tmpId = now - TWEPOCH << 17 | ANDROID_IDGEN << 12 | sequence;
        }
        // Created on first use and then shared by all instances.
        if (random == null) {
            random = new Random();
        }
        // Packs 16 bytes, tmpId big-endian and then a random long, which Guava base16 encodes as
        // 32 uppercase hex characters.
        ByteBuffer bb = ByteBuffer.allocate(16);
        bb.putLong(tmpId);
        bb.putLong(random.nextLong());

        this.transaction_id = BaseEncoding.base16().encode(bb.array());
        this.transaction_type = transactionType.id;
        this.account_zuid = Utils.notEmpty(accountZuid) ? accountZuid : EMPTY_ZUID;
        // Shifting right by 17 drops the generator and sequence bits, and adding the offset
        // restores now: 659456 >> 17 = 5, plus TWEPOCH.
        this.begin_at = (tmpId >> 17) + TWEPOCH;
        this.events = new ArrayList<>();
    }

    public Transaction addEvent(String name, String object_zuid) {
        // Each event copies this transaction's id and takes its own current time; returning this
        // allows chained calls.
        events.add(new Event(System.currentTimeMillis(), name, transaction_id, object_zuid));
        return this;
    }

    @Override
    public String toString() {
        // Gson skips null fields by default, so a transaction built here serializes without
        // result, error_text or error_code; static fields are not serialized.
        return new Gson().toJson(this);
    }

    public boolean hasError() {
        // Passes result, null unless set from JSON, with false as the fallback to Utils.getNative.
        return Utils.getNative(result, false);
    }

    public boolean hasErrorMessage() {
        return Utils.notEmpty(error_text);
    }

    public String errorMessage() {
        return error_text;
    }

    public String errorCode() {
        return error_code;
    }

    public String transactionId() {
        return transaction_id;
    }

    /**
     * One serialized entry in events; object_zuid falls back to EMPTY_ZUID, as the account id
     * does.
     */
    private static class Event {
        @SerializedName("happened_at")
        private final Long happened_at;
        @SerializedName("name")
        private final String name;
        @SerializedName("transaction_id")
        private final String transaction_id;
        @SerializedName("object_zuid")
        private final String object_zuid;

        Event(long happened_at, String name, String transaction_id, String object_zuid) {
            this.happened_at = happened_at;
            this.name = name;
            this.transaction_id = transaction_id;
            this.object_zuid = Utils.notEmpty(object_zuid) ? object_zuid : Transaction.EMPTY_ZUID;
        }
    }

    /**
     * The constructor stores each constant's id, not its ordinal, in transaction_type, so ids can
     * have gaps and reordering constants does not change the output.
     */
    public enum Type {
        CREATE_ROLE(0),
        READ_ROLE(1),
        UPDATE_ROLE(2),
        DELETE_ROLE(3),
        BIND_ROLE_TO_ENTITY(4),
        UNBIND_ROLE_FROM_ENTITY(5),
        BIND_ACCOUNT_TO_ENTITY_ROLE(6),
        UNBIND_ACCOUNT_FROM_ENTITY_ROLE(7),
        ADD_ACCESSIBLE_TYPE(8),
        READ_ACCESSIBLE_TYPE(9),
        REMOVE_ACCESSIBLE_TYPE(10),
        SET_ACCESS_TO_OBJECT(11),
        REMOVE_ACCESS_TO_OBJECT(12),
        CREATE_CREDENTIALS(13),
        READ_ACCOUNTS_FROM_ENTITY_ROLE(14),
        READ_ENTITY_ROLE_FROM_ACCOUNT(15),
        CREATE_GATEWAY(100),
        READ_GATEWAY(101),
        UPDATE_GATEWAY(102),
        DELETE_GATEWAY(103),
        CREATE_LOCK(104),
        READ_LOCK(105),
        UPDATE_LOCK(106),
        DELETE_LOCK(107),
        LOGIN_GATEWAY(108),
        LOGOUT_GATEWAY(109),
        BIND_LOCK_TO_GATEWAY(110),
        UNBIND_LOCK_FROM_GATEWAY(111),
        PING_HARDWARE(120),
        CREATE_PARTNER(300),
        READ_PARTNER(301),
        UPDATE_PARTNER(302),
        DELETE_PARTNER(303),
        CREATE_CUSTOMER(304),
        READ_CUSTOMER(305),
        UPDATE_CUSTOMER(306),
        DELETE_CUSTOMER(307),
        CREATE_SITE(308),
        READ_SITE(309),
        UPDATE_SITE(310),
        DELETE_SITE(311),
        CREATE_DOOR(312),
        READ_DOOR(313),
        UPDATE_DOOR(314),
        DELETE_DOOR(315),
        BIND_DOOR_TO_LOCK(316),
        UNBIND_LOCK_FROM_DOOR(317),
        CREATE_OWNER(320),
        READ_OWNER(321),
        UPDATE_OWNER(322),
        DELETE_OWNER(323),
        ASSIGN_HARDWARE_TO_SITE(370),
        UNASSIGN_HARDWARE_FROM_SITE(371),
        ASSIGN_HARDWARE_TO_CUSTOMER(372),
        UNASSIGN_HARDWARE_FROM_CUSTOMER(373),
        ASSIGN_HARDWARE_TO_PARTNER(374),
        UNASSIGN_HARDWARE_FROM_PARTNER(375),
        CREATE_ACCOUNT(400),
        READ_ACCOUNT(401),
        UPDATE_ACCOUNT(402),
        DELETE_ACCOUNT(403),
        VALIDATE_IDENTITY(404),
        CREATE_IDENTITY(405),
        READ_IDENTITY(406),
        UPDATE_IDENTITY(407),
        DELETE_IDENTITY(408),
        LOGIN_DEVICE(409),
        READ_DEVICE(410),
        UPDATE_DEVICE(411),
        LOGOUT_DEVICE(412),
        LOGIN_ACCOUNT(413),
        LOGOUT_ACCOUNT(414),
        UPDATE_THIRD_PARTY_KEYSTORE(420),
        DELETE_DEVICE(430),
        BLOCK_DEVICE(431),
        CREATE_KEY(500),
        READ_KEY(501),
        UPDATE_KEY(502),
        REVOKE_KEY(503),
        SHARE_KEY(504),
        UNLOCK(520),
        CLAIM_KEY(530),
        SYNC_KEYS(540),
        CREATE_FOB(600),
        READ_FOB(601),
        UPDATE_FOB(602),
        REVOKE_FOB(603),
        CLAIM_FOB(630),
        CREATE_ISSUE(700),
        READ_ISSUE(701),
        UPDATE_ISSUE(702),
        DELETE_ISSUE(703),
        LOG_THIRD_PARTY_UNLOCK(800),
        CREATE_RESERVATION(900),
        READ_RESERVATION(901),
        UPDATE_RESERVATION(902),
        DELETE_RESERVATION(903),
        CREATE_OFFER(1000),
        READ_OFFER(1001),
        UPDATE_OFFER(1002),
        DELETE_OFFER(1003);

        private final int id;

        Type(int id) {
            this.id = id;
        }
    }
}
