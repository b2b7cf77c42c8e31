/*
 * Koin definition that builds a BluetoothHelperImpl from a FragmentActivity supplied by the caller
 * and a BluetoothRepository resolved from the scope.
 */
package com.fenleren.hotels

import androidx.fragment.app.FragmentActivity
import com.fenleren.hotels.common.BluetoothHelper
import com.fenleren.hotels.common.BluetoothHelperImpl
import com.fenleren.hotels.domain.repository.BluetoothRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BluetoothHelperDefinition : (Scope, ParametersHolder) -> BluetoothHelper {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BluetoothHelper {
        // The activity must be the first injection parameter at the call site, for example
        // parametersOf(activity); only the repository comes from the container.
        return BluetoothHelperImpl(
            activity = parameters.elementAt(0, FragmentActivity::class),
            bluetoothRepository = (scope.get<BluetoothRepository>())
        )
    }
}
