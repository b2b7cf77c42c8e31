/*
 * A JSON-over-HTTP client built on HttpURLConnection and wrapped for Firebase Performance
 * monitoring. setup stores the root URL, brand and credentials manager in static fields and
 * creates the shared instance; getInstance pairs that instance with the credentials manager in a
 * Config. Each get, post or put builds its URL as rootUrl + path, sets the common headers, writes
 * any body, turns statuses of 400 or above into a DortanexException, then reads the reply in its
 * declared charset and parses it with Gson. A 401 triggers one login through refreshAuthToken and
 * a single retry with renewal turned off. A Transaction must be set before any request, because
 * every request records an event on it.
 */
package com.dortanex.sdk.internal;

import com.google.common.base.Charsets;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dortanex.sdk.CredentialsManager;
import com.dortanex.sdk.DortanexException;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class NetworkHelper implements NetworkClient {

    private static final String className = NetworkHelper.class.getCanonicalName();

    private static final String JSON_CONTENT_TYPE = "application/json";

    /**
     * Null until setup or overrideInstance runs; overrideInstance swaps in another client without
     * touching the static configuration.
     */
    private static NetworkClient instance;

    private static CredentialsManager credentialsManager;

    /**
     * Static, so every NetworkHelper shares them; a later setup call replaces all three for
     * existing instances too.
     */
    private static String rootUrl;
    private static String brandName;
    private static String acceptLanguage;

    /**
     * Per instance, unlike the configuration above, and read by setCommonHeaders on every request.
     */
    private Transaction transaction;

    public static Config getInstance() {
        // A new Config is built on each call, so it reflects whatever instance and credentials
        // manager are current at that moment.
        return new Config(instance, credentialsManager);
    }

    public static void overrideInstance(final NetworkClient client) {
        instance = client;
    }

    public static void setup(String rootUrl, String brandName,
                             CredentialsManager credentialsManager) {
        instance = new NetworkHelper();
        NetworkHelper.credentialsManager = credentialsManager;
        NetworkHelper.brandName = brandName;
        NetworkHelper.rootUrl = rootUrl;

        // Only the language code is taken, such as "fr" for a French locale. The root locale gives
        // an empty string, hence the "en" fallback.
        acceptLanguage = Locale.getDefault().getLanguage();
        if (acceptLanguage.isEmpty()) {
            acceptLanguage = "en";
        }
    }

    private NetworkHelper() { }

    @Override
    public <T> T get(final String path, final Class<T> clazz) throws DortanexException {
        return get(path, clazz, true);
    }

    /**
     * renewToken is true only on the first attempt, so each public call refreshes the token at
     * most once.
     */
    private <T> T get(final String path, final Class<T> clazz, boolean renewToken) throws DortanexException {
        HttpURLConnection conn = null;
        try {
            final URL url = new URL(rootUrl + path);
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setRequestMethod("GET");

            setCommonHeaders(conn, path);

            conn.connect();
            // Any status of 400 or above becomes a DortanexException whose code is the status, e.g.
            // "401", which drives the retry below.
            validateResponse(conn);

            final String json = getContentJson(conn);

            return parseJson(json, clazz);
        } catch (IOException e) {
            // Network failures are wrapped and never retried; only the HTTP status path below can
            // trigger a token refresh.
            throw new DortanexException(e);
        } catch (DortanexException e) {
            // On an expired token, log in again and retry once
            if (e.getErrorCode().equals("401") && renewToken) {
                refreshAuthToken();
                // The retry opens its own connection; this one is still disconnected by the
                // finally block.
                return get(path, clazz, false);
            } else {
                // This also covers a second 401 after a retry, which is passed on with the same
                // code and message.
                throw new DortanexException(e.getErrorCode(), e.getDisplayMessage());
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public <T> T delete(String path, Class<T> clazz) throws DortanexException {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public <T> T post(final String path, final Object body,
                      final Class<T> clazz) throws DortanexException {
        return post(path, body, clazz, true);
    }

    private <T> T post(final String path, final Object body,
                       final Class<T> clazz, boolean renewToken) throws DortanexException {
        HttpURLConnection conn = null;

        try {
            final String json;
            if (body != null) {
                // With a null body "{}" is sent, so the request always carries some JSON.
                json = new Gson().toJson(body);
            } else {
                json = "{}";
            }

            // The length must count bytes, not characters: "é" is one char but two UTF-8 bytes,
            // and a char count would break the fixed-length stream.
            final byte[] postData = json.getBytes(Charsets.UTF_8);

            final URL url = new URL(rootUrl + path);
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", JSON_CONTENT_TYPE + "; charset=utf-8");

            setCommonHeaders(conn, path);

            conn.setDoOutput(true);
            // Fixed-length streaming has to be set before connect and must match exactly the
            // number of bytes written below.
            conn.setFixedLengthStreamingMode(postData.length);

            conn.connect();

            if (postData.length > 0) {
                final BufferedOutputStream out = new BufferedOutputStream(conn.getOutputStream());
                out.write(postData);
                out.flush();
                out.close();
            }

            // The status is checked only after the whole body has been written.
            validateResponse(conn);

            final String responseContent = getContentJson(conn);

            return parseJson(responseContent, clazz);
        } catch (IOException e) {
            throw new DortanexException(e);
        } catch (DortanexException e) {
            if (e.getErrorCode().equals("401") && renewToken) {
                refreshAuthToken();
                // Retries with the same body object, which is serialized again into a new
                // connection.
                return post(path, body, clazz, false);
            } else {
                throw new DortanexException(e.getErrorCode(), e.getDisplayMessage());
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public <T> T put(final String path, final Object body, final Class<T> clazz) throws DortanexException {
        return put(path, body, clazz, true);
    }

    private <T> T put(final String path, final Object body, final Class<T> clazz,
                      boolean renewToken) throws DortanexException {
        HttpURLConnection conn = null;

        try {
            final String json;
            // Unlike post, a String body is sent as is. post would run it through Gson, turning
            // abc into the JSON literal "abc" with quotes.
            if (body instanceof String) {
                json = (String) body;
            } else if (body != null) {
                json = new Gson().toJson(body);
            } else {
                json = "{}";
            }

            final byte[] putData = json.getBytes(Charsets.UTF_8);

            final URL url = new URL(rootUrl + path);
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setRequestMethod("PUT");
            conn.setRequestProperty("Content-Type", JSON_CONTENT_TYPE + "; charset=utf-8");

            setCommonHeaders(conn, path);

            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(putData.length);

            conn.connect();

            if (putData.length > 0) {
                final BufferedOutputStream out = new BufferedOutputStream(conn.getOutputStream());
                out.write(putData);
                out.flush();
                out.close();
            }

            validateResponse(conn);

            final String responseContent = getContentJson(conn);

            return parseJson(responseContent, clazz);
        } catch (IOException e) {
            throw new DortanexException(e);
        } catch (DortanexException e) {
            if (e.getErrorCode().equals("401") && renewToken) {
                refreshAuthToken();
                return put(path, body, clazz, false);
            } else {
                throw new DortanexException(e.getErrorCode(), e.getDisplayMessage());
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Logs in with the stored account credentials, using the private post with renewToken false so
     * a 401 from the login call itself is not retried. The new token is stored in the credentials
     * manager, and setCommonHeaders reads it from there on the retried request.
     */
    private void refreshAuthToken() throws DortanexException {
        final LoginResponse loginResponse = post("/v3/login", new LoginRequest(credentialsManager.getAccountId(),
                credentialsManager.getEncryptedPassword(), credentialsManager.getCurrentDeviceReference(),
                credentialsManager.getPushReference(), credentialsManager.getZdkVersion(),
                credentialsManager.getAppVersion()), LoginResponse.class, false);

        credentialsManager.updateAuthToken(loginResponse.token());
    }

    @Override
    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public Transaction getTransaction() {
        return transaction;
    }

    /**
     * The charset comes from the Content-Type header when it names one; otherwise UTF-8 is
     * assumed.
     */
    private String getContentJson(final HttpURLConnection conn) throws IOException, DortanexException {

        final String encoding;
        final InputStream is;
        final String contentEncoding = charsetOf(conn.getContentType());
        if (Utils.notEmpty(contentEncoding)) {
            encoding = contentEncoding;
        } else {
            encoding = "UTF-8";
        }

        is = conn.getInputStream();

        return getStringFromInputStream(is, encoding);
    }

    /**
     * Splits the header on ';', matches "charset=" without regard to case and strips quotes. For
     * example, application/json; Charset="utf-8" gives utf-8. Returns null for a null header or
     * one with no charset parameter.
     */
    private static String charsetOf(final String contentType) {
        if (contentType == null) {
            return null;
        }
        for (final String param : contentType.split(";")) {
            final String p = param.trim();
            if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                return p.substring(8).replace("\"", "").trim();
            }
        }
        return null;
    }

    /**
     * readLine drops line breaks, so a body of "{", "\"a\":1", "}" on three lines comes back as
     * {"a":1}; JSON parsing is unaffected.
     */
    private String getStringFromInputStream(final InputStream is, final String encoding) throws IOException {
        final StringBuilder sb = new StringBuilder();
        final InputStreamReader is_reader = new InputStreamReader(is, encoding);
        final BufferedReader reader = new BufferedReader(is_reader);
        String line;

        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        reader.close();
        is_reader.close();
        is.close();

        return sb.toString();
    }

    /**
     * Returns null for an empty body, a null class or Void.class, and returns the raw text for
     * String.class. A JsonSyntaxException is unchecked, so it escapes as-is rather than as a
     * DortanexException.
     */
    private <T> T parseJson(final String responseContent, final Class<T> clazz) {
        if (Utils.isEmpty(responseContent) || clazz == null || clazz == Void.class) {
            return null;
        } else if (clazz == String.class) {
            // The unchecked cast holds because clazz has just been checked to be String.
            return (T) responseContent;
        } else {
            try {
                DortanexLog.printLog(className, DortanexLog.LogLevel.INFO,
                        "Parsing a " + clazz);
                Gson gson = new Gson();
                return gson.fromJson(responseContent, clazz);
            } catch (JsonSyntaxException e) {
                DortanexLog.serverLog(className, DortanexLog.LogLevel.ERROR,
                        "ERROR_JSON_PARSE_EXCEPTION", e, true);
                throw e;
            }
        }

    }

    /**
     * The Authorization header is set only when a non-empty token exists, which also covers the
     * case where no credentials manager was given.
     */
    private void setCommonHeaders(final HttpURLConnection connection, final String path) {
        final String token;
        final String deviceId;
        if (credentialsManager != null) {
            token = credentialsManager.getAuthToken();
            deviceId = credentialsManager.getDeviceId();
        } else {
            token = null;
            deviceId = null;
        }

        if (Utils.notEmpty(token)) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }

        if (Utils.notEmpty(path)) {
            // Each request with a path records an event on the shared transaction before the
            // transaction is written into the Z-Transaction header.
            transaction.addEvent(path, deviceId);
        }
        connection.setRequestProperty("Z-Transaction", transaction.toString());
        connection.setRequestProperty("Z-Branding", brandName);
        // Both values come from setup, so they are null if setup never ran.
        connection.setRequestProperty("Accept-Language", acceptLanguage);
    }

    /**
     * Any status of 400 or above is thrown as a DortanexException whose code is the status as
     * text, such as "404". The message is the error body, decoded like a normal reply, or empty
     * when the server sent no error stream.
     */
    private void validateResponse(final HttpURLConnection connection)
            throws IOException, DortanexException {
        final int responseCode = connection.getResponseCode();
        if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
            final String encoding;
            final String errorCode;
            final String errorMessage;

            errorCode = String.valueOf(responseCode);

            final String contentEncoding = charsetOf(connection.getContentType());
            if (Utils.notEmpty(contentEncoding)) {
                encoding = contentEncoding;
            } else {
                encoding = "UTF-8";
            }

            final InputStream errorStream = connection.getErrorStream();
            errorMessage = errorStream != null ? getStringFromInputStream(errorStream, encoding) : "";

            throw new DortanexException(errorCode, errorMessage);
        }
    }

}
