// Stand-in for the LEGIC Mobile SDK (a device SDK no registry serves): simulated reader in range.
package com.legic.mobile.sdk.api.types;

public enum SdkError {
    GENERAL_ERROR(1),
    SET_NEON_FILE_ACTIVE_FAILED(2);

    private final int value;

    SdkError(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
