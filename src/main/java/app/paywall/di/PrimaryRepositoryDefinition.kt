/*
 * Koin definition that wraps a ConfigSource from the scope in a PrimaryRepository; registered as a
 * single, it runs once, on first resolution.
 */
package app.paywall.di

import config.ConfigSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import an.PrimaryRepository

internal object PrimaryRepositoryDefinition : (Scope, ParametersHolder) -> PrimaryRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): PrimaryRepository {
        return PrimaryRepository(
            p1.get<ConfigSource>(null, null)
        )
    }
}
