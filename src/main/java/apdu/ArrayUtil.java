package apdu;

/**
 * Array helpers with short offsets and lengths, as APDU buffers use.
 */
public final class ArrayUtil {

    private ArrayUtil() { }

    public static void fill(byte[] array, short offset, short length, byte value) {
        java.util.Arrays.fill(array, offset, offset + length, value);
    }

    public static void copy(byte[] src, short srcOffset, byte[] dest, short destOffset, short length) {
        System.arraycopy(src, srcOffset, dest, destOffset, length);
    }
}
