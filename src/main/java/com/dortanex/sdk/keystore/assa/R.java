package com.dortanex.sdk.keystore.assa;

@SuppressWarnings("unused")
public final class R {
    private R() {
    }
}
