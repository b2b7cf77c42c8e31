package com.fenleren.hotels.compose.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

/**
 * A NavHostController that carries out what [navigator] asks: destinations are navigated to by
 * their destination string, back pops to the given destination (or one step, and finishes the
 * activity when nothing is left), and activities are started.
 */
@Composable
fun <T : ComposeDestination> rememberNavHostController(navigator: Navigator<T>): NavHostController {
    val navController = rememberNavController()
    val context = LocalContext.current
    LaunchedEffect(navigator, navController) {
        navigator.navActions.collect { action ->
            when (action) {
                null -> return@collect
                is ComposeAction.Navigate -> navController.navigate(action.destination.destination, action.destination.navOptions)
                is ComposeAction.BackTo -> {
                    val popped = action.destination?.let { navController.popBackStack(it.route, inclusive = false) }
                        ?: (navController.previousBackStackEntry != null && navController.popBackStack())
                    if (!popped) context.findActivity()?.finish()
                }
                is ComposeAction.Activity<*, *> -> context.startActivity(Intent(context, action.activity.java).apply(action.setup))
            }
            navigator.onNavigated()
        }
    }
    return navController
}

/** [rememberNavHostController] in receiver form: navigator.rememberNavHostController(). */
@JvmName("rememberNavHostControllerOf")
@Composable
fun <T : ComposeDestination> Navigator<T>.rememberNavHostController(): NavHostController = rememberNavHostController(this)

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/** A NavHost that starts at [startDestination] and slides or fades between destinations as given. */
@Composable
fun AnimatedNavHost(
    navController: NavHostController,
    startDestination: ComposeRoute,
    modifier: Modifier = Modifier,
    route: String? = null,
    enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { fadeIn() },
    exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { fadeOut() },
    builder: NavGraphBuilder.() -> Unit,
) = NavHost(
    navController = navController,
    startDestination = startDestination.route,
    modifier = modifier,
    route = route,
    enterTransition = enterTransition,
    exitTransition = exitTransition,
    builder = builder,
)

/** [AnimatedNavHost] with the controller passed as [controller]. */
@Composable
fun AnimatedNavHost(
    startDestination: ComposeRoute,
    controller: NavHostController,
    modifier: Modifier = Modifier,
    builder: NavGraphBuilder.() -> Unit,
) = AnimatedNavHost(navController = controller, startDestination = startDestination, modifier = modifier, builder = builder)

/** [AnimatedNavHost] starting at [route]. */
@Composable
fun AnimatedNavHost(
    navController: NavHostController,
    route: ComposeRoute,
    builder: NavGraphBuilder.() -> Unit,
) = AnimatedNavHost(navController = navController, startDestination = route, builder = builder)

/** Adds the destination [route] with its own transitions; null ones fall back to the host's. */
fun NavGraphBuilder.composable(
    route: ComposeRoute,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = composable(route.route, enterTransition = enterTransition, exitTransition = exitTransition, content = content)

/** [composable] with the destination passed as [destination]. */
fun NavGraphBuilder.composable(
    destination: ComposeRoute,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = composable(route = destination, content = content)
