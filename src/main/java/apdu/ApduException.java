package apdu;

/**
 * An APDU exchange error; the reason codes are listed on {@link ApduMessage}.
 */
public class ApduException extends RuntimeException {

    private final short reason;

    public ApduException(short reason) {
        super("APDU error, reason " + reason);
        this.reason = reason;
    }

    public short getReason() {
        return reason;
    }

    public static void throwIt(short reason) throws ApduException {
        throw new ApduException(reason);
    }
}
