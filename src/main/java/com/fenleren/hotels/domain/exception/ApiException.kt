/*
 * Carries an ApiProblem and HTTP status code; the shorter constructor reuses the problem's own
 * label.
 */
package com.fenleren.hotels.domain.exception

class ApiException(label: String, val apiProblem: ApiProblem, val httpCode: Int) :
    DomainException(messageLabel = label, problem = apiProblem) {

    constructor(apiProblem: ApiProblem, httpCode: Int) : this(apiProblem.label, apiProblem, httpCode)
}
