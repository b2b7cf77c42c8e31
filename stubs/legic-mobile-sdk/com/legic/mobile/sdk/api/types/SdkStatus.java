// Stand-in for the LEGIC Mobile SDK (a device SDK no registry serves): simulated reader in range.
package com.legic.mobile.sdk.api.types;

/** Success carries no error and no reason; a failure carries both. */
public final class SdkStatus {
    public static final class Reason {
        private final int errorCode;
        private final String errorDescription;

        Reason(int errorCode, String errorDescription) {
            this.errorCode = errorCode;
            this.errorDescription = errorDescription;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorDescription() {
            return errorDescription;
        }
    }

    private final SdkError error;
    private final Reason reason;

    private SdkStatus(SdkError error, Reason reason) {
        this.error = error;
        this.reason = reason;
    }

    public static SdkStatus success() {
        return new SdkStatus(null, null);
    }

    public static SdkStatus failure(SdkError error, String description) {
        return new SdkStatus(error, new Reason(error.getValue(), description));
    }

    public boolean isSuccess() {
        return error == null;
    }

    public SdkError getError() {
        return error;
    }

    public Reason getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return error == null ? "SUCCESS" : error.name() + ": " + reason.getErrorDescription();
    }
}
