package com.fenleren.hotels.domain.exception

/**
 * Single shared error for a blocked version, shown with the connection-error title, message and
 * button labels.
 */
data object BlockedVersionException : DomainException(
    titleLabel = "appGeneralErrConnectionTitle",
    messageLabel = "appGeneralErrConnectionSubtitle",
    acceptButtonLabel = "appGeneralErrConnectionSubtitleCta",
    problem = InternalProblem.BLOCKED_VERSION
)
