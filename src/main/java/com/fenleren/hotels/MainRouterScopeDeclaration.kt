package com.fenleren.hotels

import com.fenleren.hotels.main.router.MainRouter

import org.koin.dsl.ScopeDSL

internal object MainRouterScopeDeclaration: Function1<ScopeDSL, Unit> {

  // Registers MainRouter as a scoped definition of the enclosing scope
  override fun invoke(scopeDsl: ScopeDSL) {
    // One MainRouter per scope instance. With no qualifier, it is resolved by type alone.
    scopeDsl.apply {
      scoped<MainRouter>(
        qualifier = null,
        definition = MainRouterFactory
      )
    }
  }
}
