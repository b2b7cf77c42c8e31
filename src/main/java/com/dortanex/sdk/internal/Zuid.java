/*
 * Holds a 128-bit identifier as two longs, dbId and secret. Its binary form stores dbId as is
 * followed by secret, while its hex string form stores dbId XOR secret in the first 8 bytes.
 * Static helpers convert between the two external forms, constructors accept either form or raw
 * longs, and input of the wrong length yields zeros.
 */
package com.dortanex.sdk.internal;

import com.google.common.io.BaseEncoding;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class Zuid {

    private final long dbId;
    private final long secret;

    public static byte[] fromStringToBinary(String stringZuid) {
        ByteBuffer bb = ByteBuffer.allocate(16);
        // Any length other than 32 returns 16 zero bytes. Guava base16 decoding accepts only its
        // uppercase alphabet and throws IllegalArgumentException on other characters.
        if (stringZuid.length() == 32) {
            byte[] b = BaseEncoding.base16().decode(stringZuid);
            bb = ByteBuffer.wrap(b);

            long dbId = bb.getLong();
            long scrt = bb.getLong();
            ((Buffer) bb).clear();
            // Unmasks the id: with a masked 6 and secret 3, dbId becomes 6 ^ 3 = 5. clear resets
            // the position, so the two puts overwrite the same buffer.
            bb.putLong(dbId ^ scrt);
            bb.putLong(scrt);
        }
        return bb.array();
    }

    public static String fromBinaryToString(byte[] binaryZuid) {
        if (binaryZuid == null)
            return null;
        // A wrong length returns a fixed string rather than 32 hex characters.
        if (binaryZuid.length != 16)
            return "0x0000000000000000";
        ByteBuffer b = ByteBuffer.allocate(binaryZuid.length);

        for (byte bZuid : binaryZuid) {
            b.put(bZuid);
        }
        ((Buffer) b).flip();

        long dbId = b.getLong();
        long scrt = b.getLong();
        ((Buffer) b).clear();
        // Masks the plain dbId, writing 5 ^ 3 = 6 before the secret.
        b.putLong(dbId ^ scrt);
        b.putLong(scrt);

        return BaseEncoding.base16().encode(b.array());
    }

    public final String asHex() {
        ByteBuffer b = ByteBuffer.allocate(16);
        long newdb = getDbId() ^ getSecret();

        b.putLong(newdb);
        b.putLong(getSecret());
        return new String(BaseEncoding.base16().encode(b.array()));
    }

    public final byte[] asBinary() {
        ByteBuffer b = ByteBuffer.allocate(16);
        b.putLong(getDbId());
        b.putLong(getSecret());
        return b.array();
    }

    public Zuid(String stringZuid){
        // A null string throws NullPointerException here; any length other than 32 leaves both
        // fields 0.
        if (stringZuid.length() == 32) {
            byte[] b = BaseEncoding.base16().decode(stringZuid);
            ByteBuffer bb = ByteBuffer.wrap(b);
            /* 8 bytes at a time. */
            long maskedDbId = bb.getLong();
            this.secret = bb.getLong();
            this.dbId = maskedDbId ^ this.getSecret();
        } else {
            this.dbId = 0;
            this.secret = 0;
        }
    }

    public Zuid(long dbid, long secret) {
        super();
        this.dbId = dbid;
        this.secret = secret;
    }

    public Zuid(byte[] binaryZuid) {
        if (binaryZuid.length == 16) {
            ByteBuffer b = ByteBuffer.wrap(binaryZuid);
            /* 8 bytes at a time. */
            dbId = b.getLong();
            secret = b.getLong();
        } else {
            this.dbId = 0;
            this.secret = 0;
        }
    }

    public Zuid(Zuid zuid) {
        super();
        this.dbId = zuid.getDbId();
        this.secret = zuid.getSecret();
    }

    public long getDbId() {
        return dbId;
    }

    public long getSecret() {
        return secret;
    }

    /**
     * Reads bits of the plain dbId: for dbId = (2<<22)|(3<<17)|(4<<12)|7, getCreated gives 2 plus
     * the offset, getDataCenter 3, getWorkerId 4 and getSequence 7.
     */
    public long getCreated() {
        return (this.getDbId() >> 22) + 1142974214000L;
    }

    public int getDataCenter() {
        return (int) (this.getDbId() >> 17 & 0x1F);
    }

    public int getWorkerId() {
        return (int) (this.getDbId() >> 12 & 0x1F);
    }

    public int getSequence() {
        return (int) (this.getDbId() & 0xFFF);
    }

    /**
     * Two Zuids are equal when both longs match; hashCode folds them with XOR, so equal values
     * hash alike.
     */
    public boolean equals(Object object) {
        boolean retValue = false;

        if (object instanceof Zuid) {
            retValue = true;
            Zuid other = (Zuid) object;
            if (this.dbId != other.dbId || this.secret != other.secret)
                retValue = false;
        }
        return retValue;
    }

    public int hashCode() {
        return (int) (this.dbId ^ this.secret);
    }
}
