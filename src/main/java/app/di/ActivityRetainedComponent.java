package app.di;

/**
 * Every builder returned here shares this component's singleton and activity components.
 */
public final class ActivityRetainedComponent extends ComponentBase {
    public final SingletonComponentImpl singletonC;
    public final ActivityComponentImpl activityC;

    public ActivityRetainedComponent(
            SingletonComponentImpl singletonC,
            ActivityComponentImpl activityC) {
        this.singletonC = singletonC;
        this.activityC = activityC;
    }

    @Override
    public final void inject() {
    }

    /**
     * d() and a() each create a fresh builder; no builder is reused across calls.
     */
    @Override
    public final ViewModelComponentBuilder d() {
        return new ViewModelComponentBuilder(singletonC, activityC);
    }

    /**
     * Pairs the key set from b() with a builder; HiltActivityBase reads these back as fields a and
     * b.
     */
    @Override
    public final qn.b_2 a() {
        hh.g_2 viewModelKeys =
                b();
        ViewModelComponentBuilder viewModelComponentBuilder =
                new ViewModelComponentBuilder(singletonC, activityC);
        return new qn.b_2(
                viewModelKeys,
                viewModelComponentBuilder
        );
    }

    /**
     * 14 is the number of names that follow. Adding or removing a view model means changing it
     * here, in ViewModelComponentImpl.a(), and in its provider switch.
     */
    @Override
    public final hh.g_2 b() {
        return hh.g_2.y(
                14,
                "com.open.chat.gbt.ai.presentation.art_gen_input_screen.ArtGeneratorScreenViewModel",
                "com.open.chat.gbt.ai.presentation.assistant_category_list_screen.AssistantCategoryListScreenViewModel",
                "com.open.chat.gbt.ai.presentation.assistant_screen.AssistantScreenViewModel",
                "com.open.chat.gbt.ai.presentation.chat_by_session_screen.ChatBySessionScreenViewModel",
                "com.open.chat.gbt.ai.presentation.chat_screen.ChatScreenViewModel",
                "com.open.chat.gbt.ai.presentation.dislike_feedback_screen.DislikeFeedbackDialogViewModel",
                "com.open.chat.gbt.ai.presentation.language_selection_screen.LanguageSelectionScreenViewModel",
                "com.open.chat.gbt.ai.presentation.main_screen.MainScreenViewModel",
                "com.open.chat.gbt.ai.presentation.session_history_screen.SessionHistoryScreenViewModel",
                "com.open.chat.gbt.ai.presentation.core.base.SharedViewModel",
                "com.open.chat.gbt.ai.presentation.themes_preview_screen.ThemesPreviewScreenViewModel",
                "com.open.chat.gbt.ai.presentation.topic_list_screen.TopicListScreenViewModel",
                "com.open.chat.gbt.ai.presentation.voice_assistant_screen.VoiceAssistantScreenViewModel",
                "com.open.chat.gbt.ai.presentation.voice_lang_select_bottom_sheet.VoiceLanguageSelectionSheetViewModel"
        );
    }
}
