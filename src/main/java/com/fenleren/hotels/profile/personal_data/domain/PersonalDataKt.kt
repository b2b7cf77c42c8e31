package com.fenleren.hotels.profile.personal_data.domain

// Compares every field except name and last name
fun PersonalData?.haveSameInfo(
    other: PersonalData?
): Boolean = this != null && other != null && this.title?.name == other.title?.name && this.gender == other.gender && this.dateOfBirth == other.dateOfBirth && this.placeOfBirth == other.placeOfBirth && this.language == other.language && this.children == other.children
