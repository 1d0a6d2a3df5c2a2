/*
 * Dagger subcomponent, created by ConfigPersistentComponent.plus(FragmentModule), that fills the
 * @Inject fields of the listed fragments from FragmentModule and all parent bindings. It carries
 * the same @PerActivity scope annotation as ActivityComponent, yet each component instance keeps
 * its own scoped objects, so a fragment and its host activity do not share @PerActivity instances
 * through these components.
 */
package com.selvivan.calvenex.injection

import com.selvivan.calvenex.injection.annotations.PerActivity
import com.selvivan.calvenex.injection.module.FragmentModule
import com.selvivan.calvenex.ui.addTpms.AddTPMSFragment
import com.selvivan.calvenex.ui.carCare.expense.expenses.ExpensesDetailsFragment
import com.selvivan.calvenex.ui.carCare.history.HistoryFragment
import com.selvivan.calvenex.ui.carCare.reminder.reminders.ReminderDetailsFragment
import com.selvivan.calvenex.ui.configureVehicle.ConfigureTireActivity
import com.selvivan.calvenex.ui.homeScreen.HomeFragment
import com.selvivan.calvenex.ui.homeScreen.VehiclesFragment
import com.selvivan.calvenex.ui.homeScreen.ViewVehicleFragment
import com.selvivan.calvenex.ui.hudConfig.SyncHUDFragment
import com.selvivan.calvenex.ui.manageVehicle.sharedUsers.SharedUsersActivity
import com.selvivan.calvenex.ui.treelobd.CalvenexConnectedFragment
import com.selvivan.calvenex.ui.treelobd.CalvenexTrackPodFragment
import com.selvivan.calvenex.ui.treelobd.addconnected.AddConnectedFragment
import com.selvivan.calvenex.ui.treelobd.currentLocation.VehicleCurrentLocationFragment1
import com.selvivan.calvenex.ui.treelobd.hdbDetails.HDBDetailsFragment
import com.selvivan.calvenex.ui.treelobd.obdDetails.OBDDetailsFragment
import com.selvivan.calvenex.ui.treelobd.tripDetails.DailyDistanceFragment
import com.selvivan.calvenex.ui.treelobd.tripDetails.TripDetailsFragment
import com.selvivan.ui.refueling.refuelingdetails.RefuelingDetailsFragment
import com.selvivan.ui.services.servicesdetails.ServicesDetailsFragment

import dagger.Subcomponent

/**
 * This component inject dependencies to all Fragments across the application
 */
@PerActivity
@Subcomponent(modules = arrayOf(FragmentModule::class))
interface FragmentComponent {

    /**
     * Overloads are selected by the declared parameter type, just as in ActivityComponent.
     */
    fun inject(addTPMSFragment: AddTPMSFragment)

    fun inject(expensesDetailsFragment: ExpensesDetailsFragment)

    fun inject(historyFragment: HistoryFragment)

    fun inject(reminderDetailsFragment: ReminderDetailsFragment)

    /**
     * This overload takes ConfigureTireActivity, which also has an overload in ActivityComponent;
     * its fields get the bindings of whichever component the caller uses, and here FragmentModule
     * takes the place of ActivityModule.
     */
    fun inject(configureTireFragment: ConfigureTireActivity)

    fun inject(homeFragment: HomeFragment)
    fun inject(vehiclesFragment: VehiclesFragment)

    fun inject(viewVehicleFragment: ViewVehicleFragment)

    fun inject(syncHUDFragment: SyncHUDFragment)

    /**
     * SharedUsersActivity can likewise be injected from both components, with the same choice of
     * module.
     */
    fun inject(sharedUsersFragment: SharedUsersActivity)

    fun inject(calvenexConnectedFragment: CalvenexConnectedFragment)

    fun inject(calvenexTrackPodFragment: CalvenexTrackPodFragment)

    fun inject(addConnectedFragment: AddConnectedFragment)

    fun inject(currentLocationFragment1: VehicleCurrentLocationFragment1)

    fun inject(hdbDetailsFragment: HDBDetailsFragment)

    fun inject(obdDetailsFragment: OBDDetailsFragment)

    fun inject(dailyDistanceFragment: DailyDistanceFragment)

    fun inject(tripDetailsFragment: TripDetailsFragment)

    /**
     * These two fragments come from the com.selvivan.ui package; injection is keyed by type, so
     * they are handled like the rest.
     */
    fun inject(refuelingDetailsFragment: RefuelingDetailsFragment)

    fun inject(servicesDetailsFragment: ServicesDetailsFragment)
}
