package app.di;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.open.chat.gbt.ai.data.datasource.local.database.ChatMessageDatabase;

import app.analytics.util.AnalyticsLogger;
import app.api.CompletionsApi;
import app.api.ImageApi;
import app.api.TopicsSource;
import app.chat3.AdsRepositoryImpl;
import app.chat3.AppDataRepository;
import app.chat3.ArtGeneratorRepositoryImpl;
import app.chat3.ChatRepositoryImpl;
import app.chat3.ConfigRepository;
import app.chat3.DataSourceRepository;
import app.chat3.PurchaseRepository;
import app.chat3.StorageRepository;
import app.network.PassThroughInterceptor;
import util.ResponseMapper;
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
import di.AuthInterceptor;
import di.BearerHeaderInterceptor;

import ds.f0_2;
import ds.r0_2;

import hn.d0_2;

import hu.b0_2;

import java.util.concurrent.TimeUnit;

import q4.r_2;

import us.x_2;

/**
 * Application-wide component. Every provider field is a SingletonProvider that differs only in its
 * id; the id-to-field mapping in the constructor must agree with the cases in get().
 */
public final class SingletonComponentImpl extends FragmentComponentBase {
    public final rn.a_2 module;
    public final SingletonComponentImpl self;
    public xo.a_2<ImageApi> imageApiProvider;
    public xo.a_2<x_2> okHttpClientProvider;
    public xo.a_2<MessageDataSource> artGenRepositoryProvider;
    public xo.a_2<ConfigSource> dataStoreProvider;
    public xo.a_2<TopicsSource> sessionApiProvider;
    public xo.a_2<SyncRepository> settingsRepositoryProvider;
    public xo.a_2<ChatStateStore> sessionRepositoryProvider;
    public xo.a_2<AuthInterceptor> firebaseAuthInterceptorProvider;
    public xo.a_2<x_2> firebaseOkHttpClientProvider;
    public xo.a_2<CompletionsApi> firebaseApiProvider;
    public xo.a_2<ChatMessageDatabase> databaseProvider;
    public xo.a_2<SessionDao> chatDaoProvider;
    public xo.a_2<ChatSessionRepository> chatRepositoryProvider;
    /**
     * Field names here do not follow the declared types; go by the type (see
     * ViewModelComponentImpl index 9).
     */
    public xo.a_2<AdsDataSource> audioRepositoryProvider;
    public xo.a_2<ProfileRepository> voiceRepositoryProvider;
    public xo.a_2<UserPreferences> imageRepositoryProvider;
    public xo.a_2<ChatStreamSource> themesRepositoryProvider;
    public xo.a_2<BearerHeaderInterceptor> authInterceptorProvider;

