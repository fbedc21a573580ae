/*
 * Application-wide Hilt component holding one lazily built, cached object per binding. The
 * constructor wraps eighteen SingletonProviders in DoubleCheck, and each provider's get() builds
 * its object through a switch on its id, fetching dependencies from the sibling provider fields so
 * that they are built first and shared. It assembles two Retrofit/OkHttp stacks, one for ImageApi
 * and one for CompletionsApi, that differ in their header interceptor and base URL, plus a Room
 * database and Firestore for chat data. Builders it hands out carry it down to activity and
 * view-model components.
 */
package app.di;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.open.chat.gbt.ai.data.datasource.local.database.ChatMessageDatabase;

import app.api.CompletionsApi;
import app.api.ImageApi;
import app.api.TopicsSource;
import app.chat3.AdsRepositoryImpl;
import app.chat3.AppDataRepository;
import app.chat3.ArtGeneratorRepositoryImpl;
import app.chat3.ChatRepositoryImpl;
import app.chat3.ConfigRepositoryImpl;
import app.chat3.DataSourceRepository;
import app.chat3.PurchaseRepository;
import app.chat3.StorageRepository;
import app.network.PassThroughInterceptor;
import chat.domain.AdsDataSource;
import chat.domain.ChatSessionRepository;
import chat.domain.ChatStateStore;
import chat.domain.ChatStreamSource;
import chat.domain.MessageDataSource;
import chat.domain.ProfileRepository;
import chat.domain.SyncRepository;
import chat.domain.UserPreferences;
import chat.session.db.SessionDao;
import chat.session.db.SessionMigrations;
import config.ConfigFacade;
import config.ConfigSource;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import di.AuthenticationInterceptor;
import di.BearerHeaderInterceptor;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class SingletonComponentImpl extends FragmentComponentBase {
    /**
     * Supplies the application context read by cases 2, 5, 7, 8, 10 and 13 to 17.
     */
    public final ApplicationContextModule module;
    public final SingletonComponentImpl self;
    /**
     * Case 1: Retrofit ImageApi over the case 2 client.
     */
    public Provider<ImageApi> imageApiProvider;
    /**
     * Case 2: OkHttp client with BearerHeaderInterceptor.
     */
    public Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Case 0: an ArtGeneratorRepositoryImpl.
     */
    public Provider<MessageDataSource> artGenRepositoryProvider;
    /**
     * Case 6: a ConfigFacade.
     */
    public Provider<ConfigSource> dataStoreProvider;
    /**
     * Case 5: a TopicsSource.
     */
    public Provider<TopicsSource> sessionApiProvider;
    /**
     * Case 7: an AppDataRepository.
     */
    public Provider<SyncRepository> settingsRepositoryProvider;
    /**
     * Case 4: a ConfigRepositoryImpl; most view models read this store.
     */
    public Provider<ChatStateStore> sessionRepositoryProvider;
    /**
     * Case 11: AuthenticationInterceptor over FirebaseAuth.
     */
    public Provider<AuthenticationInterceptor> firebaseAuthInterceptorProvider;
    /**
     * Case 10: OkHttp client with AuthenticationInterceptor.
     */
    public Provider<OkHttpClient> firebaseOkHttpClientProvider;
    /**
     * Case 9: Retrofit CompletionsApi over the case 10 client.
     */
    public Provider<CompletionsApi> firebaseApiProvider;
    /**
     * Case 13: the Room database.
     */
    public Provider<ChatMessageDatabase> databaseProvider;
    /**
     * Case 12: the DAO taken from that database.
     */
    public Provider<SessionDao> chatDaoProvider;
    /**
     * Case 8: a ChatRepositoryImpl.
     */
    public Provider<ChatSessionRepository> chatRepositoryProvider;
    /**
     * Case 14: an AdsRepositoryImpl.
     */
    public Provider<AdsDataSource> audioRepositoryProvider;
    /**
     * Case 15: a PurchaseRepository.
     */
    public Provider<ProfileRepository> voiceRepositoryProvider;
    /**
     * Case 16: a DataSourceRepository.
     */
    public Provider<UserPreferences> imageRepositoryProvider;
    /**
     * Case 17: a StorageRepository.
     */
    public Provider<ChatStreamSource> themesRepositoryProvider;
    /**
     * Case 3: a BearerHeaderInterceptor.
     */
    public Provider<BearerHeaderInterceptor> authInterceptorProvider;

    public SingletonComponentImpl(
            ApplicationContextModule applicationContextModule) {
        this.self = this;
        this.module = applicationContextModule;
        // Nothing here calls get(), so by the time any provider runs, all eighteen fields are set
        // and the order of these assignments has no effect. DoubleCheck keeps the first object
        // built and returns it on each later get(), so every binding is built once per component.
        this.authInterceptorProvider = DoubleCheck.provider(new SingletonProvider<>(self, 3));
        this.okHttpClientProvider = DoubleCheck.provider(new SingletonProvider<>(self, 2));
        this.imageApiProvider = DoubleCheck.provider(new SingletonProvider<>(self, 1));
        this.artGenRepositoryProvider = DoubleCheck.provider(new SingletonProvider<>(self, 0));
        this.dataStoreProvider = DoubleCheck.provider(new SingletonProvider<>(self, 6));
        this.sessionApiProvider = DoubleCheck.provider(new SingletonProvider<>(self, 5));
        this.settingsRepositoryProvider = DoubleCheck.provider(new SingletonProvider<>(self, 7));
        this.sessionRepositoryProvider = DoubleCheck.provider(new SingletonProvider<>(self, 4));
        this.firebaseAuthInterceptorProvider = DoubleCheck.provider(new SingletonProvider<>(self, 11));
        this.firebaseOkHttpClientProvider = DoubleCheck.provider(new SingletonProvider<>(self, 10));
        this.firebaseApiProvider = DoubleCheck.provider(new SingletonProvider<>(self, 9));
        this.databaseProvider = DoubleCheck.provider(new SingletonProvider<>(self, 13));
        this.chatDaoProvider = DoubleCheck.provider(new SingletonProvider<>(self, 12));
        // Example: the first chatRepositoryProvider.get() runs case 8, which builds case 9
        // (through 10 and 11), case 12 (through 13) and case 4 (through 5, 6 and 7) before
        // constructing the repository.
        this.chatRepositoryProvider = DoubleCheck.provider(new SingletonProvider<>(self, 8));
        this.audioRepositoryProvider = DoubleCheck.provider(new SingletonProvider<>(self, 14));
        this.voiceRepositoryProvider = DoubleCheck.provider(new SingletonProvider<>(self, 15));
        this.imageRepositoryProvider = DoubleCheck.provider(new SingletonProvider<>(self, 16));
        this.themesRepositoryProvider = DoubleCheck.provider(new SingletonProvider<>(self, 17));
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each retained builder gets this component as its parent, so all activities share its
        // cached objects.
        return new ActivityRetainedComponentBuilder(self);
    }

    /**
     * One class serves all eighteen bindings: providerId picks the case, and the unchecked cast to
     * T holds only while each field's id matches the type its case builds.
     */
    public static final class SingletonProvider<T> implements Provider<T> {
        public final SingletonComponentImpl singletonC;
        public final int providerId;

        public SingletonProvider(SingletonComponentImpl singletonC,
                                 int providerId) {
            this.singletonC = singletonC;
            this.providerId = providerId;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (providerId) {
                case 0: {
                    ImageApi imageApi = singletonC.imageApiProvider.get();
                    return (T) new ArtGeneratorRepositoryImpl(imageApi);
                }

                case 1: {
                    OkHttpClient client = singletonC.okHttpClientProvider.get();
                    // Fails on a null client before any Retrofit setup.
                    Intrinsics.checkNotNullParameter(client, "client");
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    // The setting points the app at another server (e.g. a local stand-in); it defaults to the
                    // service's own URL.
                    retrofitBuilder.baseUrl(System.getProperty("image.generation.baseUrl", "https://api.stability.ai/v1/generation/"));
                    Moshi.Builder moshiBuilder = new Moshi.Builder();
                    // The adapter factory must be added before Moshi is built from the builder;
                    // adding it later would leave it out of the converter.
                    KotlinJsonAdapterFactory adapterFactory = new KotlinJsonAdapterFactory();
                    moshiBuilder.add(adapterFactory);
                    Moshi json = moshiBuilder.build();
                    MoshiConverterFactory converterFactory = MoshiConverterFactory.create(json);
                    retrofitBuilder.addConverterFactory(converterFactory);
                    retrofitBuilder.client(client);
                    // create() returns a proxy implementing ImageApi whose calls run through the
                    // case 2 client and its interceptors.
                    ImageApi imageApi = retrofitBuilder.build().create(ImageApi.class);
                    // Throws if the ImageApi is null, since a provider may not return null.
                    Preconditions.checkNotNullFromProvides(imageApi);
                    return (T) imageApi;
                }

                case 2: {
                    // Fails here if the module yields a null context.
                    Preconditions.checkNotNullFromProvides(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.module));
                    // Application interceptors run in the order they were added:
                    // BearerHeaderInterceptor first, then PassThroughInterceptor, for every
                    // request on this client.
                    BearerHeaderInterceptor interceptor = singletonC.authInterceptorProvider.get();
                    Intrinsics.checkNotNullParameter(interceptor, "interceptor");
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    // One unit feeds both the connect and the read timeout, so changing it changes
                    // both settings together.
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Connect and read limits are 60 seconds each; write and call timeouts stay at
                    // OkHttp's defaults.
                    clientBuilder.connectTimeout(60, unit);
                    clientBuilder.readTimeout(60, unit);
                    clientBuilder.addInterceptor(interceptor);
                    clientBuilder.addInterceptor(new PassThroughInterceptor());
                    return (T) clientBuilder.build();
                }

                case 3: {
                    return (T) new BearerHeaderInterceptor();
                }

                case 4: {
                    // Case 4 combines case 5's TopicsSource and case 7's AppDataRepository; the
                    // same cached AppDataRepository also reaches view models as their
                    // SyncRepository.
                    TopicsSource sessionApi = singletonC.sessionApiProvider.get();
                    SyncRepository settingsRepository = singletonC.settingsRepositoryProvider.get();
                    return (T) new ConfigRepositoryImpl(sessionApi, settingsRepository);
                }

                case 5: {
                    ConfigSource dataStore = singletonC.dataStoreProvider.get();
                    // The module's context is the application context used by every context-taking case.
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.module);
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new TopicsSource(dataStore, context);
                }

                case 6: {
                    return (T) new ConfigFacade();
                }

                case 7: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.module);
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new AppDataRepository(context);
                }

                case 8: {
                    // The chat repository draws on the completions API, the DAO, the state store,
                    // the context and Firestore, so its first build pulls in most of the other
                    // singletons.
                    CompletionsApi completionsApi = singletonC.firebaseApiProvider.get();
                    SessionDao chatDao = singletonC.chatDaoProvider.get();
                    ChatStateStore sessionRepository = singletonC.sessionRepositoryProvider.get();
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.module);
                    Preconditions.checkNotNullFromProvides(context);
                    // getInstance() uses the default Firebase app, which must be initialized by
                    // the time this binding is first built, or the call throws.
                    FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
                    return (T) new ChatRepositoryImpl(completionsApi, chatDao, sessionRepository, context, firebaseFirestore);
                }

                case 9: {
                    OkHttpClient client = singletonC.firebaseOkHttpClientProvider.get();
                    Intrinsics.checkNotNullParameter(client, "client");
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    // System.getProperty returns the default when chat.completions.baseUrl is
                    // unset; Retrofit rejects a base URL whose path does not end in a slash.
                    retrofitBuilder.baseUrl(System.getProperty("chat.completions.baseUrl", "https://api.chat-service.example/v1/"));
                    Moshi.Builder moshiBuilder = new Moshi.Builder();
                    KotlinJsonAdapterFactory adapterFactory = new KotlinJsonAdapterFactory();
                    moshiBuilder.add(adapterFactory);
                    Moshi json = moshiBuilder.build();
                    MoshiConverterFactory converterFactory = MoshiConverterFactory.create(json);
                    retrofitBuilder.addConverterFactory(converterFactory);
                    retrofitBuilder.client(client);
                    CompletionsApi completionsApi = retrofitBuilder.build().create(CompletionsApi.class);
                    Preconditions.checkNotNullFromProvides(completionsApi);
                    return (T) completionsApi;
                }

                // Same settings as case 2, except that the first interceptor is case 11's
                // AuthenticationInterceptor.
                case 10: {
                    Preconditions.checkNotNullFromProvides(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.module));
                    AuthenticationInterceptor interceptor = singletonC.firebaseAuthInterceptorProvider.get();
                    Intrinsics.checkNotNullParameter(interceptor, "interceptor");
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    clientBuilder.connectTimeout(60, unit);
                    clientBuilder.readTimeout(60, unit);
                    clientBuilder.addInterceptor(interceptor);
                    clientBuilder.addInterceptor(new PassThroughInterceptor());
                    return (T) clientBuilder.build();
                }

                case 11: {
                    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                    Intrinsics.checkNotNullExpressionValue(firebaseAuth, "getInstance()");
                    // The scope runs on Dispatchers.Default and belongs to the one cached
                    // interceptor.
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
                    return (T) new AuthenticationInterceptor(firebaseAuth, scope);
                }

                case 12: {
                    // The DAO comes from the case 13 database, so all DAO users share one Room
                    // instance.
                    ChatMessageDatabase db = singletonC.databaseProvider.get();
                    Intrinsics.checkNotNullParameter(db, "db");
                    SessionDao chatMessageDao = db.chatMessageDao();
                    Preconditions.checkNotNullFromProvides(chatMessageDao);
                    return (T) chatMessageDao;
                }

                case 13: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.module);
                    Preconditions.checkNotNullFromProvides(context);
                    // The file name chat_message_db must stay fixed: a new name opens an empty
                    // database and leaves saved chats in the old file.
                    RoomDatabase.Builder<ChatMessageDatabase> dbBuilder = Room.databaseBuilder(context, ChatMessageDatabase.class, "chat_message_db");
                    // Room applies these migrations when it opens an older database file; if the
                    // schema version is raised, a migration for the new step must be added here,
                    // or Room fails on open.
                    dbBuilder.addMigrations(SessionMigrations.INSTANCE.getMIGRATION_1_2(), SessionMigrations.INSTANCE.getMIGRATION_2_3());
                    return (T) dbBuilder.build();
                }

                case 14: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.module);
                    Preconditions.checkNotNullFromProvides(context);
                    // Cases 14 to 17 each wrap only the context; in these files their objects
                    // reach view models only through SharedViewModel, and case 17's also through
                    // ThemesPreviewScreenViewModel.
                    return (T) new AdsRepositoryImpl(context);
                }

                case 15: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.module);
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new PurchaseRepository(context);
                }

                case 16: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.module);
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new DataSourceRepository(context);
                }

                case 17: {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.module);
                    Preconditions.checkNotNullFromProvides(context);
                    return (T) new StorageRepository(context);
                }

                default: {
                    // An id outside 0 to 17 fails at the first get(), not when the provider is
                    // constructed.
                    throw new AssertionError(providerId);
                }
            }
        }
    }
}
