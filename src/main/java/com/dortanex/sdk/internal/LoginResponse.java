/*
 * The Gson target for the login reply. Only token is read back, through token(), which
 * NetworkHelper's refreshAuthToken passes to the credentials manager.
 */
package com.dortanex.sdk.internal;

import com.google.gson.annotations.SerializedName;
import com.dortanex.sdk.domain.Device;

class LoginResponse {

    @SerializedName("token")
    private String token;

    @SerializedName("nonce")
    private String nonce;

    @SerializedName("timestamp")
    private Long timestamp;

    @SerializedName("auth")
    private String auth;

    @SerializedName("coverage")
    private String coverage;

    @SerializedName("account")
    private Device.Data account;

    String token() {
        return token;
    }

}
