/*
 * Represents a door as an immutable value of zuid, title and status, and loads one from the server
 * by zuid. getByZuid fills the URL template, issues a GET tagged as a READ_DOOR transaction, and
 * maps the parsed DoorResponseBody into a ZDKDoor through its null-tolerant getters; a failure
 * ends in a logged warning and a null result. The nested classes mirror the response JSON for
 * Gson, though only the door zuid, name and status are read from it.
 */
package com.dortanex.sdk.domain;

import com.google.gson.annotations.SerializedName;
import com.dortanex.sdk.internal.NetworkHelper;
import com.dortanex.sdk.internal.Transaction;
import com.dortanex.sdk.internal.DortanexLog;

import java.util.List;

class ZDKDoor implements com.dortanex.zdk.Door {

    private final static String className = ZDKDoor.class.getName();

    private final static String URL_DOORS_BASE = "/v3/doors/%s";

    private final String zuid;
    private final String title;
    private final DoorStatus status;

    ZDKDoor(String zuid, String title, DoorStatus status) {
        this.zuid = zuid;
        this.title = title;
        this.status = status;
    }

    @Override
    public String getZuid() {
        return zuid;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public DoorStatus getStatus() {
        return status;
    }

    static ZDKDoor getByZuid(String zuid) {
        try {
            // For example zuid "d1" gives "/v3/doors/d1"; the zuid is inserted as it is, with no
            // encoding.
            String url = String.format(URL_DOORS_BASE, zuid);
            DoorResponseBody doorResponseBody = NetworkHelper.getInstance().
                    withTransaction(Transaction.Type.READ_DOOR).get(url, DoorResponseBody.class);

            // A null body returns null without logging; a body with no door still yields a door
            // with an empty zuid and title and status 0.
            if (doorResponseBody != null) {
                return new ZDKDoor(doorResponseBody.getDoorZuid(), doorResponseBody.getTitle(), DoorStatus.valueOf(doorResponseBody.getStatus()));
            }
        } catch (Exception e) {
            DortanexLog.serverLog(className, DortanexLog.LogLevel.WARN, "WARN_CALL_GET_DOOR_BY_ZUID_FAILED: possibly due to being offline.", e, false);
        }
        return null;
    }

    @Override
    public String toString() {
        // For example title "Main" and zuid "d1" print as "Main : d1"; a null title prints as
        // "null".
        return title + " : " + zuid;
    }

    public static final class DoorResponseBody {

        /**
         * Gson fills these fields by reflection even though they are final; the null initialiser
         * is what remains when the key is absent from the JSON.
         */
        @SerializedName("door")
        private final Door door = null;

        public String getDoorZuid() {
            return door == null ? "" : door.doorZuid;
        }

        public String getTitle() {
            // Any of door, door_details or common_info may be missing, and any gap gives an empty
            // title; a present common_info with no name returns null instead.
            return door == null || door.doorDetails == null || door.doorDetails.commonInfo == null ? ""
                    : door.doorDetails.commonInfo.getName();
        }

        public int getStatus() {
            // Missing parts give 0, the same value an absent status key leaves in
            // CommonInfo.status.
            return door == null || door.doorDetails == null || door.doorDetails.commonInfo == null ? 0
                    : door.doorDetails.commonInfo.getStatus();
        }

        public static final class DoorDetails {

            @SerializedName("common_info")
            private final CommonInfo commonInfo = null;
            @SerializedName("address_info")
            private final AddressInfo addressInfo = null;
            @SerializedName("contact_info")
            private final ContactInfo contactInfo = null;
            @SerializedName("resource_info")
            private final ResourceInfo resourceInfo = null;
            @SerializedName("reference")
            private final String reference = null;
            @SerializedName("buttons")
            private final List<Object> buttons = null;
            @SerializedName("door_type")
            private final Integer doorType = null;

        }

        public static final class CommonInfo {

            @SerializedName("name")
            private final String name = null;
            /**
             * Not final and without an initialiser, so an absent status reads as the int default
             * 0.
             */
            @SerializedName("status")
            private int status;

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }
        }

        /** Kept with the door; no field of it is read. */
        public static final class AddressInfo {
        }

        /** Kept with the door; no field of it is read. */
        public static final class ContactInfo {
        }

        public static final class Door {

            @SerializedName("door_zuid")
            private final String doorZuid = null;
            @SerializedName("customer_zuid")
            private final String customerZuid = null;
            @SerializedName("customer_name")
            private final String customerName = null;
            @SerializedName("site_zuid")
            private final String siteZuid = null;
            @SerializedName("site_name")
            private final String siteName = null;
            @SerializedName("door_details")
            private final DoorDetails doorDetails = null;
            @SerializedName("created_at")
            private final String createdAt = null;
            @SerializedName("updated_at")
            private final String updatedAt = null;
            @SerializedName("associated_door_zuids")
            private final List<Object> associatedDoorZuids = null;
            @SerializedName("primary_door_zuids")
            private final List<Object> primaryDoorZuids = null;
        }
    }
}
