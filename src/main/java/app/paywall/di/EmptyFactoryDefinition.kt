package app.paywall.di

import ds.d1_2
import ds.e0_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns d1_2.c for every request; the scope and parameters are not read.
 */
internal object EmptyFactoryDefinition : (Scope, ParametersHolder) -> e0_2 {
    override fun invoke(p1: Scope, p2: ParametersHolder): e0_2 {
        return d1_2.c
    }
}
