package com.dortanex.sdk.internal;

import com.dortanex.sdk.DortanexException;

/**
 * HTTP access to the backend: paths are relative to the configured root URL, bodies and results
 * are JSON mapped to the given classes. Each request is sent under the current transaction.
 */
public interface NetworkClient {

    <T> T get(String path, Class<T> clazz) throws DortanexException;

    <T> T delete(String path, Class<T> clazz) throws DortanexException;

    <T> T post(String path, Object body, Class<T> clazz) throws DortanexException;

    <T> T put(String path, Object body, Class<T> clazz) throws DortanexException;

    void setTransaction(Transaction transaction);

    Transaction getTransaction();
}
