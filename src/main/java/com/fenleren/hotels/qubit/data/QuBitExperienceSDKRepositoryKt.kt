/*
 * Deserializes an SDK experience payload into a caller-chosen type with Gson.
 */
@file:JvmName("QuBitExperienceSDKRepositoryKt")

package com.fenleren.hotels.qubit.data

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.qubit.android.sdk.internal.experience.model.ExperiencePayload

/**
 * Throws if payload is not a JsonElement or parses to null.
 */
inline fun <reified T : Any> ExperiencePayload.castedPayload(): T = Gson().fromJson(payload as JsonElement, T::class.java)!!
