/*
 * Koin definition that builds PaywallViewModel from four dependencies resolved in constructor
 * order, so an AppStorage failure occurs before SecondaryRepository, SettingsRepository or
 * AnalyticsRepository is resolved.
 */
package app.paywall.di

import an.AnalyticsRepository
import an.AppStorage
import an.SecondaryRepository
import an.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaywallViewModelDefinition : (Scope, ParametersHolder) -> PaywallViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): PaywallViewModel {
        return PaywallViewModel(
            p1.get<AppStorage>(null, null),
            p1.get<SecondaryRepository>(null, null),
            p1.get<SettingsRepository>(null, null),
            p1.get<AnalyticsRepository>(null, null)
        )
    }
}
