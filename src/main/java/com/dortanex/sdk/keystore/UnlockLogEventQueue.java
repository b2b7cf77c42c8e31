/*
 * Keeps one shared list of unlock events that is loaded from the storage helper under a fixed key
 * the first time it is needed and written back after every change. Each mutator goes through
 * getUnlockEvents, so the list is loaded before it is changed, and then save stores the whole
 * list.
 */
package com.dortanex.sdk.keystore;

import com.dortanex.sdk.internal.HelperLocator;
import com.dortanex.sdk.internal.UnlockEventData;

import java.util.ArrayList;
import java.util.List;

public class UnlockLogEventQueue {

    private static UnlockEventList unlock_event_list;
    private static final String UNLOCK_EVENTS_ID = "unlock_events_id";

    public static UnlockEventList getUnlockEvents() {
        // Storage is read only on the first call; after that the cached list is returned.
        if (unlock_event_list == null) {
            unlock_event_list = HelperLocator.storage().get(UNLOCK_EVENTS_ID, UnlockEventList.class);
            // When nothing is stored yet, an empty list is cached and later saved like any other.
            if (unlock_event_list == null) {
                unlock_event_list = new UnlockEventList();
            }
        }
        return unlock_event_list;
    }

    private static void save() {
        if (unlock_event_list != null) {
            // Writes the entire list, not only the change.
            HelperLocator.storage().save(UNLOCK_EVENTS_ID, unlock_event_list);
        }
    }

    public static void add(UnlockEventData unlockEventData) {
        getUnlockEvents().add(unlockEventData);
        save();
    }

    public static void addAll(List<UnlockEventData> unlockEvents) {
        getUnlockEvents().addAll(unlockEvents);
        save();
    }

    public static void remove(List<UnlockEventData> unlockEventsToRemove) {
        // Removes every element equal to any given item, as judged by UnlockEventData.equals.
        getUnlockEvents().removeAll(unlockEventsToRemove);
        save();
    }

    public static void clear() {
        getUnlockEvents().clear();
        save();
    }

    /**
     * Gives storage.get a concrete class that carries the element type, which a plain ArrayList
     * class literal cannot because of erasure.
     */
    static class UnlockEventList extends ArrayList<UnlockEventData>{

    }
}
