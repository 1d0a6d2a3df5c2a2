/*
 * Declares inject overloads that fill the @Inject fields of the listed fragments and two
 * activities from FragmentModule, PresenterModule and application bindings. It is created through
 * ConfigPersistentComponent.plus(FragmentModule) as a sibling of ActivityComponent. Although both
 * carry @PerActivity, each component instance keeps its own scoped objects, so these are not
 * shared between a FragmentComponent and an ActivityComponent.
 */
package com.calvenex.android.injection;

import com.calvenex.android.injection.annotations.PerActivity;
import com.calvenex.android.injection.module.FragmentModule;
import com.calvenex.android.ui.addTpms.AddTPMSFragment;
import com.calvenex.android.ui.carCare.expense.expenses.ExpensesDetailsFragment;
import com.calvenex.android.ui.carCare.refueling.refuelingdetails.RefuelingDetailsFragment;
import com.calvenex.android.ui.carCare.services.servicesdetails.ServicesDetailsFragment;
import com.calvenex.android.ui.configureVehicle.ConfigureTireActivity;
import com.calvenex.android.ui.homeScreen.HomeFragment;
import com.calvenex.android.ui.homeScreen.VehiclesFragment;
import com.calvenex.android.ui.homeScreen.ViewVehicleFragment;
import com.calvenex.android.ui.hudConfig.SyncHUDFragment;
import com.calvenex.android.ui.manageVehicle.sharedUsers.SharedUsersActivity;
import com.calvenex.android.ui.treelobd.currentLocation.VehicleCurrentLocationFragment;
import com.calvenex.android.ui.treelobd.hdbDetails.HDBDetailsFragment;
import com.calvenex.android.ui.treelobd.obdDetails.OBDDetailsFragment;
import com.calvenex.android.ui.treelobd.tripDetails.DailyDistanceFragment;

import dagger.Subcomponent;

import org.jetbrains.annotations.NotNull;

/**
 * Subcomponent that injects dependencies into fragments and a few activities.
 */

@PerActivity
@Subcomponent(modules = {FragmentModule.class})
public interface FragmentComponent {
    void inject(@NotNull AddTPMSFragment fragment);

    void inject(@NotNull ExpensesDetailsFragment expensesDetailsFragment);

    void inject(@NotNull RefuelingDetailsFragment refuelingDetailsFragment);

    void inject(@NotNull ServicesDetailsFragment servicesDetailsFragment);

    // ConfigureTireActivity is an activity, yet it is injected here as well as in
    // ActivityComponent. Whichever component performs the call supplies its scoped dependencies.
    void inject(@NotNull ConfigureTireActivity configureVehicleTireFragment);

    void inject(@NotNull HomeFragment homeFragment);

    void inject(@NotNull VehiclesFragment vehiclesFragment);

    void inject(@NotNull ViewVehicleFragment fragment);

    void inject(@NotNull SyncHUDFragment alertsFragment);

    void inject(@NotNull SharedUsersActivity sharedUsersFragment);

    void inject(@NotNull VehicleCurrentLocationFragment vehicleCurrentLocationFragment);

    void inject(@NotNull HDBDetailsFragment hdbDetailsFragment);

    void inject(@NotNull OBDDetailsFragment obdDetailsFragment);

    // As with every overload here, Dagger injects only the members declared on
    // DailyDistanceFragment and its supertypes, matched by the static argument type.
    void inject(@NotNull DailyDistanceFragment dailyDistanceFragment);
}
