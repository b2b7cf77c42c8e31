package apdu;

/**
 * Tracks one APDU exchange with a 300-byte buffer, status bytes and flags. ApduException reasons
 * used: 1 for a call out of order, 2 for a bad offset or length, 3 for a bad Le, 4 for a failed
 * receive.
 */
public final class ApduMessage {

    public static final byte SW_NONE = (byte) 0x00;
    public static final byte SW_REPLAY = (byte) 0x01;
    public static final byte SW_DATA_LEFT = (byte) 0x02;
    public static final byte SW_WARNING = (byte) 0x06;
    public static final byte SW_OFFSET = (byte) 0xfd;
    public static final byte SW_BAD_LENGTH = (byte) 0xfc;
    /**
     * Same value as SW_NONE, and SW_WRONG_P1 shares 0x01 with SW_REPLAY, so these cannot be told
     * apart by value.
     */
    public static final byte SW_CLASS_NOT_SUPPORTED = (byte) 0x00;
    public static final byte SW_INS_NOT_SUPPORTED = (byte) 0x03;
    public static final byte SW_WRONG_P1 = (byte) 0x01;
    public static final byte SW_UNKNOWN = (byte) 0x05;
    public static final byte CLASS_MASK = (byte) 0xf0;

    /**
     * Buffer size and upper bound for offset + length in sendBytes.
     */
    private static final short MAX_DATA_LENGTH = (short) 300;

    /** Size of the status byte and state flag arrays. */
    private static final byte STATE_ARRAY_SIZE = (byte) 6;

    /** The dataBuffer. */
    private byte[] dataBuffer = TransientMemory.makeByteArray(MAX_DATA_LENGTH, (byte) 1);
    /**
     * The statusBytes: [0] remaining outgoing length, [1] Le, [2] remaining
     * incoming length, [3] bytes already received, [4] current state.
     */
    private byte[] statusBytes = TransientMemory.makeByteArray(STATE_ARRAY_SIZE, (byte) 1);
    /** The stateFlags. */
    private boolean[] stateFlags = TransientMemory.makeBooleanArray(STATE_ARRAY_SIZE, (byte) 1);

    public static final byte CLA_MASK_NEG = (byte) 0xfe;
    private static final short PROTOCOL_FLAG = (short) 1;
    private static final byte NO_FLAG = (byte) 0x00;
    private static final short MAX_BLOCK_SIZE = (short) 258;
    public static final byte SW_LE_FLAG = (byte) 0x04;
    private static final byte ZERO_BYTE = (byte) 0x00;
    public static final byte CLASS_CHAINED = (byte) 0xa0;
    public static final byte CLASS_SECURE = (byte) 0x90;
    public static final byte CLASS_DEFAULT = (byte) 0x00;

    /* Indices of the state flags */
    private static final byte FLAG_OUTGOING = (byte) 0;
    private static final byte FLAG_OUTGOING_LENGTH = (byte) 1;
    private static final byte FLAG_LE_256 = (byte) 2;
    private static final byte FLAG_SET_INCOMING = (byte) 3;
    private static final byte FLAG_RECEIVING = (byte) 4;
    private static final byte FLAG_SEND_BLOCKED = (byte) 5;

    /* Values of the current state, statusBytes[4] */
    private static final byte STATE_PARTIAL_INCOMING = (byte) 1;
    private static final byte STATE_FULL_INCOMING = (byte) 2;
    private static final byte STATE_OUTGOING = (byte) 3;
    private static final byte STATE_OUTGOING_LENGTH_KNOWN = (byte) 4;
    private static final byte STATE_PARTIAL_OUTGOING = (byte) 5;
    private static final byte STATE_FULL_OUTGOING = (byte) 6;

    public static final byte MASK_LOW_NIBBLE = (byte) 0x0f;
    public static final byte MASK_ALL = (byte) 0xff;
    public static final byte INS_MIN = (byte) 0x80;

    public ApduMessage() {
    }

