/*
 * Koin definition building SecondaryRepository around the scope's ConfigSource; any parameters
 * given at resolution are ignored.
 */
package app.paywall.di

import config.ConfigSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import an.SecondaryRepository

internal object SecondaryRepositoryDefinition : (Scope, ParametersHolder) -> SecondaryRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): SecondaryRepository {
        return SecondaryRepository(
            p1.get<ConfigSource>(null, null)
        )
    }
}
