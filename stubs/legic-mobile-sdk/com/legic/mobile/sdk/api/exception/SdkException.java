// Stand-in for the LEGIC Mobile SDK (a device SDK no registry serves): simulated reader in range.
package com.legic.mobile.sdk.api.exception;

import com.legic.mobile.sdk.api.types.SdkStatus;

public class SdkException extends Exception {
    private final SdkStatus status;

    public SdkException(SdkStatus status) {
        super(status.toString());
        this.status = status;
    }

    public SdkStatus getStatus() {
        return status;
    }
}
