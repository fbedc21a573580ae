package app.paywall.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns GlobalScope for every request; the scope and parameters are not read.
 */
internal object EmptyFactoryDefinition : (Scope, ParametersHolder) -> CoroutineScope {
    override fun invoke(p1: Scope, p2: ParametersHolder): CoroutineScope {
        return GlobalScope
    }
}
