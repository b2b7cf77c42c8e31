package com.fenleren.hotels

import com.fenleren.hotels.data.api.content.ContentApi
import com.fenleren.hotels.profile.myaccount.data.redeem.RedeemUrlOptionsRepositoryImp
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RedeemUrlOptionsRepositorySingle : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * RedeemUrlOptionsRepositoryImp is built from the scope's ContentApi. The return type is
     * nullable, but this factory never yields null.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = RedeemUrlOptionsRepositoryImp(scope.get<ContentApi>())
}
