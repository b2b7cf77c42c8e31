package apdu;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the card transport (a device, not rebuilt): APDU bytes are read from and written
 * to the streams given to {@link #connect}. Without a connection nothing is received (-1) and
 * sends are dropped.
 */
public final class ApduUtil {

    private static InputStream input;
    private static OutputStream output;
    private static byte protocol;

    private ApduUtil() { }

    public static synchronized void connect(InputStream in, OutputStream out, byte transportProtocol) {
        input = in;
        output = out;
        protocol = transportProtocol;
    }

    public static synchronized byte getProtocol() {
        return protocol;
    }

    /** Reads what is available into the buffer from the offset; -1 when the read fails. */
    public static synchronized short receive(byte[] buffer, short offset) {
        if (input == null) {
            return -1;
        }
        try {
            int read = input.read(buffer, offset, buffer.length - offset);
            return (short) Math.max(read, 0);
        } catch (IOException e) {
            return -1;
        }
    }

    public static synchronized void send(byte[] buffer, short offset, short length) {
        write(buffer, offset, length);
    }

    public static synchronized void sendStatus(byte status) {
        write(new byte[]{status}, 0, 1);
    }

    private static void write(byte[] buffer, int offset, int length) {
        if (output == null) {
            return;
        }
        try {
            output.write(buffer, offset, length);
            output.flush();
        } catch (IOException e) {
            ApduException.throwIt((short) 4);
        }
    }
}
