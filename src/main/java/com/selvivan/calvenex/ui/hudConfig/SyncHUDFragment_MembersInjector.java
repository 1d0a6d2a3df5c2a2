/*
 * Fills the injectable fields of a SyncHUDFragment. App preferences and the prompt helper are set
 * through the base fragment's injector, and only the repository is a field of this class. Call
 * injectMembers before the fragment uses any of the three.
 */
package com.selvivan.calvenex.ui.hudConfig;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.BaseFragment_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SyncHUDFragment_MembersInjector implements MembersInjector<SyncHUDFragment> {
    public final Provider<AppPreferences> appPreferencesProvider;

    public final Provider<CalvenexRepository> repositoryProvider;

    public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

    /**
     * Unlike the activity injectors, preferences come first here; create relies on the same order,
     * so keep both signatures in step.
     */
    public SyncHUDFragment_MembersInjector(Provider<AppPreferences> appPreferencesProvider, Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider, Provider<CalvenexRepository> repositoryProvider) {
        this.appPreferencesProvider = appPreferencesProvider;
        this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<SyncHUDFragment> create(Provider<AppPreferences> appPreferencesProvider, Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider, Provider<CalvenexRepository> repositoryProvider) {
        return new SyncHUDFragment_MembersInjector(appPreferencesProvider, tapTargetPromptHelperProvider, repositoryProvider);
    }

    /**
     * The repository field is assigned from outside its class, so it must not be private.
     */
    @InjectedFieldSignature("com.selvivan.calvenex.ui.hudConfig.SyncHUDFragment.repository")
    public static void injectRepository(SyncHUDFragment instance, CalvenexRepository repository) {
        instance.repository = repository;
    }

    /**
     * Each provider's get is called once per injection, and a provider that yields null leaves
     * that field null, since nothing here checks it.
     */
    public void injectMembers(SyncHUDFragment instance) {
        BaseFragment_MembersInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
        BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, this.tapTargetPromptHelperProvider.get());
        injectRepository(instance, this.repositoryProvider.get());
    }
}
