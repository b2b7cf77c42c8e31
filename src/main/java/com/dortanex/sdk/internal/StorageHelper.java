/*
 * Stores values in one SQLite table, keyed by the SHA-1 hex of the caller's key, and can encrypt
 * them with AesCbcWithIntegrity. save and saveSecure both go through persist, which updates an
 * existing row or inserts a new one. saveSecure stores a fresh salt beside the ciphertext. get
 * treats a non-empty salt as the sign that it must derive the key again from the plain caller key
 * and decrypt, before parse turns the text into the requested type. Each operation opens the
 * writable database and closes it when done, and creation, upgrade, downgrade and reset all drop
 * and recreate the table, discarding stored rows.
 */
package com.dortanex.sdk.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dortanex.sdk.crypto.AesCbcWithIntegrity;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

public class StorageHelper implements StorageClient {

    protected static final String DB_NAME = "data.db";
    protected static final String TABLE = "store";
    protected static final String SALT = "salt";
    protected static final String CONTENT = "content";
    protected static final String ID = "id";
    protected final SQLiteOpenHelper sqLiteOpenHelper;

    public StorageHelper(Context context) {
        // Schema version is 1, and any version change in either direction runs reset, so stored
        // rows do not survive it. getDatabaseName is called here from the constructor, so an
        // override runs before subclass fields are initialized and must not rely on them.
        sqLiteOpenHelper = new SQLiteOpenHelper(context, getDatabaseName(), null, 1) {
            @Override
            public synchronized void onCreate(SQLiteDatabase sqLiteDatabase) {
                reset(sqLiteDatabase);
            }

            @Override
            public synchronized void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
                reset(sqLiteDatabase);
            }

            @Override
            public synchronized void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
                reset(sqLiteDatabase);
            }
        };
    }

    @Override
    public synchronized boolean delete(String key) {
        if (Utils.isEmpty(key)) {
            return false;
        }
        String deleteSelection = String.format("%s=?", ID);
        // Rows are matched on the hashed key, so delete, exists and get must hash with the same
        // getKey that persist's callers use.
        String[] selectionArgs = {getKey(key)};
        try (SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase()) {
            int affectedRows = database.delete(TABLE, deleteSelection, selectionArgs);
            // True only when at least one row was removed; a key that was never saved gives false.
            return affectedRows > 0;
        }
    }

    @Override
    public synchronized boolean exists(String key) {
        if (Utils.isEmpty(key)) {
            return false;
        }
        String selection = String.format("%s=?", ID);
        String[] selectionArgs = {getKey(key)};

        try (SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase();
             Cursor cursor = database.query(TABLE, null, selection, selectionArgs, null, null, null)) {
            // True when the query returns at least one row, whether the stored value is plain or
            // encrypted.
            return cursor.moveToNext();
        }

    }

    @Override
    public synchronized <T> T get(String key, Class<T> clazz) {
        if (Utils.isEmpty(key)) {
            return null;
        }
        String selection = String.format("%s=?", ID);
        String[] selectionArgs = {getKey(key)};

        try (SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase();
             Cursor cursor = database.query(TABLE, null, selection, selectionArgs, null, null, null)) {
            if (cursor.moveToFirst()) {

                // A null salt marks a plaintext row written by save, and a non-empty salt marks a
                // row written by saveSecure.
                String salt = cursor.getString(cursor.getColumnIndex(SALT));
                String content = cursor.getString(cursor.getColumnIndex(CONTENT));
                cursor.close();

                if (Utils.notEmpty(salt)) {
                    try {
                        // The key is rebuilt from the caller's unhashed key and the stored salt,
                        // the same inputs saveSecure used.
                        AesCbcWithIntegrity.SecretKeys keys = getSecretKeys(key, salt);
                        AesCbcWithIntegrity.CipherTextIvMac cipherText = new AesCbcWithIntegrity.CipherTextIvMac(content);
                        content = AesCbcWithIntegrity.decryptString(cipherText, keys);
                    } catch (GeneralSecurityException | UnsupportedEncodingException ignore) {
                        // A row that fails to decrypt or authenticate is removed, so later reads
                        // do not retry it, and the caller gets null just as for a missing key.
                        database.delete(TABLE, selection, selectionArgs);
                        return null;
                    }
                }

                // With String.class the plain or decrypted text comes back unchanged; any other
                // class goes through Gson.
                return parse(content, clazz);
            }
        }
        return null;
    }

    /**
     * Uses the caller's key as the password. It is protected so a subclass can change the
     * derivation, which then applies to both saveSecure and get.
     */
    protected AesCbcWithIntegrity.SecretKeys getSecretKeys(String password, String salt) throws GeneralSecurityException {
        return AesCbcWithIntegrity.generateKeyFromPassword(password, salt);
    }

    @Override
    public synchronized void reset() {
        try (SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getWritableDatabase()) {
            reset(sqLiteDatabase);
        }
    }

    @Override
    public boolean save(String key, Object data) {
        if (Utils.isEmpty(key) || Utils.isEmpty(data)) {
            return false;
        }

        // Strings are stored as they are and anything else as Gson JSON, so get with String.class
        // returns that JSON text for a value that was not a string.
        String content = data instanceof String ? (String) data : new Gson().toJson(data);
        if (Utils.isEmpty(content)) {
            return false;
        }
        // A null salt makes persist write SQL NULL, which get reads as plaintext; saving a
        // formerly encrypted key this way also clears its salt.
        return persist(getKey(key), content, null) > 0;
    }

    @Override
    public boolean set(String key, Object data) {
        return save(key, data);
    }

    @Override
    public boolean saveSecure(String key, Object data) {

        // Unlike save, emptiness is judged on data.toString().
        if (Utils.isEmpty(key) || data == null || Utils.isEmpty(data.toString())) {
            return false;
        }

        try {
            String content = data instanceof String ? (String) data : new Gson().toJson(data);
            // A new salt for each write means saving the same value twice produces different
            // stored content.
            byte[] salt = AesCbcWithIntegrity.generateSalt();
            String saltString = AesCbcWithIntegrity.saltString(salt);
            AesCbcWithIntegrity.SecretKeys keys = getSecretKeys(key, saltString);

            AesCbcWithIntegrity.CipherTextIvMac ciphertextIvMac = AesCbcWithIntegrity.encrypt(content, keys, StandardCharsets.UTF_8);
            // The ciphertext's string form goes into content and the salt into its own column; any
            // crypto failure returns false before anything is written.
            return persist(getKey(key), ciphertextIvMac.toString(), saltString) > 0;
        } catch (GeneralSecurityException | UnsupportedEncodingException ignore) {
            return false;
        }
    }

    /**
     * SHA-1 of the UTF-8 key as 40 lowercase hex characters, so every key maps to a fixed-length
     * id and the raw key is not stored.
     */
    protected String getKey(String key) {
        return Hashing.sha1().hashString(key, Charsets.UTF_8).toString();
    }

    protected synchronized <T> T parse(String content, Class<T> clazz) {
        // Empty content, a null class or Void.class give null rather than an error.
        if (Utils.isEmpty(content) || clazz == null || clazz == Void.class) {
            return null;
        }

        if (clazz == String.class) {
            return (T) content;
        }

        final Gson gson = new Gson();
        try {
            return gson.fromJson(content, clazz);
        } catch (JsonSyntaxException jsonException) {
            // The exception message names only the target class, never the stored content.
            throw new RuntimeException("Stored content is not valid JSON for " + clazz.getName(), jsonException);
        }
    }

    /**
     * Returns the count of updated rows, or, when none matched, the row id from insert, which is
     * -1 on failure; callers count only values above 0 as success.
     */
    private synchronized long persist(String key, String data, String salt) {
        try (SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase()) {
            ContentValues contentValues = new ContentValues(3);
            contentValues.put(ID, key);
            contentValues.put(CONTENT, data);
            if (Utils.isEmpty(salt)) {
                contentValues.putNull(SALT);
            } else {
                contentValues.put(SALT, salt);
            }

            // The table has no unique constraint on id, so updating first and inserting only when
            // nothing matched is what keeps one row per key.
            long updated = database.update(TABLE, contentValues, String.format("%s=?", ID), new String[]{
                    key
            });

            if (updated == 0) {
                return database.insert(TABLE, null, contentValues);
            }

            return updated;
        }
    }

    protected String getDatabaseName() {
        return DB_NAME;
    }

    /**
     * Drop and create run in one transaction; if either throws, endTransaction without
     * setTransactionSuccessful rolls back, and the exception propagates.
     */
    private void reset(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.beginTransaction();
            sqLiteDatabase.execSQL(String.format("DROP TABLE IF EXISTS `%s`", TABLE));
            // All three columns are TEXT, with no primary key or constraint.
            sqLiteDatabase.execSQL(String.format("CREATE TABLE `%s` (`%s` TEXT, `%s` TEXT, `%s` TEXT)", TABLE, ID, CONTENT, SALT));
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

}
