/*
 * Fills the injectable fields of a SendPairingInfoActivity from four providers. The prompt helper
 * goes through the base activity's injector, while app preferences, repository and presenter are
 * assigned directly. Android creates the activity itself, so these fields cannot arrive through a
 * constructor, and injectMembers must run before the activity reads any of them.
 */
package com.selvivan.calvenex.ui.hudConfig;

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
public final class SendPairingInfoActivity_MembersInjector implements MembersInjector<SendPairingInfoActivity> {
    public final Provider<AppPreferences> appPreferencesProvider;

    public final Provider<SendPairingInfoContract.Presenter> presenterProvider;

    public final Provider<CalvenexRepository> repositoryProvider;

    public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

    /**
     * Parameter order differs from field order, and create passes its arguments through in this
     * same order, so the two signatures must change together.
     */
    public SendPairingInfoActivity_MembersInjector(Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider, Provider<AppPreferences> appPreferencesProvider, Provider<CalvenexRepository> repositoryProvider, Provider<SendPairingInfoContract.Presenter> presenterProvider) {
        this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.repositoryProvider = repositoryProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SendPairingInfoActivity> create(Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider, Provider<AppPreferences> appPreferencesProvider, Provider<CalvenexRepository> repositoryProvider, Provider<SendPairingInfoContract.Presenter> presenterProvider) {
        return new SendPairingInfoActivity_MembersInjector(tapTargetPromptHelperProvider, appPreferencesProvider, repositoryProvider, presenterProvider);
    }

    /**
     * The annotation names the target field, which is assigned from outside its class and so must
     * not be private.
     */
    @InjectedFieldSignature("com.selvivan.calvenex.ui.hudConfig.SendPairingInfoActivity.appPreferences")
    public static void injectAppPreferences(SendPairingInfoActivity instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    /**
     * The presenter type comes from the hud package's contract, not from hudConfig.
     */
    @InjectedFieldSignature("com.selvivan.calvenex.ui.hudConfig.SendPairingInfoActivity.presenter")
    public static void injectPresenter(SendPairingInfoActivity instance, SendPairingInfoContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    @InjectedFieldSignature("com.selvivan.calvenex.ui.hudConfig.SendPairingInfoActivity.repository")
    public static void injectRepository(SendPairingInfoActivity instance, CalvenexRepository repository) {
        instance.repository = repository;
    }

    /**
     * Sets the base-class field first, then this class's own fields, calling get on each provider
     * anew, so whether the activity shares an instance depends on how that provider is bound.
     */
    public void injectMembers(SendPairingInfoActivity instance) {
        BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, this.tapTargetPromptHelperProvider.get());
        injectAppPreferences(instance, this.appPreferencesProvider.get());
        injectRepository(instance, this.repositoryProvider.get());
        injectPresenter(instance, this.presenterProvider.get());
    }
}
