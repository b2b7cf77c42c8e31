/*
 * A closed set of password check outcomes, from empty fields through invalid or mismatched input
 * to valid, each a singleton.
 */
package com.fenleren.hotels.joinrewardsloyalty.presentation.view

sealed class JoinPasswordStatus {
    data object Empty : JoinPasswordStatus()
    data object EmptyRepeat : JoinPasswordStatus()
    data object NotValid : JoinPasswordStatus()
    data object FormatNotValid : JoinPasswordStatus()
    data object NotSamePassword : JoinPasswordStatus()
    data object Valid : JoinPasswordStatus()
}