    /**
     * Creates an APDU whose buffer starts with the given bytes.
     *
     * @param bytes
     *            the bytes to copy into the buffer
     */
    public ApduMessage(byte[] bytes) {
        // More than 300 bytes throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < bytes.length; i++) {
            dataBuffer[i] = bytes[i];
        }
    }

    /**
     * Returns the remaining outgoing length, where zero stands for 256.
     */
    private short getDataLength(){
        // A byte only holds 0 to 255, so 0x00 stands for 256. For example, 0xC8 gives 200.
        if(statusBytes[0] == ZERO_BYTE){
            return (short) 256;
        }
        return (short)(statusBytes[0] & 0xFF);
    }

    public static byte getProtocol(){
        return ApduUtil.getProtocol();
    }

    public static short getP1Value(){
        return PROTOCOL_FLAG;
    }

    public static short getMaxBlockSize(){
        return MAX_BLOCK_SIZE;
    }

    private short readLe() {
        // Le of 256 does not fit in statusBytes[1], so the flag carries it.
        if(stateFlags[FLAG_LE_256] ){
            return (short) 256;
        }
        return (short)(statusBytes[1] & 0xFF);
    }

    public static byte getCurrentCla() {
        throw new UnsupportedOperationException(
                "Static access to current APDU not supported");
    }

    public static byte[] getCurrentBuffer() throws SecurityException{
        throw new UnsupportedOperationException(
                "Static access to current APDU not supported");
    }

    public static ApduMessage getCurrentApdu() throws SecurityException{
        throw new UnsupportedOperationException(
                "Static access to current APDU not supported");
    }

    /**
     * Passes the given byte on, with a high nibble other than 0x80, 0x90,
     * 0xa0 or 0x00 and a low nibble other than 0 or 1 replaced by zero.
     *
     * @param sw
     *            the byte to send
     */
    public static void sendStatusWord(byte sw) {

        // Keeps a high nibble of 0x00, 0x80, 0x90 or 0xa0 and a low nibble of 0 or 1, zeroing the
        // others. For example, 0x93 becomes 0x90, 0x91 stays 0x91 and 0x75 becomes 0x00.
        byte hBits = (byte) (sw & (byte) ~MASK_LOW_NIBBLE);
        byte lBits = (byte) (sw & MASK_LOW_NIBBLE);
        if (hBits != (byte) 0x80
                && hBits != (byte) 0x90
                && hBits != (byte) 0xa0
                && hBits != (byte) 0x00){
            hBits = (byte) 0x00;
        }
        if (lBits != (byte) 0x00
                && lBits != (byte) 0x01){
            lBits = (byte) 0x00;
        }
        ApduUtil.sendStatus((byte) (hBits | lBits));
    }

    /**
     * Always throws, static access to the current APDU is not supported.
     *
     * @throws ApduException
     */
    public static void throwNotSupported() throws ApduException {
        throw new UnsupportedOperationException(
                "Static access to current APDU not supported");
    }

    /**
     * Returns the APDU buffer.
     *
     * @return the APDU buffer.
     */
    public byte[] getBuffer() {
        return dataBuffer;
    }

    /**
     * Reset the APDU state at end of an APDU.
     */
    public void reset() {
        ArrayUtil.fill(dataBuffer, ZERO_BYTE, (short)dataBuffer.length, ZERO_BYTE);

        ArrayUtil.fill(statusBytes, ZERO_BYTE, (short)statusBytes.length, ZERO_BYTE);
        for (byte idx = 0; idx < (byte)stateFlags.length; idx++){
            stateFlags[idx] = false;
        }
    }

    /**
     * Copies the given data into the APDU buffer and sends it, in chunks no
     * larger than the buffer.
     *
     * @param buffer
     *            the buffer containing the data to transmit
     * @param offset
     *            the offset in the data byte array at which to find the data
     * @param length
     *            the length of data to transmit
     * @throws ApduException
     * @throws SecurityException
     */
    public void sendBytesLong(byte[] buffer, short offset, short length)
            throws ApduException, SecurityException {
        // Each chunk is copied to offset 0 and passed to sendBytes, so its preconditions apply:
        // the outgoing length must be set and each chunk must fit the current Le. For example, 700
        // bytes go out as 300, 300, 100.
        short bufferSize = (short)dataBuffer.length;

        while (length > ZERO_BYTE) {
            // the last chunk may be smaller than the buffer
            if (length < bufferSize) {
                bufferSize = length;
            }
            ArrayUtil.copy(buffer, offset, dataBuffer, ZERO_BYTE, bufferSize);
            this.sendBytes(ZERO_BYTE, bufferSize);
            length -= bufferSize;
            offset += bufferSize;
        }
    }

    /**
     * Starts a receive if none has been started yet, taking the total length
     * of incoming data from byte 4 of the buffer, and then receives the next
     * chunk into the buffer at offset 5.
     *
     * @return the number of bytes received, zero if there is no more incoming data.
     * @throws ApduException
     */
    public short receiveIncoming() throws ApduException {

        // A receive not yet started is started here. That is allowed only while neither
        // receiving nor outgoing has begun.
        if(!stateFlags[FLAG_RECEIVING]){
            //start receive
            if (stateFlags[FLAG_RECEIVING] || stateFlags[FLAG_OUTGOING]){
                ApduException.throwIt((short) 1);
            }

            stateFlags[FLAG_RECEIVING] = true;

            // The length field specifies the total length of data to be received
            statusBytes[2] = dataBuffer[4];
            // clear the remaining outgoing length
            statusBytes[0] = ZERO_BYTE;
        }
        //continue receiving
        return receiveChunk((short) 5);
    }

    /**
     * Receives the next chunk of incoming data into the buffer at the given
     * offset.
     *
     * @param bufferOffset
     *            the offset in the buffer at which to place the next chunk of
     *            data.
     * @return the number of bytes received.
     * @throws ApduException
     */
    public short receiveChunk(short bufferOffset) throws ApduException {
        // Requires a started receive and no outgoing phase.
        if (!stateFlags[FLAG_RECEIVING] || stateFlags[FLAG_OUTGOING]){
            ApduException.throwIt((short) 1);
        }

        //get remaining data length
        short apduDataRemaining = (short) (statusBytes[2] & 0xFF);

        //check for protocol violation
        if ((bufferOffset < (short) 0) || ((apduDataRemaining >= (short) 1) && (short)(bufferOffset + (short) 1) >= (short) 133)) {
            ApduException.throwIt((short) 2);
        }


        // bytes already received
        short bytesReceived = (short)(statusBytes[3] & 0xFF);

        // A pending count is returned once and cleared before any new read.
        if (bytesReceived != ZERO_BYTE) {
            statusBytes[3] = ZERO_BYTE;

            //set next protocol status
            if (apduDataRemaining == ZERO_BYTE) {
                statusBytes[4] = STATE_FULL_INCOMING;
            } else {
                statusBytes[4] = STATE_PARTIAL_INCOMING;
            }

            return bytesReceived;
        }

        // if no data is left to receive return 0 from this call
        if (apduDataRemaining == ZERO_BYTE ) {
            statusBytes[4] = STATE_FULL_INCOMING;
            return (short) (ZERO_BYTE & 0xFF);
        } else {
            // receive data into the buffer starting at the given offset
            short bytesRead = ApduUtil.receive(dataBuffer, bufferOffset);
            // A negative count from the receive means failure.
            if (bytesRead < ZERO_BYTE) {
                ApduException.throwIt((short) 4);
            }

            //how much data is still left to be received
            apduDataRemaining -= bytesRead;
            // For example, with 200 remaining and 120 read, 80 is stored.
            statusBytes[2] = (byte)apduDataRemaining;

            //check the internal length marker to see if we have received all data
            if (apduDataRemaining == ZERO_BYTE) {
                statusBytes[4] = STATE_FULL_INCOMING;
            } else {
                //there is still data for next cycle
                statusBytes[4] = STATE_PARTIAL_INCOMING;
            }

            return bytesRead;
        }
    }

    /**
     * Sends data from the APDU buffer. The length available for the data is
     * specified in the setOutgoingLength call.
     *
     * @param offset
     *            the offset in the APDU buffer
     * @param length
     *            the length of data to transmit
     * @throws ApduException
     */
    public void sendBytes(short offset, short length) throws ApduException {
        //check parameters
        if (offset < 0 || length < 0 || ((short) (offset + length) > MAX_DATA_LENGTH)) {
             ApduException.throwIt((short) 2);
        }

        //check status
        if (!stateFlags[FLAG_OUTGOING_LENGTH] || stateFlags[FLAG_SEND_BLOCKED]){
             ApduException.throwIt((short) 1);
        }

        // A zero length changes no state once the checks pass.
        if (length == 0) {
            return;
        }

        //check the lengths
        short le = readLe();
        if (length > le) {
            ApduException.throwIt((short) 1);
        }
        getDataLength();

        ApduUtil.send(dataBuffer, offset, length);
        // The remainder is stored as both the remaining outgoing length and the new Le, so the
        // next call is checked against what is left: Le 100, send 60, then at most 40.
        short remainderLength = (short) (le - length);

        if (remainderLength == 0){
            //data is done
            statusBytes[4] = STATE_FULL_OUTGOING;
        } else {
            statusBytes[4] = STATE_PARTIAL_OUTGOING;
        }

        //save remaining length
        statusBytes[1] = statusBytes[0] = (byte) remainderLength;
        stateFlags[FLAG_LE_256] = false;
    }

    /**
     * Sets the number of bytes intended for transmission. Lengths larger than
     * 256 or below zero are rejected. The length is saved as Le and used by
     * sendBytes() to check the output length.
     *
     * @param len
     *            the number of bytes the user intends to transmit
     * @throws ApduException
     */
    public void setOutgoingLength(short len) throws ApduException {

        // Must follow setOutgoing and may be called only once per APDU.
        if (!stateFlags[FLAG_OUTGOING]) {
            ApduException.throwIt((short) 1);
        }
        if (stateFlags[FLAG_OUTGOING_LENGTH]) {
            ApduException.throwIt((short) 1);
        }

        //check the le value for spec violation
        if(len > (short) 256 || len < 0){
            ApduException.throwIt((short) 3);
        }
        stateFlags[FLAG_OUTGOING_LENGTH] = true;
        statusBytes[4] = STATE_OUTGOING_LENGTH_KNOWN;
        // A length of 256 becomes byte 0 here, so FLAG_LE_256 is what tells readLe it means 256
        // and not 0.
        statusBytes[1] = (byte)len;

        if(len == (short) 256){
            stateFlags[FLAG_LE_256] = true;
        }
    }

    /**
     * Sets the state to outgoing and returns the remaining outgoing length.
     *
     * @return the remaining outgoing length
     * @throws ApduException
     */
    public short setOutgoing() throws ApduException {
        // Allowed once per APDU until reset. setIncoming sets the same flag, so only one of the
        // two can be used.
        if (stateFlags[FLAG_OUTGOING]) {
            ApduException.throwIt((short) 1);
        }
        stateFlags[FLAG_OUTGOING] = true;
        statusBytes[4] = STATE_OUTGOING;

        return getDataLength();
    }

    /**
     * Sets the state to outgoing, sets the outgoing length and sends the data.
     *
     * @param bOff
     *            the offset in the APDU buffer
     * @param len
     *            the length of data to transmit
     * @throws ApduException
     */
    public void sendResponse(short bOff, short len) throws ApduException {

        // Each step checks the flag set by the previous one, so this order is required.
        this.setOutgoing();
        this.setOutgoingLength(len);
        this.sendBytes(bOff, len);

    }

    /**
     * Like setOutgoing(), but additionally marks that this method was used.
     *
     * @return the remaining outgoing length
     * @throws ApduException
     */
    public short setIncoming() throws ApduException {

        if (stateFlags[FLAG_OUTGOING]) {
            ApduException.throwIt((short) 1);
        }

        // Setting the outgoing flag also makes later receiveIncoming and receiveChunk calls throw.
        stateFlags[FLAG_OUTGOING] = true;
        stateFlags[FLAG_SET_INCOMING] = true;

        statusBytes[4] = STATE_OUTGOING;

        return getDataLength();
    }

    public byte getCla(){
        return ZERO_BYTE;
    }

    /**
     * Returns the current state.
     */
    public byte getCurrentState(){
        // 0 after reset, otherwise one of the STATE_ values 1 to 6.
        return statusBytes[4];
    }

}
