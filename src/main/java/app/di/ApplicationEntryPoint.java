package app.di;

/**
 * The application's injector: HiltApplicationBase.onCreate calls cleanup() once, on the singleton
 * component, before the app's own onCreate work.
 */
public interface ApplicationEntryPoint {
    void cleanup();
}
