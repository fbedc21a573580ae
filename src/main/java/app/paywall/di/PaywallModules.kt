/*
 * Declares the paywall's Koin module: the repositories and AppStorage are single shared instances,
 * while ConfigSource and CoroutineScope are rebuilt on every request, so each repository holds its
 * own ConfigFacade. PaywallViewModel is scoped to its ViewModel owner and pulls AppStorage and
 * three repositories from here.
 */
package app.paywall.di

import an.AnalyticsRepository
import an.AppStorage
import an.ChatRepository
import an.PrimaryRepository
import an.SecondaryRepository
import an.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import config.ConfigSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object PaywallModules {
    val paywallModule = module {
        factory<CoroutineScope>(definition = EmptyFactoryDefinition)
        factory<ConfigSource>(definition = SessionStoreDefinition)
        single<PrimaryRepository>(definition = PrimaryRepositoryDefinition)

        // An Application must be registered in Koin before this first resolves, or
        // MissingAndroidContextException is thrown.
        single<AppStorage>(definition = AppStorageDefinition)

        single<SettingsRepository>(definition = SettingsDefinition)
        single<ChatRepository>(definition = ChatRepositoryDefinition)
        single<SecondaryRepository>(definition = SecondaryRepositoryDefinition)

        single<AnalyticsRepository>(definition = AnalyticsRepositoryDefinition)

        // Resolving the view model creates AppStorage, so the Application requirement above
        // applies here too.
        viewModel<PaywallViewModel>(definition = PaywallViewModelDefinition)
    }
}
