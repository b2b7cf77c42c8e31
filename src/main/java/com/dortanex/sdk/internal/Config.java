package com.dortanex.sdk.internal;

import com.dortanex.sdk.CredentialsManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A request setup: picks the transaction that the client's next requests are sent under and hands
 * the client back. A transaction opened under a key is kept, so later steps of the same flow
 * (withTransaction(key)) are reported under the same transaction.
 */
public class Config {

    private static final Map<String, Transaction> transactions = new ConcurrentHashMap<>();

    private final NetworkClient client;
    private final CredentialsManager credentialsManager;

    public Config(NetworkClient client, CredentialsManager credentialsManager) {
        this.client = client;
        this.credentialsManager = credentialsManager;
    }

    public NetworkClient withTransaction(Transaction.Type type) {
        client.setTransaction(new Transaction(type, accountId()));
        return client;
    }

    public NetworkClient withTransaction(Transaction.Type type, String key) {
        final Transaction transaction = new Transaction(type, accountId());
        transactions.put(key, transaction);
        client.setTransaction(transaction);
        return client;
    }

    /**
     * Continues the transaction opened under this key; without one the client's current
     * transaction is kept.
     */
    public NetworkClient withTransaction(String key) {
        final Transaction transaction = transactions.get(key);
        if (transaction != null) {
            client.setTransaction(transaction);
        }
        return client;
    }

    private String accountId() {
        return credentialsManager != null ? credentialsManager.getAccountId() : null;
    }
}
