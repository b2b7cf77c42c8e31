/*
 * Wires the member rewards feature into Koin: the API-backed repository, the screen's view model
 * and the service. Nothing is built at startup, since each singleton is created on first request
 * and the view model is created per screen from the parameters passed in.
 */
package com.fenleren.hotels.memberrewards.di

import androidx.fragment.app.Fragment
import com.fenleren.hotels.common.extensions.getMainRouterNotNull
import com.fenleren.hotels.common.extensions.getRouter
import com.fenleren.hotels.main.view.MainActivity
import com.fenleren.hotels.memberrewards.data.MemberRewardsApiRepository
import com.fenleren.hotels.memberrewards.domain.MemberRewardsRepository
import com.fenleren.hotels.memberrewards.domain.MemberRewardsService
import com.fenleren.hotels.memberrewards.view.MemberRewardsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val memberRewardsModule = module(createdAtStart = false) {
  // Bound to the interface, so anything asking for MemberRewardsRepository gets this one shared
  // instance.
  single { MemberRewardsApiRepository(get()) } bind MemberRewardsRepository::class
  // Callers must supply the fragment and MainActivity as parameters in this order, because they
  // are used to resolve the two routers.
  viewModel { (fragment: Fragment, activity: MainActivity) ->
      MemberRewardsViewModel(
          getRouter(fragment),
          getMainRouterNotNull(activity),
          get()
      )
  }
  // Its four constructor arguments are resolved by type from the loaded modules.
  single {
    MemberRewardsService(
      get(),
      get(),
      get(),
      get()
    )
  }
}
