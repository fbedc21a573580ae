/*
 * Declares the Koin app module with a stats repository, a shared ChatRepository as
 * FragmentAttacher, and the CreditsViewModel.
 */
package di

import chat.ChatRepository
import app.paywall.di.FragmentAttacher
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import stats.QuestionStatsRepository
import app.chat3.VipTrackingInfoRepositoryImpl
import app.credits.CreditsViewModel

val appModule = module {
    // factory builds a new instance on each injection, bound to the Application context.
    factory<QuestionStatsRepository> {
        VipTrackingInfoRepositoryImpl(androidApplication())
    }

    single<FragmentAttacher> { ChatRepository() }

    // The home top bar's credits (koinViewModel in app.mainscreen.MainScreenContent).
    viewModel { CreditsViewModel(get()) }
}
