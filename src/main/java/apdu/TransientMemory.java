package apdu;

/**
 * Working arrays for one APDU exchange. The event says when the content is to be cleared; here
 * the owner clears it (ApduMessage.reset), so the arrays are plain heap arrays.
 */
public final class TransientMemory {

    private TransientMemory() { }

    public static byte[] makeByteArray(short length, byte clearEvent) {
        return new byte[length];
    }

    public static boolean[] makeBooleanArray(short length, byte clearEvent) {
        return new boolean[length];
    }
}
