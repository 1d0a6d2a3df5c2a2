/*
 * Fills the three injectable fields of a LoginActivity: the prompt helper through the base
 * activity's injector, then app preferences and the login presenter directly. Unlike the hudConfig
 * screens it takes no repository. Call injectMembers before the activity touches these fields, as
 * nothing here sets defaults.
 */
package com.selvivan.calvenex.ui.login;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    public final Provider<AppPreferences> appPreferencesProvider;

    public final Provider<LoginActivityContract.Presenter> presenterProvider;

    public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

    /**
     * Takes providers rather than values, so nothing is built until injectMembers asks; create
     * passes the arguments through in this exact order.
     */
    public LoginActivity_MembersInjector(Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider, Provider<AppPreferences> appPreferencesProvider, Provider<LoginActivityContract.Presenter> presenterProvider) {
        this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider, Provider<AppPreferences> appPreferencesProvider, Provider<LoginActivityContract.Presenter> presenterProvider) {
        return new LoginActivity_MembersInjector(tapTargetPromptHelperProvider, appPreferencesProvider, presenterProvider);
    }

    /**
     * Assigns a single field and can be called without an injector instance; the field must not be
     * private.
     */
    @InjectedFieldSignature("com.selvivan.calvenex.ui.login.LoginActivity.appPreferences")
    public static void injectAppPreferences(LoginActivity instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    @InjectedFieldSignature("com.selvivan.calvenex.ui.login.LoginActivity.presenter")
    public static void injectPresenter(LoginActivity instance, LoginActivityContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Order is base field first, then preferences, then presenter; each get call may build a new
     * object, depending on the provider's binding.
     */
    public void injectMembers(LoginActivity instance) {
        BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, this.tapTargetPromptHelperProvider.get());
        injectAppPreferences(instance, this.appPreferencesProvider.get());
        injectPresenter(instance, this.presenterProvider.get());
    }
}
