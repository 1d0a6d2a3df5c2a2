/*
 * Fills the injectable fields of a DfuActivity from four providers, the same set and order as the
 * pairing-info activity's injector. The prompt helper goes through the base activity's injector,
 * and app preferences, repository and presenter are assigned directly. Its presenter is typed by
 * the pairing-info contract, so the DFU screen talks to that same presenter interface.
 */
package com.selvivan.calvenex.ui.hudConfig.dfu;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;
import com.selvivan.calvenex.ui.hud.SendPairingInfoContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DfuActivity_MembersInjector implements MembersInjector<DfuActivity> {
    public final Provider<AppPreferences> appPreferencesProvider;

    public final Provider<SendPairingInfoContract.Presenter> presenterProvider;

    public final Provider<CalvenexRepository> repositoryProvider;

    public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

    /**
     * Arguments arrive as prompt helper, preferences, repository, presenter, and create repeats
     * that order exactly, so both must be edited together.
     */
    public DfuActivity_MembersInjector(Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider, Provider<AppPreferences> appPreferencesProvider, Provider<CalvenexRepository> repositoryProvider, Provider<SendPairingInfoContract.Presenter> presenterProvider) {
        this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.repositoryProvider = repositoryProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DfuActivity> create(Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider, Provider<AppPreferences> appPreferencesProvider, Provider<CalvenexRepository> repositoryProvider, Provider<SendPairingInfoContract.Presenter> presenterProvider) {
        return new DfuActivity_MembersInjector(tapTargetPromptHelperProvider, appPreferencesProvider, repositoryProvider, presenterProvider);
    }

    @InjectedFieldSignature("com.selvivan.calvenex.ui.hudConfig.dfu.DfuActivity.appPreferences")
    public static void injectAppPreferences(DfuActivity instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    /**
     * The presenter is stored without a null check, so the activity holds whatever the provider
     * returned.
     */
    @InjectedFieldSignature("com.selvivan.calvenex.ui.hudConfig.dfu.DfuActivity.presenter")
    public static void injectPresenter(DfuActivity instance, SendPairingInfoContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    @InjectedFieldSignature("com.selvivan.calvenex.ui.hudConfig.dfu.DfuActivity.repository")
    public static void injectRepository(DfuActivity instance, CalvenexRepository repository) {
        instance.repository = repository;
    }

    /**
     * Base-class injection runs before the subclass's own fields, and each provider is asked once
     * per call, so injecting the same activity twice replaces all four fields.
     */
    public void injectMembers(DfuActivity instance) {
        BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, this.tapTargetPromptHelperProvider.get());
        injectAppPreferences(instance, this.appPreferencesProvider.get());
        injectRepository(instance, this.repositoryProvider.get());
        injectPresenter(instance, this.presenterProvider.get());
    }
}
