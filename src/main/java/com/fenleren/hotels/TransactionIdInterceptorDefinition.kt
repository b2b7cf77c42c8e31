/*
 * Koin definition that constructs a new TransactionIdInterceptor on each call of invoke; it needs
 * nothing from the scope or parameters.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.api.interceptor.TransactionIdInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TransactionIdInterceptorDefinition: (Scope, ParametersHolder) -> TransactionIdInterceptor {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TransactionIdInterceptor = TransactionIdInterceptor()
}
