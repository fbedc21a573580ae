/*
 * Koin definition that builds AppStorage from the registered Application and the PrimaryRepository
 * singleton, resolved in that order, so a failure to resolve Application stops construction before
 * PrimaryRepository is requested.
 */
package app.paywall.di

import android.app.Application
import an.AppStorage
import an.PrimaryRepository
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppStorageDefinition : (Scope, ParametersHolder) -> AppStorage {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppStorage {
        return AppStorage(
            try {
                // Any failure resolving Application is rethrown as MissingAndroidContextException without
                // the cause.
                // PrimaryRepository failures propagate unchanged.
                p1.get<Application>(null, null)
            } catch (e: Exception) {
                // The message points to starting Koin with androidContext(), which registers the
                // Application this definition needs.
                throw MissingAndroidContextException("No Application registered in Koin: start Koin with androidContext()")
            },
            p1.get<PrimaryRepository>(null, null)
        )
    }
}
