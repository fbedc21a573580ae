/*
 * Koin definition building a ChatRepository around the ConfigSource resolved from the scope;
 * parameters passed at resolution are not read.
 */
package app.paywall.di

import config.ConfigSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import an.ChatRepository

internal object ChatRepositoryDefinition : (Scope, ParametersHolder) -> ChatRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): ChatRepository {
        return ChatRepository(
            p1.get<ConfigSource>(null, null)
        )
    }
}
