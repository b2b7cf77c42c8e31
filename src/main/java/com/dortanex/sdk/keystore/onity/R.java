package com.dortanex.sdk.keystore.onity;

@SuppressWarnings("unused")
public final class R {
    private R() {
    }
}
