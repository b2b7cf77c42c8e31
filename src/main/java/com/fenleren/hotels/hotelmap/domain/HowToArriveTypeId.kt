/*
 * Lists the kinds of directions for reaching a hotel. Gson maps each constant to and from its
 * lowercase, hyphenated JSON string.
 */
package com.fenleren.hotels.hotelmap.domain

import com.google.gson.annotations.SerializedName

enum class HowToArriveTypeId {

    @SerializedName("boat")
    BOAT,

    @SerializedName("bus")
    BUS,

    @SerializedName("ferry")
    FERRY,

    @SerializedName("airline-desk")
    AIRLINE_DESK,

    /**
     * Both "transfer" and "shuttle" are read as TRANSFER, and Gson writes it back as "transfer".
     */
    @SerializedName("transfer", alternate = ["shuttle"])
    TRANSFER,

    @SerializedName("car-rental")
    CAR_RENTAL,

    @SerializedName("train", alternate = ["train-station"])
    TRAIN,

    @SerializedName("walking")
    WALKING,

    @SerializedName("tram-stop")
    TRAM_STOP,

    @SerializedName("bus-stop")
    BUS_STOP,

    @SerializedName("taxi-car")
    TAXI_CAR
}