    public SingletonComponentImpl(
            rn.a_2 applicationContextModule) {
        this.self = this;
        this.module = applicationContextModule;
        // Fields are assigned dependency-first: id 3, then 2, then 1, then 0. get() reads fields
        // only when called, so no provider may be called before the constructor ends; an
        // unassigned field would throw NullPointerException.
        this.authInterceptorProvider = un.a_2.a(new SingletonProvider<>(self, 3));
        this.okHttpClientProvider = un.a_2.a(new SingletonProvider<>(self, 2));
        this.imageApiProvider = un.a_2.a(new SingletonProvider<>(self, 1));
        this.artGenRepositoryProvider = un.a_2.a(new SingletonProvider<>(self, 0));
        this.dataStoreProvider = un.a_2.a(new SingletonProvider<>(self, 6));
        this.sessionApiProvider = un.a_2.a(new SingletonProvider<>(self, 5));
        this.settingsRepositoryProvider = un.a_2.a(new SingletonProvider<>(self, 7));
        this.sessionRepositoryProvider = un.a_2.a(new SingletonProvider<>(self, 4));
        this.firebaseAuthInterceptorProvider = un.a_2.a(new SingletonProvider<>(self, 11));
        this.firebaseOkHttpClientProvider = un.a_2.a(new SingletonProvider<>(self, 10));
        this.firebaseApiProvider = un.a_2.a(new SingletonProvider<>(self, 9));
        this.databaseProvider = un.a_2.a(new SingletonProvider<>(self, 13));
        this.chatDaoProvider = un.a_2.a(new SingletonProvider<>(self, 12));
        this.chatRepositoryProvider = un.a_2.a(new SingletonProvider<>(self, 8));
        this.audioRepositoryProvider = un.a_2.a(new SingletonProvider<>(self, 14));
        this.voiceRepositoryProvider = un.a_2.a(new SingletonProvider<>(self, 15));
        this.imageRepositoryProvider = un.a_2.a(new SingletonProvider<>(self, 16));
        this.themesRepositoryProvider = un.a_2.a(new SingletonProvider<>(self, 17));
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final ActivityRetainedComponentBuilder b() {
        return new ActivityRetainedComponentBuilder(self);
    }

    /**
     * One class serves ids 0 to 17; an id with no case throws AssertionError carrying that id.
     */
    public static final class SingletonProvider<T> implements xo.a_2<T> {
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
                    // Depends on id 1, which in turn pulls the client from id 2.
                    ImageApi imageApi = singletonC.imageApiProvider.get();
                    return (T) new ArtGeneratorRepositoryImpl(imageApi);
                }

                case 1: {
                    // The client comes from id 2, so every ImageApi call passes through its
                    // interceptors.
                    x_2 client = singletonC.okHttpClientProvider.get();
                    lp.i.f(client, "client");
                    b0_2.b_2 retrofitBuilder = new b0_2.b_2();
                    retrofitBuilder.a("https://api.stability.ai/v1/generation/");
                    d0_2.a_2 moshiBuilder = new d0_2.a_2();
                    // The adapter factory must be added before d0_2 is built from the builder;
                    // adding it later would leave it out of the converter.
                    jn.b_2 adapterFactory = new jn.b_2();
                    moshiBuilder.a.add(adapterFactory);
                    d0_2 json = new d0_2(moshiBuilder);
                    ju.a_2 converterFactory = ju.a_2.c(json);
                    retrofitBuilder.d.add(converterFactory);
                    retrofitBuilder.b = client;
                    ImageApi imageApi = retrofitBuilder.b().b(ImageApi.class);
                    ResponseMapper.checkNotNull(imageApi);
                    return (T) imageApi;
                }

                case 2: {
                    ResponseMapper.checkNotNull(singletonC.module.a);
                    BearerHeaderInterceptor interceptor = singletonC.authInterceptorProvider.get();
                    lp.i.f(interceptor, "interceptor");
                    x_2.a_2 clientBuilder = new x_2.a_2();
                    // One unit feeds both b(unit) and u, so changing it changes both settings
                    // together.
                    TimeUnit unit = TimeUnit.SECONDS;
                    clientBuilder.b(unit);
                    clientBuilder.u = vs.b_2.b(unit);
                    clientBuilder.a(interceptor);
                    clientBuilder.a(new PassThroughInterceptor());
                    return (T) new x_2(clientBuilder);
                }

                case 3: {
                    // Takes no dependencies; id 2 reaches it through authInterceptorProvider.
                    return (T) new BearerHeaderInterceptor();
                }

                case 4: {
                    // Pulls ids 5 and 7; id 5 in turn needs id 6 and the application context.
                    TopicsSource sessionApi = singletonC.sessionApiProvider.get();
                    SyncRepository settingsRepository = singletonC.settingsRepositoryProvider.get();
                    return (T) new ConfigRepository(sessionApi, settingsRepository);
                }

                case 5: {
                    ConfigSource dataStore = singletonC.dataStoreProvider.get();
                    // module.a is the application context used by every context-taking case.
                    Context context = singletonC.module.a;
                    ResponseMapper.checkNotNull(context);
                    return (T) new TopicsSource(dataStore, context);
                }

                case 6: {
                    return (T) new ConfigFacade();
                }

                case 7: {
                    Context context = singletonC.module.a;
                    ResponseMapper.checkNotNull(context);
                    return (T) new AppDataRepository(context);
                }

                case 8: {
                    CompletionsApi completionsApi = singletonC.firebaseApiProvider.get();
                    SessionDao chatDao = singletonC.chatDaoProvider.get();
                    ChatStateStore sessionRepository = singletonC.sessionRepositoryProvider.get();
                    Context context = singletonC.module.a;
                    ResponseMapper.checkNotNull(context);
                    // Firestore comes from its static instance on each call rather than from a
                    // provider, so this component cannot replace it.
                    FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
                    return (T) new ChatRepositoryImpl(completionsApi, chatDao, sessionRepository, context, firebaseFirestore);
                }

                case 9: {
                    // Uses the client from id 10, so these requests carry AuthInterceptor rather
                    // than BearerHeaderInterceptor.
                    x_2 client = singletonC.firebaseOkHttpClientProvider.get();
                    lp.i.f(client, "client");
                    b0_2.b_2 retrofitBuilder = new b0_2.b_2();
                    retrofitBuilder.a("https://api.chat-service.example/v1/");
                    d0_2.a_2 moshiBuilder = new d0_2.a_2();
                    jn.b_2 adapterFactory = new jn.b_2();
                    moshiBuilder.a.add(adapterFactory);
                    d0_2 json = new d0_2(moshiBuilder);
                    ju.a_2 converterFactory = ju.a_2.c(json);
                    retrofitBuilder.d.add(converterFactory);
                    retrofitBuilder.b = client;
                    CompletionsApi completionsApi = retrofitBuilder.b().b(CompletionsApi.class);
                    ResponseMapper.checkNotNull(completionsApi);
                    return (T) completionsApi;
                }

                case 10: {
                    ResponseMapper.checkNotNull(singletonC.module.a);
                    // Interceptor from id 11; apart from that, the client is assembled like id 2.
                    AuthInterceptor interceptor = singletonC.firebaseAuthInterceptorProvider.get();
                    lp.i.f(interceptor, "interceptor");
                    x_2.a_2 clientBuilder = new x_2.a_2();
                    TimeUnit unit = TimeUnit.SECONDS;
                    clientBuilder.b(unit);
                    clientBuilder.u = vs.b_2.b(unit);
                    clientBuilder.a(interceptor);
                    clientBuilder.a(new PassThroughInterceptor());
                    clientBuilder.a(interceptor);
                    return (T) new x_2(clientBuilder);
                }

                case 11: {
                    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                    lp.i.e(firebaseAuth, "getInstance()");
                    is.f_2 scope = f0_2.a(r0_2.a);
                    return (T) new AuthInterceptor(firebaseAuth, scope);
                }

                case 12: {
                    // The DAO comes from the database of id 13, so that provider is triggered
                    // first.
                    ChatMessageDatabase db = singletonC.databaseProvider.get();
                    lp.i.f(db, "db");
                    SessionDao chatMessageDao = db.chatMessageDao();
                    ResponseMapper.checkNotNull(chatMessageDao);
                    return (T) chatMessageDao;
                }

                case 13: {
                    Context context = singletonC.module.a;
                    ResponseMapper.checkNotNull(context);
                    // The name identifies the stored database; renaming it points at a different
                    // store.
                    r_2.a_2 dbBuilder = AnalyticsLogger.newDatabaseBuilder(context, "chat_message_db", ChatMessageDatabase.class);
                    // Steps cover versions 1 to 2 and 2 to 3; a later schema version needs its
                    // step added to this call.
                    dbBuilder.a(SessionMigrations.MIGRATION_1_2, SessionMigrations.MIGRATION_2_3);
                    return (T) dbBuilder.b();
                }

                case 14: {
                    Context context = singletonC.module.a;
                    ResponseMapper.checkNotNull(context);
                    return (T) new AdsRepositoryImpl(context);
                }

                case 15: {
                    Context context = singletonC.module.a;
                    ResponseMapper.checkNotNull(context);
                    return (T) new PurchaseRepository(context);
                }

                case 16: {
                    Context context = singletonC.module.a;
                    ResponseMapper.checkNotNull(context);
                    return (T) new DataSourceRepository(context);
                }

                case 17: {
                    Context context = singletonC.module.a;
                    ResponseMapper.checkNotNull(context);
                    return (T) new StorageRepository(context);
                }

                default: {
                    throw new AssertionError(providerId);
                }
            }
        }
    }
}
