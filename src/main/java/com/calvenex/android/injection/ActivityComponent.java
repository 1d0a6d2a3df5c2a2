/*
 * Declares the members-injection entry points Dagger implements for each listed activity, filling
 * their @Inject fields from ActivityModule and from every binding of the parent components.
 * Instances come from ConfigPersistentComponent.plus(ActivityModule), so presenter bindings and
 * application singletons are reachable here as well. Bindings scoped with @PerActivity are kept
 * once per component instance, so one instance serves one activity. Each overload is chosen by the
 * static type of its argument at the call site.
 */
package com.calvenex.android.injection;

import com.calvenex.android.injection.annotations.PerActivity;
import com.calvenex.android.injection.module.ActivityModule;
import com.calvenex.android.ui.addvehicles.AddVehicleActivity;
import com.calvenex.android.ui.carCare.expense.addexpenses.AddExpenseActivity;
import com.calvenex.android.ui.carCare.expense.viewexpenses.EditExpenseActivity;
import com.calvenex.android.ui.carCare.expense.viewexpenses.ViewExpensesActivity;
import com.calvenex.android.ui.carCare.history.HistoryActivity;
import com.calvenex.android.ui.carCare.refueling.addrefuel.AddRefuelActivity;
import com.calvenex.android.ui.carCare.refueling.viewrefueling.EditRefuelingActivity;
import com.calvenex.android.ui.carCare.refueling.viewrefueling.ViewRefuelingActivity;
import com.calvenex.android.ui.carCare.reminder.addreminder.AddReminderActivity;
import com.calvenex.android.ui.carCare.reminder.editreminder.EditReminderActivity;
import com.calvenex.android.ui.carCare.reminder.reminders.ReminderDetailsActivity;
import com.calvenex.android.ui.carCare.reminder.viewreminder.ViewReminderActivity;
import com.calvenex.android.ui.carCare.services.addservices.AddServicesActivity;
import com.calvenex.android.ui.carCare.services.viewservices.EditServicesActivity;
import com.calvenex.android.ui.carCare.services.viewservices.ViewServicesActivity;
import com.calvenex.android.ui.configureVehicle.ConfigureTireActivity;
import com.calvenex.android.ui.forgotPassword.ForgotPasswordActivity;
import com.calvenex.android.ui.homeScreen.AlertsActivity;
import com.calvenex.android.ui.homeScreen.HomeScreenActivity;
import com.calvenex.android.ui.homeScreen.ProfileActivity;
import com.calvenex.android.ui.hudConfig.SendPairingInfoActivity;
import com.calvenex.android.ui.hudConfig.dfu.DfuActivity;
import com.calvenex.android.ui.login.LoginActivity;
import com.calvenex.android.ui.manageVehicle.ManageVehicleActivity;
import com.calvenex.android.ui.manageVehicle.sharedUsers.SharedUsersActivity;
import com.calvenex.android.ui.overspeed.OverSpeedActivity;
import com.calvenex.android.ui.qrScan.CameraXLivePreviewActivity;
import com.calvenex.android.ui.qrScan.QRCodeScanActivity;
import com.calvenex.android.ui.sensorDebug.sensorScan.SensorScanActivity;
import com.calvenex.android.ui.settings.HudIntervalActivity;
import com.calvenex.android.ui.settings.RingtoneActivity;
import com.calvenex.android.ui.settings.SettingsActivity;
import com.calvenex.android.ui.settings.TermsAndPoliciesActivity;
import com.calvenex.android.ui.splash.SplashActivity;
import com.calvenex.android.ui.treelobd.tripDetails.TripDetailsActivity;
import com.calvenex.android.ui.trend.TpmsTrendActivity;
import com.calvenex.android.ui.widgetNotification.FloatingNotificationActivity;

import dagger.Subcomponent;

import org.jetbrains.annotations.NotNull;

/**
 * Per-activity subcomponent that injects dependencies into the app's activities.
 */
@PerActivity
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {
  /**
   * Dagger injects only the members of the declared parameter type and its supertypes, so a
   * subclass of AddVehicleActivity passed here gets no injection for fields it declares itself.
   */
  void inject(@NotNull AddVehicleActivity addVehicleActivity);

  void inject(@NotNull AddExpenseActivity addExpensesActivity);

  void inject(@NotNull EditExpenseActivity editExpenseActivity);

  void inject(@NotNull ViewExpensesActivity viewExpensesActivity);

  void inject(@NotNull HistoryActivity historyActivity);

  void inject(@NotNull AddRefuelActivity refuelActivity);

  void inject(@NotNull EditRefuelingActivity refuelingActivity);

  void inject(@NotNull ViewRefuelingActivity viewRefuelingActivity);

  void inject(@NotNull AddReminderActivity reminderActivity);

  void inject(@NotNull EditReminderActivity reminderActivityEdit);

  void inject(@NotNull ReminderDetailsActivity reminderActivityList);

  void inject(@NotNull ViewReminderActivity viewReminderActivity);

  void inject(@NotNull AddServicesActivity servicesActivity);

  void inject(@NotNull EditServicesActivity editServicesActivity);

  void inject(@NotNull ViewServicesActivity viewServicesActivity);

  void inject(@NotNull ConfigureTireActivity configureTireActivity);

  void inject(@NotNull ForgotPasswordActivity fragment);

  void inject(@NotNull AlertsActivity alertFragment);

  /**
   * Because every overload shares the name inject, adding an activity only needs a new overload
   * here. Dagger rejects the graph at build time if any injected field's type has no binding
   * reachable from this component.
   */
  void inject(@NotNull HomeScreenActivity activity);

  void inject(@NotNull ProfileActivity fragment);

  void inject(@NotNull SendPairingInfoActivity sendPairingInfoActivity);

  void inject(@NotNull DfuActivity profileFragment);

  void inject(@NotNull LoginActivity fragment);

  void inject(@NotNull ManageVehicleActivity fragment);

  /**
   * SharedUsersActivity is listed on FragmentComponent too, and the same choice of component
   * applies as for ConfigureTireActivity.
   */
  void inject(@NotNull SharedUsersActivity fragment);

  void inject(@NotNull OverSpeedActivity overSpeedActivity);

  void inject(@NotNull CameraXLivePreviewActivity fragment);

  void inject(@NotNull QRCodeScanActivity fragment);

  void inject(@NotNull SensorScanActivity fragment);

  void inject(@NotNull HudIntervalActivity hudIntervalActivity);

  void inject(@NotNull RingtoneActivity ringtoneActivity);

  void inject(@NotNull SettingsActivity settingFragment);

  void inject(@NotNull TermsAndPoliciesActivity termsAndPoliciesActivity);

  /**
   * As with the other overloads, this must run before the activity reads its injected fields.
   * Until then those fields hold their Java default values, which is null for object references.
   */
  void inject(@NotNull SplashActivity splashActivity);

  void inject(@NotNull TripDetailsActivity tripDetailsActivity);

  void inject(@NotNull TpmsTrendActivity tpmsTrendActivity);

  void inject(@NotNull FloatingNotificationActivity trackingActivity);
}
