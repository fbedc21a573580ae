/*
 * Activity-level Hilt component that feeds Hilt's default view-model factory: it names the classes
 * Hilt may build and creates builders for per-view-model components, each given the singleton and
 * activity-level parents from the constructor. Its inject() is empty, so the injection run by
 * ActivityContextListener sets nothing on the activity.
 */
package app.di;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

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
     * getViewModelComponentBuilder() and getHiltInternalFactoryFactory() each create a fresh builder; no builder is reused across calls.
     */
    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilder(singletonC, activityC);
    }

    /**
     * Pairs the key set from getViewModelKeys() with a builder; the activity's default view-model
     * factory is made from this pair.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The key map is built on each call, so every factory returned gets its own copy.
        Map<Class<?>, Boolean> viewModelKeys =
                getViewModelKeys();
        ViewModelComponentBuilder viewModelComponentBuilder =
                new ViewModelComponentBuilder(singletonC, activityC);
        // Hilt's factory checks a requested class against these keys and, on a hit, uses the
        // builder to create that view model's component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                viewModelKeys,
                viewModelComponentBuilder
        );
    }

    /**
     * The 14 names that follow. Adding or removing a view model means changing it here, in
     * ViewModelComponentImpl.getHiltViewModelMap(), and in its provider switch.
     */
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // Every value is TRUE, so only presence counts. LazyClassKeyMap resolves a Class lookup by
        // its getName(): a request for ChatScreenViewModel.class finds its entry here, while a
        // class not listed finds none and Hilt leaves it to the default factory. A renamed or
        // moved view model must have its string changed by hand.
        return LazyClassKeyMap.of(Maps.asMap(ImmutableSet.of(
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
        ), name -> Boolean.TRUE));
    }
}
