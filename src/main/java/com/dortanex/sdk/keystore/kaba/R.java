package com.dortanex.sdk.keystore.kaba;

@SuppressWarnings("unused")
public final class R {
    private R() {
    }
}
