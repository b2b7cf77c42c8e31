package com.dortanex.sdk.keystore.assa.payloadhelper

/**
 * Values carried by the reader's status payload (see [ByteArrayHelper]). Each byte maps to the
 * constant at that position; a byte past the last constant maps to the not-applicable value.
 */
enum class UnlockReason { NotApplicable, ValidCredential, PassageMode, MasterCredential, EmergencyOpening }

enum class DetailedUnlockReason { NotApplicable, GuestKey, StaffKey, ServiceKey, OneTimeKey }

enum class DidNotUnlockReason { NotApplicable, CredentialNotValid, CredentialExpired, CredentialNotYetValid, DoorLocked, PrivacyMode, LowBattery, HardwareFailure }

enum class DetailedDidNotUnlockReason { NotApplicable, WrongDoor, WrongSite, KeyRevoked, TimeScheduleMismatch, DeadboltEngaged }

enum class AccessControlSystem { SystemUnknown, VingCard, Visionline, Vostio }

enum class ReaderBatteryStatus { NotApplicable, Good, Low, Critical }
