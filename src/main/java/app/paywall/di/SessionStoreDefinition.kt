/*
 * Koin definition that returns a new ConfigFacade as the ConfigSource each time it runs, without
 * reading the scope or parameters.
 */
package app.paywall.di

import config.ConfigFacade
import config.ConfigSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionStoreDefinition : (Scope, ParametersHolder) -> ConfigSource {
    override fun invoke(p1: Scope, p2: ParametersHolder): ConfigSource {
        return ConfigFacade()
    }
}
