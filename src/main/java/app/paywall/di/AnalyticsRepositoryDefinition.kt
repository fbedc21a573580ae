/*
 * Koin definition that builds an AnalyticsRepository around a ConfigSource resolved from the
 * scope; the supplied parameters are ignored.
 */
package app.paywall.di

import config.ConfigSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import an.AnalyticsRepository

internal object AnalyticsRepositoryDefinition : (Scope, ParametersHolder) -> AnalyticsRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): AnalyticsRepository {
        return AnalyticsRepository(
            p1.get<ConfigSource>(null, null)
        )
    }
}
