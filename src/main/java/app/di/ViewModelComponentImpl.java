/*
 * Per-view-model Hilt component: it keeps the SavedStateHandle for one view model and fourteen
 * providers, one per Hilt view model, each a ViewModelInstanceProvider whose index selects a
 * switch case. getHiltViewModelMap() exposes them keyed by class name, and Hilt's factory calls
 * the matching provider's get() to construct the requested view model. Repositories come from the
 * singleton component's cached providers and so are shared, while the handle belongs to this
 * component. No provider here is wrapped in DoubleCheck, so each get() constructs a new view
 * model.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import com.google.firebase.auth.FirebaseAuth;
import com.open.chat.gbt.ai.presentation.art_gen_input_screen.ArtGeneratorScreenViewModel;
import com.open.chat.gbt.ai.presentation.assistant_category_list_screen.AssistantCategoryListScreenViewModel;
import com.open.chat.gbt.ai.presentation.assistant_screen.AssistantScreenViewModel;
import com.open.chat.gbt.ai.presentation.chat_by_session_screen.ChatBySessionScreenViewModel;
import com.open.chat.gbt.ai.presentation.chat_screen.ChatScreenViewModel;
import com.open.chat.gbt.ai.presentation.core.base.SharedViewModel;
import com.open.chat.gbt.ai.presentation.dislike_feedback_screen.DislikeFeedbackDialogViewModel;
import com.open.chat.gbt.ai.presentation.language_selection_screen.LanguageSelectionScreenViewModel;
import com.open.chat.gbt.ai.presentation.main_screen.MainScreenViewModel;
import com.open.chat.gbt.ai.presentation.session_history_screen.SessionHistoryScreenViewModel;
import com.open.chat.gbt.ai.presentation.themes_preview_screen.ThemesPreviewScreenViewModel;
import com.open.chat.gbt.ai.presentation.topic_list_screen.TopicListScreenViewModel;
import com.open.chat.gbt.ai.presentation.voice_assistant_screen.VoiceAssistantScreenViewModel;
import com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet.VoiceLanguageSelectionSheetViewModel;

import chat.domain.AdsDataSource;
import chat.domain.ChatSessionRepository;
import chat.domain.ChatStateStore;
import chat.domain.ChatStreamSource;
import chat.domain.MessageDataSource;
import chat.domain.ProfileRepository;
import chat.domain.SyncRepository;
import chat.domain.UserPreferences;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelComponentImpl extends ViewModelComponentBase {
    /**
     * Set by the constructor and read lazily in get(); indices 2, 3, 4 and 10 pass it to their
     * view models.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * Index 0; each following field takes the next index in initialize(), in the same order as the
     * map keys below.
     */
    public ViewModelInstanceProvider<ArtGeneratorScreenViewModel> artGeneratorProvider;
    public ViewModelInstanceProvider<AssistantCategoryListScreenViewModel> assistantCategoryListProvider;
    public ViewModelInstanceProvider<AssistantScreenViewModel> assistantProvider;
    public ViewModelInstanceProvider<ChatBySessionScreenViewModel> chatBySessionProvider;
    public ViewModelInstanceProvider<ChatScreenViewModel> chatProvider;
    public ViewModelInstanceProvider<DislikeFeedbackDialogViewModel> dislikeFeedbackProvider;
    public ViewModelInstanceProvider<LanguageSelectionScreenViewModel> languageSelectionProvider;
    public ViewModelInstanceProvider<MainScreenViewModel> mainScreenProvider;
    public ViewModelInstanceProvider<SessionHistoryScreenViewModel> sessionHistoryProvider;
    public ViewModelInstanceProvider<SharedViewModel> sharedViewModelProvider;
    public ViewModelInstanceProvider<ThemesPreviewScreenViewModel> themesPreviewProvider;
    public ViewModelInstanceProvider<TopicListScreenViewModel> topicListProvider;
    public ViewModelInstanceProvider<VoiceAssistantScreenViewModel> voiceAssistantProvider;
    public ViewModelInstanceProvider<VoiceLanguageSelectionSheetViewModel> voiceLanguageSelectionProvider;

    public ViewModelComponentImpl(
            SingletonComponentImpl singletonC,
            ActivityComponentImpl activityC,
            SavedStateHandle savedStateHandleParam) {
        this.savedStateHandle = savedStateHandleParam;
        // The singleton component is not kept as a field here; each provider stores it instead.
        initialize(singletonC);
    }

    @SuppressWarnings("unchecked")
    private void initialize(SingletonComponentImpl singletonC) {
        // Each index must equal the case in ViewModelInstanceProvider.get() that builds the
        // field's type; because the cast there is unchecked, a wrong index still compiles, and the
        // mismatched view model shows up only when the caller uses it.
        this.artGeneratorProvider = new ViewModelInstanceProvider<>(singletonC, this, 0);
        this.assistantCategoryListProvider = new ViewModelInstanceProvider<>(singletonC, this, 1);
        this.assistantProvider = new ViewModelInstanceProvider<>(singletonC, this, 2);
        this.chatBySessionProvider = new ViewModelInstanceProvider<>(singletonC, this, 3);
        this.chatProvider = new ViewModelInstanceProvider<>(singletonC, this, 4);
        this.dislikeFeedbackProvider = new ViewModelInstanceProvider<>(singletonC, this, 5);
        this.languageSelectionProvider = new ViewModelInstanceProvider<>(singletonC, this, 6);
        this.mainScreenProvider = new ViewModelInstanceProvider<>(singletonC, this, 7);
        this.sessionHistoryProvider = new ViewModelInstanceProvider<>(singletonC, this, 8);
        this.sharedViewModelProvider = new ViewModelInstanceProvider<>(singletonC, this, 9);
        this.themesPreviewProvider = new ViewModelInstanceProvider<>(singletonC, this, 10);
        this.topicListProvider = new ViewModelInstanceProvider<>(singletonC, this, 11);
        this.voiceAssistantProvider = new ViewModelInstanceProvider<>(singletonC, this, 12);
        this.voiceLanguageSelectionProvider = new ViewModelInstanceProvider<>(singletonC, this, 13);
    }

    /**
     * A new map is built on each call. Example: a request for ChatScreenViewModel.class matches
     * the fifth key and runs chatProvider, index 4, which builds a new ChatScreenViewModel with
     * this component's handle.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // 14 here equals the number of entries added below.
        ImmutableMap.Builder mapBuilder = ImmutableMap.builderWithExpectedSize(14);
        // Keys are fully qualified class names and must be the same strings listed in
        // ActivityRetainedComponent.getViewModelKeys(); a typo in either leaves that view model without a
        // matching entry.
        mapBuilder.put("com.open.chat.gbt.ai.presentation.art_gen_input_screen.ArtGeneratorScreenViewModel", artGeneratorProvider);
        mapBuilder.put("com.open.chat.gbt.ai.presentation.assistant_category_list_screen.AssistantCategoryListScreenViewModel", assistantCategoryListProvider);
        mapBuilder.put("com.open.chat.gbt.ai.presentation.assistant_screen.AssistantScreenViewModel", assistantProvider);
        mapBuilder.put("com.open.chat.gbt.ai.presentation.chat_by_session_screen.ChatBySessionScreenViewModel", chatBySessionProvider);
        mapBuilder.put("com.open.chat.gbt.ai.presentation.chat_screen.ChatScreenViewModel", chatProvider);
        mapBuilder.put("com.open.chat.gbt.ai.presentation.dislike_feedback_screen.DislikeFeedbackDialogViewModel", dislikeFeedbackProvider);
        mapBuilder.put("com.open.chat.gbt.ai.presentation.language_selection_screen.LanguageSelectionScreenViewModel", languageSelectionProvider);
        mapBuilder.put("com.open.chat.gbt.ai.presentation.main_screen.MainScreenViewModel", mainScreenProvider);
        mapBuilder.put("com.open.chat.gbt.ai.presentation.session_history_screen.SessionHistoryScreenViewModel", sessionHistoryProvider);
        mapBuilder.put("com.open.chat.gbt.ai.presentation.core.base.SharedViewModel", sharedViewModelProvider);
        mapBuilder.put("com.open.chat.gbt.ai.presentation.themes_preview_screen.ThemesPreviewScreenViewModel", themesPreviewProvider);
        mapBuilder.put("com.open.chat.gbt.ai.presentation.topic_list_screen.TopicListScreenViewModel", topicListProvider);
        mapBuilder.put("com.open.chat.gbt.ai.presentation.voice_assistant_screen.VoiceAssistantScreenViewModel", voiceAssistantProvider);
        mapBuilder.put("com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet.VoiceLanguageSelectionSheetViewModel", voiceLanguageSelectionProvider);
        // buildOrThrow() throws on a duplicate key, so a class listed twice fails here;
        // LazyClassKeyMap then lets lookups by Class match these names through getName().
        return LazyClassKeyMap.of(mapBuilder.buildOrThrow());
    }

    /**
     * No view model here takes assisted arguments.
     */
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return ImmutableMap.of();
    }

    /**
     * One class constructs all fourteen view models; it holds both components so that a case can
     * take cached singletons from singletonC and the handle from viewModelC.
     */
    public static final class ViewModelInstanceProvider<T> implements Provider<T> {
        public final SingletonComponentImpl singletonC;
        public final ViewModelComponentImpl viewModelC;
        public final int index;

        public ViewModelInstanceProvider(
                SingletonComponentImpl singletonC,
                ViewModelComponentImpl viewModelC,
                int index) {
            this.singletonC = singletonC;
            this.viewModelC = viewModelC;
            this.index = index;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (index) {
                case 0: {
                    // Index 0 receives singleton case 0's ArtGeneratorRepositoryImpl as its
                    // MessageDataSource.
                    MessageDataSource artGenRepository = singletonC.artGenRepositoryProvider.get();
                    return (T) new ArtGeneratorScreenViewModel(artGenRepository);
                }

                case 1: {
                    // The ChatStateStore is singleton case 4's ConfigRepositoryImpl, the same
                    // object in every view model that takes one.
                    ChatStateStore sessionRepository = singletonC.sessionRepositoryProvider.get();
                    return (T) new AssistantCategoryListScreenViewModel(sessionRepository);
                }

                case 2: {
                    // Constructor order is handle, chat repository, state store; the order in
                    // which the locals are fetched does not matter, since each singleton is
                    // cached.
                    ChatSessionRepository chatRepository = singletonC.chatRepositoryProvider.get();
                    ChatStateStore sessionRepository = singletonC.sessionRepositoryProvider.get();
                    SavedStateHandle savedStateHandle = viewModelC.savedStateHandle;
                    return (T) new AssistantScreenViewModel(savedStateHandle,
                            chatRepository, sessionRepository);
                }

                case 3: {
                    // Indices 3 and 4 take the same three arguments in the same order as index 2.
                    SavedStateHandle savedStateHandle = viewModelC.savedStateHandle;
                    ChatSessionRepository chatRepository = singletonC.chatRepositoryProvider.get();
                    ChatStateStore sessionRepository = singletonC.sessionRepositoryProvider.get();
                    return (T) new ChatBySessionScreenViewModel(savedStateHandle,
                            chatRepository, sessionRepository);
                }

                case 4: {
                    SavedStateHandle savedStateHandle = viewModelC.savedStateHandle;
                    ChatSessionRepository chatRepository = singletonC.chatRepositoryProvider.get();
                    ChatStateStore sessionRepository = singletonC.sessionRepositoryProvider.get();
                    return (T) new ChatScreenViewModel(savedStateHandle,
                            chatRepository, sessionRepository);
                }

                case 5: {
                    // Indices 5 and 13 take no dependencies.
                    return (T) new DislikeFeedbackDialogViewModel();
                }

                case 6: {
                    // The SyncRepository is singleton case 7's AppDataRepository.
                    SyncRepository settingsRepository = singletonC.settingsRepositoryProvider.get();
                    return (T) new LanguageSelectionScreenViewModel(settingsRepository);
                }

                case 7: {
                    ChatSessionRepository chatRepository = singletonC.chatRepositoryProvider.get();
                    ChatStateStore sessionRepository = singletonC.sessionRepositoryProvider.get();
                    // Uses the default Firebase app; the Kotlin check fails if getInstance()
                    // returns null.
                    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                    Intrinsics.checkNotNullExpressionValue(firebaseAuth, "getInstance()");
                    return (T) new MainScreenViewModel(chatRepository,
                            sessionRepository, firebaseAuth);
                }

                case 8: {
                    ChatSessionRepository chatRepository = singletonC.chatRepositoryProvider.get();
                    ChatStateStore sessionRepository = singletonC.sessionRepositoryProvider.get();
                    return (T) new SessionHistoryScreenViewModel(chatRepository,
                            sessionRepository);
                }

                case 9: {
                    // Index 9 takes seven singletons. Example: if nothing has been built yet, its
                    // first creation builds every singleton except cases 0 to 3, since case 8
                    // alone pulls in cases 4 to 13 and cases 14 to 17 are fetched directly; later
                    // creations reuse the cached objects.
                    ChatSessionRepository chatRepository = singletonC.chatRepositoryProvider.get();
                    AdsDataSource adsRepository = singletonC.audioRepositoryProvider.get();
                    ChatStateStore sessionRepository = singletonC.sessionRepositoryProvider.get();
                    ProfileRepository profileRepository = singletonC.voiceRepositoryProvider.get();
                    UserPreferences userPreferences = singletonC.imageRepositoryProvider.get();
                    ChatStreamSource storageRepository = singletonC.themesRepositoryProvider.get();
                    SyncRepository syncRepository = singletonC.settingsRepositoryProvider.get();
                    return (T) new SharedViewModel(chatRepository, adsRepository,
                            sessionRepository, profileRepository, userPreferences,
                            storageRepository, syncRepository);
                }

                case 10: {
                    // Unlike indices 2 to 4, this constructor takes the repository first and the
                    // handle second.
                    ChatStreamSource storageRepository = singletonC.themesRepositoryProvider.get();
                    SavedStateHandle savedStateHandle = viewModelC.savedStateHandle;
                    return (T) new ThemesPreviewScreenViewModel(storageRepository,
                            savedStateHandle);
                }

                case 11: {
                    ChatStateStore sessionRepository = singletonC.sessionRepositoryProvider.get();
                    return (T) new TopicListScreenViewModel(sessionRepository);
                }

                case 12: {
                    ChatSessionRepository chatRepository = singletonC.chatRepositoryProvider.get();
                    return (T) new VoiceAssistantScreenViewModel(chatRepository);
                }

                case 13: {
                    return (T) new VoiceLanguageSelectionSheetViewModel();
                }

                default: {
                    // An index outside 0 to 13 fails at get(), when Hilt asks for that view model.
                    throw new AssertionError(index);
                }
            }
        }
    }
}
