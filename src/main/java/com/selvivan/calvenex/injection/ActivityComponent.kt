/*
 * Dagger subcomponent that fills the @Inject fields of the app's activities, using bindings from
 * ActivityModule plus everything its parent components expose. It is obtained by calling
 * plus(ActivityModule) on a ConfigPersistentComponent, which in turn comes from
 * AppComponent.plus(PresenterModule), so an activity must walk that chain and call its inject
 * overload before touching any injected field. Objects scoped @PerActivity are shared only within
 * one instance of this component, while presenters scoped in the ConfigPersistent parent can
 * outlive it across configuration changes.
 */
package com.selvivan.calvenex.injection

import com.selvivan.calvenex.injection.annotations.PerActivity
import com.selvivan.calvenex.injection.module.ActivityModule
import com.selvivan.calvenex.ui.addvehicles.AddVehicleActivity
import com.selvivan.calvenex.ui.carCare.expense.addexpenses.AddExpenseActivity
import com.selvivan.calvenex.ui.carCare.expense.viewexpenses.EditExpenseActivity
import com.selvivan.calvenex.ui.carCare.history.HistoryActivity
import com.selvivan.calvenex.ui.carCare.refueling.addrefuel.AddRefuelActivity
import com.selvivan.calvenex.ui.carCare.refueling.viewrefueling.EditRefuelingActivity
import com.selvivan.calvenex.ui.carCare.refueling.viewrefueling.ViewRefuelingActivity
import com.selvivan.calvenex.ui.carCare.reminder.addreminder.AddReminderActivity
import com.selvivan.calvenex.ui.carCare.reminder.editreminder.EditReminderActivity
import com.selvivan.calvenex.ui.carCare.reminder.reminders.ReminderDetailsActivity
import com.selvivan.calvenex.ui.carCare.reminder.viewreminder.ViewReminderActivity
import com.selvivan.calvenex.ui.configureVehicle.ConfigureTireActivity
import com.selvivan.calvenex.ui.forgotPassword.ForgotPasswordActivity
import com.selvivan.calvenex.ui.homeScreen.AlertsActivity
import com.selvivan.calvenex.ui.homeScreen.HomeScreenActivity
import com.selvivan.calvenex.ui.homeScreen.ProfileActivity
import com.selvivan.calvenex.ui.hudConfig.SendPairingInfoActivity
import com.selvivan.calvenex.ui.hudConfig.dfu.DfuActivity
import com.selvivan.calvenex.ui.login.LoginActivity
import com.selvivan.calvenex.ui.manageVehicle.ManageVehicleActivity
import com.selvivan.calvenex.ui.manageVehicle.sharedUsers.SharedUsersActivity
import com.selvivan.calvenex.ui.overspeed.OverSpeedActivity
import com.selvivan.calvenex.ui.qrScan.QRCodeScanActivity
import com.selvivan.calvenex.ui.settings.AlertTimeActivity
import com.selvivan.calvenex.ui.settings.HudIntervalActivity
import com.selvivan.calvenex.ui.settings.RingtoneActivity
import com.selvivan.calvenex.ui.settings.SettingsActivity
import com.selvivan.calvenex.ui.splash.SplashActivity
import com.selvivan.calvenex.ui.treelobd.tripDetails.TripDetailsActivity
import com.selvivan.calvenex.ui.trend.TpmsTrendActivity
import com.selvivan.calvenex.ui.widgetNotification.FloatingNotificationActivity
import com.selvivan.ui.expense.viewexpenses.ViewExpensesActivity
import com.selvivan.ui.services.addservices.AddServicesActivity
import com.selvivan.ui.services.viewservices.EditServicesActivity
import com.selvivan.ui.services.viewservices.ViewServicesActivity

import dagger.Subcomponent

/**
 * This component inject dependencies to all Activities across the application
 */
@PerActivity
@Subcomponent(modules = arrayOf(ActivityModule::class))
interface ActivityComponent {


    /**
     * Every method here is an overload of inject, and Dagger picks the members injector by the
     * declared parameter type, so an activity subclass passed in only gets the fields visible on
     * the listed type.
     */
    fun inject(addVehicleActivity: AddVehicleActivity)

    fun inject(addExpenseActivity: AddExpenseActivity)

    fun inject(editExpenseActivity: EditExpenseActivity)

    fun inject(historyActivity: HistoryActivity)

    fun inject(addRefuelActivity: AddRefuelActivity)

    fun inject(editRefuelingActivity: EditRefuelingActivity)

    fun inject(viewRefuelingActivity: ViewRefuelingActivity)

    fun inject(addReminderActivity: AddReminderActivity)

    fun inject(editReminderActivity: EditReminderActivity)

    fun inject(reminderDetailsActivity: ReminderDetailsActivity)

    fun inject(viewReminderActivity: ViewReminderActivity)

    fun inject(configureTireActivity: ConfigureTireActivity)

    fun inject(forgotPasswordActivity: ForgotPasswordActivity)

    fun inject(alertActivity: AlertsActivity)

    fun inject(homeScreenActivity: HomeScreenActivity)

    fun inject(profileActivity: ProfileActivity)

    fun inject(sendPairingInfoActivity: SendPairingInfoActivity)

    /**
     * The overloads are independent of one another, so their order in this interface does not
     * matter; adding an activity means importing it and appending one method.
     */
    fun inject(dfuActivity: DfuActivity)

    fun inject(loginActivity: LoginActivity)

    fun inject(manageVehicleActivity: ManageVehicleActivity)

    fun inject(sharedUsersActivity: SharedUsersActivity)

    fun inject(overSpeedActivity: OverSpeedActivity)

    fun inject(qrCodeScanActivity: QRCodeScanActivity)

    fun inject(alertTimeActivity: AlertTimeActivity)

    fun inject(hudIntervalActivity: HudIntervalActivity)

    fun inject(ringtoneActivity: RingtoneActivity)

    fun inject(settingsActivity: SettingsActivity)

    fun inject(splashActivity: SplashActivity)

    fun inject(tripDetailsActivity: TripDetailsActivity)

    fun inject(tpmsTrendActivity: TpmsTrendActivity)

    /**
     * Dagger ignores the parameter name; only its type selects the generated injector.
     */
    fun inject(floatingNotificationActivity: FloatingNotificationActivity)

    /**
     * This activity and the two service activities below live outside the com.selvivan.calvenex
     * package. They still have to be imported and listed here to receive injection.
     */
    fun inject(viewExpensesActivity: ViewExpensesActivity)

    /**
     * Bindings reach these activities from outside the calvenex package just as they reach the
     * others, since injection is keyed by type, not by package.
     */
    fun inject(addServicesActivity: AddServicesActivity)

    fun inject(editServicesActivity: EditServicesActivity)

    fun inject(viewServicesActivity: ViewServicesActivity)
}
