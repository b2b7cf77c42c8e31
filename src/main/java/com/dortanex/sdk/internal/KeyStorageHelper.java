/*
 * Reads every row of the "store" table in its own database file and turns each row's content into
 * a Key.Data. Rows that carry a salt are decrypted first with keys derived from the stored
 * "device_id" value and that salt. Rows without a salt are parsed as they are. A row that fails to
 * decrypt is logged and skipped, so the rest of the read still completes. Opening the database,
 * key derivation and parse come from StorageHelper.
 */
package com.dortanex.sdk.internal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dortanex.sdk.crypto.AesCbcWithIntegrity;
import com.dortanex.sdk.domain.Key;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

public class KeyStorageHelper extends StorageHelper implements KeyStorageClient {

    private static final String className = StorageHelper.class.getCanonicalName();

    private static final String DB_NAME = "kdata.db";

    private final StorageClient storage;

    public KeyStorageHelper(Context context, StorageClient storage) {
        super(context);
        this.storage = storage;
    }

    @Override
    public synchronized List<Key.Data> getAllKeys() {
        // The database and cursor are opened on every call and closed in the finally block, even
        // when parsing throws.
        final SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
        final Cursor cursor = db.query("store", null, null, null, null, null, null);

        final List<Key.Data> data = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // Each row needs both columns. An empty or missing salt marks the content as plain
                // text.
                String salt = cursor.getString(cursor.getColumnIndex("salt"));
                String content = cursor.getString(cursor.getColumnIndex("content"));

                // Rows with a salt are stored encrypted
                if (Utils.notEmpty(salt)) {
                    try {
                        final AesCbcWithIntegrity.SecretKeys secretKeys = getSecretKeys(salt);
                        final AesCbcWithIntegrity.CipherTextIvMac cipherTextIvMac = new AesCbcWithIntegrity.CipherTextIvMac(content);
                        content = AesCbcWithIntegrity.decryptString(cipherTextIvMac, secretKeys);
                    } catch (GeneralSecurityException | UnsupportedEncodingException e) {
                        DortanexLog.serverLog(className, DortanexLog.LogLevel.ERROR, "WARN_CRYPTO_FAILED_TO_DECRYPT_KEY", e, true);
                        // Skipping here means the returned list can hold fewer entries than the
                        // table has rows.
                        continue;
                    }
                }

                data.add(parse(content, Key.Data.class));
            }
        } finally {
            cursor.close();
            db.close();
        }

        // An empty table yields an empty list, not null.
        return data;
    }

    /**
     * Both overloads derive keys from the same device id, so a row encrypted on this install
     * decrypts only while "device_id" in storage is unchanged.
     */
    AesCbcWithIntegrity.SecretKeys getSecretKeys(final String salt) throws GeneralSecurityException {
        return super.getSecretKeys(storage.get("device_id", String.class), salt);
    }

    // The password argument is ignored; the stored device id is always used
    @Override
    protected AesCbcWithIntegrity.SecretKeys getSecretKeys(final String password, final String salt) throws GeneralSecurityException {
        return super.getSecretKeys(storage.get("device_id", String.class), salt);
    }

    @Override
    protected String getDatabaseName() {
        return DB_NAME;
    }

}
