package com.dortanex.sdk.keystore.salto;

@SuppressWarnings("unused")
public final class R {
    private R() {
    }
}
