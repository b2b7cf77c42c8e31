/*
 * Defines the fixed SDK error codes, each with a number and a message, plus a lookup table keyed
 * by code text that also takes codes added at runtime. The static block fills the table with every
 * constant, and registerError adds anonymous ErrorType objects to the same table so errorFor finds
 * both kinds.
 */
package com.dortanex.zdk;

import java.util.Map;
import java.util.TreeMap;

public enum ZDKErrorType implements ErrorType {

    /* ACCESS CARD ERROR CODE UKNOWN - 101*/
    UKNOWN_ERROR                 ( 101,"Undefined error occurred."),
    /* ACCESS CARD ERROR CODE CONNECTION_ERROR - 102*/
    CONNECTION_ERROR             ( 102,"Could not connect to server."),
    /* ACCESS CARD ERROR CODE SDK_NOT_INITIALIZED - 103*/
    SDK_NOT_INITIALIZED          ( 103,"The ZDK needs to finish setup before being used."),
    /* ACCESS CARD ERROR CODE BLUETOOTH_ERROR - 104*/
    BLUETOOTH_ERROR              ( 104,"Bluetooth connection error."),
    /* ACCESS CARD ERROR CODE TIME_OUT_ERROR - 106*/
    TIME_OUT_ERROR               ( 106,"Timeout error."),
    /* ACCESS CARD ERROR CODE UNLOCK_ERROR - 107*/
    UNLOCK_ERROR                 ( 107,"Unlock error."),
    /* ACCESS CARD ERROR CODE SERVICE_BUSY - 108*/
    SERVICE_BUSY                 ( 108,"ZDK service is busy. Try again later."),
    /* ACCESS CARD ERROR CODE KEYSTORE_SETUP_ERROR - 109*/
    KEYSTORE_SETUP_ERROR         ( 109,"Failure during setup with third party key service."),
    /* ACCESS CARD ERROR CODE KEYSTORE_SYNC_ERROR - 110*/
    KEYSTORE_SYNC_ERROR          ( 110,"Failure during synchronization of third party key service."),
    /* ACCESS CARD ERROR CODE INVALID_DEVICE_ERROR - 117*/
    INVALID_DEVICE_ERROR         ( 117,"Device has been deactivated."),
    /* ACCESS CARD ERROR CODE UNLOCK_REJECTED - 118*/
    UNLOCK_REJECTED              ( 118,"Unlock was rejected by third party lock. Key is not valid."),
    /* ACCESS CARD ERROR CODE UNLOCK_INTERRUPTED - 119*/
    UNLOCK_INTERRUPTED           ( 119,"Unlock attempt was stopped or interrupted."),
    /* ACCESS CARD ERROR CODE PERMISSION_ERROR- 120*/
    PERMISSION_ERROR             ( 120,"Insufficient permissions (check Bluetooth and Coarse Location permissions.)"),
    /* ACCESS CARD ERROR CODE KEYSTORE SYNC INCOMPLETE - 126*/
    KEYSTORE_SYNC_INCOMPLETE     ( 126,"One or more keys could not be successfully synced to the device"),
    /* ACCESS CARD ERROR CODE UNLOCK OPERATION COMPLETED - 403*/
    UNLOCK_OPERATION_COMPLETED   ( 403,"This code is returned when the actual result for unlock attempt is unknown");

    /**
     * Keys are decimal code strings and lookups are exact string matches.
     */
    private final static Map<String, ErrorType> allErrors = new TreeMap<>();

    private final String message;

    static {
        // The constants and the map already exist when this block runs, so values() holds every
        // constant.
        for (ZDKErrorType error : values()) {
            allErrors.put(error.getCode(), error);
        }
    }

    ZDKErrorType(final int value, final String message) {
        this.message = message;
        // The final field declared below is first assigned here.
        this.value = value;
    }

    public final int value;

    @Override
    public String getCode() {
        // Gives the decimal text of value; for example, TIME_OUT_ERROR gives "106".
        return Integer.toString(value);
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getName() {
        return name();
    }

    @Deprecated
    public static ErrorType errorFor(final String value) {
        // Returns null for an unknown code, and "0106" does not match "106".
        return allErrors.get(value);
    }

    public static ErrorType registerError(String code, String description) {
        // The code string serves as name, code and text for this error.
        final ErrorType newError = new ErrorType() {
            @Override
            @Deprecated
            public String name() {
                return getName();
            }

            @Override
            public String getName() {
                return code;
            }

            @Override
            public String getMessage() {
                return description;
            }

            @Override
            public String getCode() {
                return code;
            }

            @Override
            public boolean equals(final Object other) {
                if (other instanceof ErrorType) {
                    final ErrorType otherError = (ErrorType) other;
                    final String thisName = getName();
                    final String otherName = otherError.getName();
                    final String thisCode = getCode();
                    // Equal if the codes match, or this code equals the other's name, or the names
                    // match. For example, a registered "106" equals TIME_OUT_ERROR by code, and a
                    // registered "TIME_OUT_ERROR" equals it by name.
                    return (thisCode.equals(otherError.getCode())) || (thisCode.equals(otherName)) || (thisName.equals(otherName));
                } else {
                    // Objects that are not an ErrorType fall back to identity equality.
                    return super.equals(other);
                }
            }

            @Override
            public String toString() {
                return code;
            }
        };
        // A code that is already present, including an enum constant's code, is replaced, so
        // errorFor then returns this object.
        allErrors.put(newError.getCode(), newError);
        return newError;
    }
}
