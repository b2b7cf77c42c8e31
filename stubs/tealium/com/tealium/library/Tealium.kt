// Stand-in for the Tealium SDK (not served by any registry here): a plain stand-in that lets the
// app run. Tracked events and views are kept in memory and nothing is sent anywhere; the
// persistent data sources are the app's own SharedPreferences.
package com.tealium.library

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.tealium.remotecommands.RemoteCommand

class Tealium private constructor(config: Config) {

    /** A tracked event or view and its data. */
    class Dispatch internal constructor(val isView: Boolean, val name: String, val data: Map<String, Any?>)

    class Config private constructor(
        val application: Application,
        val accountName: String,
        val profileName: String,
        val environmentName: String,
    ) {
        var forceOverrideLogLevel: String? = null
            private set

        fun setForceOverrideLogLevel(logLevel: String): Config {
            forceOverrideLogLevel = logLevel
            return this
        }

        companion object {
            @JvmStatic
            fun create(application: Application, accountName: String, profileName: String, environmentName: String): Config =
                Config(application, accountName, profileName, environmentName)
        }
    }

    class DataSources internal constructor(val persistentDataSources: SharedPreferences)

    val dataSources = DataSources(
        config.application.getSharedPreferences(
            "tealium.datasources.${config.accountName}.${config.profileName}.${config.environmentName}",
            Context.MODE_PRIVATE,
        )
    )

    private val remoteCommands = mutableMapOf<String, RemoteCommand>()
    private val dispatches = mutableListOf<Dispatch>()

    fun addRemoteCommand(command: RemoteCommand) {
        synchronized(remoteCommands) { remoteCommands[command.commandName] = command }
    }

    fun trackEvent(eventName: String, data: Map<String, Any?>?) {
        synchronized(dispatches) { dispatches += Dispatch(false, eventName, data.orEmpty().toMap()) }
    }

    fun trackView(viewName: String, data: Map<String, Any?>?) {
        synchronized(dispatches) { dispatches += Dispatch(true, viewName, data.orEmpty().toMap()) }
    }

    companion object {
        private val instances = mutableMapOf<String, Tealium>()

        @JvmStatic
        fun createInstance(instanceName: String, config: Config): Tealium =
            Tealium(config).also { synchronized(instances) { instances[instanceName] = it } }
    }
}
