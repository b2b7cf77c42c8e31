/*
 * Extension helpers that compare two possibly null documents and check whether one is fully
 * filled.
 */
@file:JvmName("UserDocumentKt")

package com.fenleren.hotels.common.domain

/**
 * Gives false if either side is null. consentShow is not compared.
 */
infix fun UserDocument?.haveSameInfo(other: UserDocument?) = this != null && other != null &&
        this.type == other.type &&
        this.number == other.number &&
        this.issueDate == other.issueDate &&
        this.expirationDate == other.expirationDate &&
        this.nationality == other.nationality

/**
 * A null receiver gives false, because every listed value is then null. Empty strings still count
 * as filled.
 */
fun UserDocument?.isCompleted() =
    listOf(
        this?.type,
        this?.number,
        this?.issueDate,
        this?.expirationDate,
        this?.nationality,
        this?.consentShow
    ).all { it != null }
