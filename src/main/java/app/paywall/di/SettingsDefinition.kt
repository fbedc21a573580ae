/*
 * Koin definition that builds SettingsRepository on a ConfigSource resolved from the scope; the
 * supplied parameters are not used.
 */
package app.paywall.di

import config.ConfigSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import an.SettingsRepository

internal object SettingsDefinition : (Scope, ParametersHolder) -> SettingsRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): SettingsRepository {
        return SettingsRepository(
            p1.get<ConfigSource>(null, null)
        )
    }
}
