/*
 * Koin definition that creates a new BluetoothMemoryRepository on every call, reading neither the
 * scope nor the parameters passed in.
 */
package com.fenleren.hotels

import com.fenleren.hotels.data.repository.BluetoothMemoryRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BluetoothMemoryRepositoryDefinition : Function2<Scope, ParametersHolder, BluetoothMemoryRepository> {

  override fun invoke(scope: Scope, parameters: ParametersHolder) = BluetoothMemoryRepository()
}
