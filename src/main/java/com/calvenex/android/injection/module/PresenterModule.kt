/*
 * Supplies the presenter for each screen contract, building every one from the same
 * CalvenexRepository plus a computation and a UI Scheduler chosen by the RunOn qualifier. Those
 * qualified schedulers are resolved through SchedulerModule, and the repository through whatever
 * CalvenexRepository binding the graph holds. Providers marked ConfigPersistent are cached by the
 * component carrying that scope. Unannotated ones construct a new presenter on each injection.
 * Callers depend only on the Contract.Presenter interfaces, so the concrete classes appear nowhere
 * outside these constructor calls.
 */
package com.calvenex.android.injection.module

import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.injection.annotations.ConfigPersistent
import com.calvenex.android.injection.annotations.RunOn
import com.calvenex.android.schedulers.SchedulerType.COMPUTATION
import com.calvenex.android.schedulers.SchedulerType.UI
import com.calvenex.android.ui.carCare.expense.addexpenses.AddExpenseContract
import com.calvenex.android.ui.carCare.expense.addexpenses.AddExpensePresenter
import com.calvenex.android.ui.carCare.expense.expenses.ExpenseDetailsContract
import com.calvenex.android.ui.carCare.expense.expenses.ExpenseDetailsPresenter
import com.calvenex.android.ui.carCare.expense.viewexpenses.ViewExpenseContract
import com.calvenex.android.ui.carCare.expense.viewexpenses.ViewExpensePresenter
import com.calvenex.android.ui.carCare.history.HistoryFragmentContract
import com.calvenex.android.ui.carCare.history.HistoryFragmentPresenter
import com.calvenex.android.ui.carCare.refueling.addrefuel.AddRefuelContract
import com.calvenex.android.ui.carCare.refueling.addrefuel.AddRefuelPresenter
import com.calvenex.android.ui.carCare.refueling.refuelingdetails.RefuelingDetailsContract
import com.calvenex.android.ui.carCare.refueling.refuelingdetails.RefuelingDetailsPresenter
import com.calvenex.android.ui.carCare.refueling.viewrefueling.ViewRefuelingContract
import com.calvenex.android.ui.carCare.refueling.viewrefueling.ViewRefuelingPresenter
import com.calvenex.android.ui.carCare.reminder.addreminder.AddReminderContract
import com.calvenex.android.ui.carCare.reminder.addreminder.AddReminderPresenter
import com.calvenex.android.ui.carCare.reminder.editreminder.EditReminderContract
import com.calvenex.android.ui.carCare.reminder.editreminder.EditReminderPresenter
import com.calvenex.android.ui.carCare.reminder.reminders.ReminderDetailsContract
import com.calvenex.android.ui.carCare.reminder.reminders.ReminderDetailsPresenter
import com.calvenex.android.ui.carCare.services.addservices.AddServicesContract
import com.calvenex.android.ui.carCare.services.addservices.AddServicesPresenter
import com.calvenex.android.ui.carCare.services.servicesdetails.ServicesDetailsContract
import com.calvenex.android.ui.carCare.services.servicesdetails.ServicesDetailsPresenter
import com.calvenex.android.ui.carCare.services.viewservices.ViewServicesContract
import com.calvenex.android.ui.carCare.services.viewservices.ViewServicesPresenter
import com.calvenex.android.ui.forgotPassword.ForgotPasswordActivityContract
import com.calvenex.android.ui.forgotPassword.ForgotPasswordActivityPresenter
import com.calvenex.android.ui.homeScreen.HomeScreenActivityContract
import com.calvenex.android.ui.homeScreen.HomeScreenActivityPresenter
import com.calvenex.android.ui.hud.SendPairingInfoContract
import com.calvenex.android.ui.hud.SendPairingInfoPresenter
import com.calvenex.android.ui.login.LoginActivityContract
import com.calvenex.android.ui.login.LoginActivityPresenter
import com.calvenex.android.ui.qrScan.QRCodeScanActivityContract
import com.calvenex.android.ui.qrScan.QRCodeScanActivityPresenter
import com.calvenex.android.ui.sensorDebug.sensorScan.SensorScanContract
import com.calvenex.android.ui.sensorDebug.sensorScan.SensorScanPresenter

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

/**
 * Holds no fields; what each provider returns depends only on its three parameters, which Dagger
 * resolves from the component graph.
 */
@Module
open class PresenterModule {

    /**
     * Constructor arguments are positional, and both schedulers share the type Scheduler, so the
     * compiler would not catch a swap. The RunOn qualifiers on the parameters are what keep
     * computation before UI here and in every provider below.
     */
    @Provides
    fun providesAddExpensePresenter(repository: CalvenexRepository,
                                    @RunOn(COMPUTATION) computationScheduler: Scheduler,
                                    @RunOn(UI) uiScheduler: Scheduler): AddExpenseContract.Presenter =
            AddExpensePresenter(repository, computationScheduler, uiScheduler)

    /**
     * Unscoped: each injection builds a new AddRefuelPresenter, so two places requesting
     * AddRefuelContract.Presenter never share presenter state.
     */
    @Provides
    fun providesAddRefuelPresenter(repository: CalvenexRepository,
                                   @RunOn(COMPUTATION) computationScheduler: Scheduler,
                                   @RunOn(UI) uiScheduler: Scheduler): AddRefuelContract.Presenter =
            AddRefuelPresenter(repository, computationScheduler, uiScheduler)

    /**
     * With ConfigPersistent, the component holding that scope returns one AddReminderPresenter for
     * its lifetime, whereas EditReminderPresenter below is built afresh per injection.
     */
    @Provides
    @ConfigPersistent
    fun providesAddReminderActivityPresenter(repository: CalvenexRepository,
                                              @RunOn(COMPUTATION) computationScheduler: Scheduler,
                                              @RunOn(UI) uiScheduler: Scheduler): AddReminderContract.Presenter =
            AddReminderPresenter(repository, computationScheduler, uiScheduler)

    /**
     * Bound as AddServicesContract.Presenter, so injection sites must request the contract
     * interface. This module gives AddServicesPresenter itself no binding.
     */
    @Provides
    fun providesAddServicesPresenter(repository: CalvenexRepository,
                                     @RunOn(COMPUTATION) computationScheduler: Scheduler,
                                     @RunOn(UI) uiScheduler: Scheduler): AddServicesContract.Presenter =
            AddServicesPresenter(repository, computationScheduler, uiScheduler)

    /**
     * No scope annotation, so this module keeps no EditReminderPresenter between requests.
     */
    @Provides
    fun providesEditReminderPresenter(repository: CalvenexRepository,
                                      @RunOn(COMPUTATION) computationScheduler: Scheduler,
                                      @RunOn(UI) uiScheduler: Scheduler): EditReminderContract.Presenter =
            EditReminderPresenter(repository, computationScheduler, uiScheduler)

    /**
     * The concrete presenter is hidden behind ExpenseDetailsContract.Presenter, so swapping the
     * implementation means changing only this constructor call.
     */
    @Provides
    fun providesExpenseDetailsPresenter(repository: CalvenexRepository,
                                        @RunOn(COMPUTATION) computationScheduler: Scheduler,
                                        @RunOn(UI) uiScheduler: Scheduler): ExpenseDetailsContract.Presenter =
            ExpenseDetailsPresenter(repository, computationScheduler, uiScheduler)

    /**
     * Because it is scoped to ConfigPersistent, any component that includes this module must
     * declare that scope, or Dagger rejects the graph at compile time.
     */
    @Provides
    @ConfigPersistent
    fun providesForgotPasswordActivityPresenter(repository: CalvenexRepository,
                                                 @RunOn(COMPUTATION) computationScheduler: Scheduler,
                                                 @RunOn(UI) uiScheduler: Scheduler): ForgotPasswordActivityContract.Presenter =
            ForgotPasswordActivityPresenter(repository, computationScheduler, uiScheduler)

    /**
     * A fresh HistoryFragmentPresenter is built per injection. The repository passed in is
     * whatever CalvenexRepository binding the graph offers.
     */
    @Provides
    fun providesHistoryFragmentPresenter(repository: CalvenexRepository,
                                         @RunOn(COMPUTATION) computationScheduler: Scheduler,
                                         @RunOn(UI) uiScheduler: Scheduler): HistoryFragmentContract.Presenter =
            HistoryFragmentPresenter(repository, computationScheduler, uiScheduler)

    /**
     * Cached per ConfigPersistent component, like the login and QR scan presenters below, so a
     * second injection in the same component gets the same HomeScreenActivityPresenter.
     */
    @Provides
    @ConfigPersistent
    fun providesHomeScreenActivityPresenter(repository: CalvenexRepository,
                                             @RunOn(COMPUTATION) computationScheduler: Scheduler,
                                             @RunOn(UI) uiScheduler: Scheduler): HomeScreenActivityContract.Presenter =
            HomeScreenActivityPresenter(repository, computationScheduler, uiScheduler)

    /**
     * The scheduler parameters resolve through SchedulerModule: COMPUTATION maps to
     * Schedulers.computation() and UI maps to AndroidSchedulers.mainThread().
     */
    @Provides
    @ConfigPersistent
    fun providesLoginActivityPresenter(repository: CalvenexRepository,
                                        @RunOn(COMPUTATION) computationScheduler: Scheduler,
                                        @RunOn(UI) uiScheduler: Scheduler): LoginActivityContract.Presenter =
            LoginActivityPresenter(repository, computationScheduler, uiScheduler)

    /**
     * Shares the ConfigPersistent lifetime, so one QRCodeScanActivityPresenter is reused for every
     * injection within its component.
     */
    @Provides
    @ConfigPersistent
    fun providesQRCodeScanActivityPresenter(repository: CalvenexRepository,
                                            @RunOn(COMPUTATION) computationScheduler: Scheduler,
                                            @RunOn(UI) uiScheduler: Scheduler): QRCodeScanActivityContract.Presenter =
            QRCodeScanActivityPresenter(repository, computationScheduler, uiScheduler)

    /**
     * Unscoped, like the other details presenters except the reminder one, which is the only
     * details screen cached under ConfigPersistent.
     */
    @Provides
    fun providesRefuelingDetailsPresenter(repository: CalvenexRepository,
                                          @RunOn(COMPUTATION) computationScheduler: Scheduler,
                                          @RunOn(UI) uiScheduler: Scheduler): RefuelingDetailsContract.Presenter =
            RefuelingDetailsPresenter(repository, computationScheduler, uiScheduler)

    /**
     * Example of the scoping split: injecting ReminderDetailsContract.Presenter twice in one
     * ConfigPersistent component yields one object, while doing the same with
     * ExpenseDetailsContract.Presenter yields two.
     */
    @Provides
    @ConfigPersistent
    fun providesReminderDetailsPresenter(repository: CalvenexRepository,
                                         @RunOn(COMPUTATION) computationScheduler: Scheduler,
                                         @RunOn(UI) uiScheduler: Scheduler): ReminderDetailsContract.Presenter =
            ReminderDetailsPresenter(repository, computationScheduler, uiScheduler)

    /**
     * The pairing and sensor-scan presenters take the same repository and schedulers as the
     * car-care screens. No provider here receives the local or remote data source directly, only
     * CalvenexRepository.
     */
    @Provides
    @ConfigPersistent
    fun providesSendPairingInfoPresenter(repository: CalvenexRepository,
                                         @RunOn(COMPUTATION) computationScheduler: Scheduler,
                                         @RunOn(UI) uiScheduler: Scheduler): SendPairingInfoContract.Presenter =
            SendPairingInfoPresenter(repository, computationScheduler, uiScheduler)

    /**
     * Same ConfigPersistent scope and constructor shape as the pairing presenter above.
     */
    @Provides
    @ConfigPersistent
    fun providesSensorScanPresenter(repository: CalvenexRepository,
                                     @RunOn(COMPUTATION) computationScheduler: Scheduler,
                                     @RunOn(UI) uiScheduler: Scheduler): SensorScanContract.Presenter =
            SensorScanPresenter(repository, computationScheduler, uiScheduler)

    /**
     * A new ServicesDetailsPresenter is built per request. It receives its schedulers as
     * arguments, so it runs work only on the Scheduler instances Dagger supplies.
     */
    @Provides
    fun providesServicesDetailsPresenter(repository: CalvenexRepository,
                                         @RunOn(COMPUTATION) computationScheduler: Scheduler,
                                         @RunOn(UI) uiScheduler: Scheduler): ServicesDetailsContract.Presenter =
            ServicesDetailsPresenter(repository, computationScheduler, uiScheduler)

    /**
     * Unscoped list presenter for expenses. The refueling and services list providers below follow
     * the same repository, computation, UI pattern.
     */
    @Provides
    fun providesViewExpensePresenter(repository: CalvenexRepository,
                                     @RunOn(COMPUTATION) computationScheduler: Scheduler,
                                     @RunOn(UI) uiScheduler: Scheduler): ViewExpenseContract.Presenter =
            ViewExpensePresenter(repository, computationScheduler, uiScheduler)

    /**
     * Each injection constructs a new ViewRefuelingPresenter from the repository binding and the
     * two qualified schedulers.
     */
    @Provides
    fun providesViewRefuelingPresenter(repository: CalvenexRepository,
                                       @RunOn(COMPUTATION) computationScheduler: Scheduler,
                                       @RunOn(UI) uiScheduler: Scheduler): ViewRefuelingContract.Presenter =
            ViewRefuelingPresenter(repository, computationScheduler, uiScheduler)

    /**
     * A new screen follows this shape: a provider returning its Contract.Presenter, marked
     * ConfigPersistent only when one instance should be kept per component.
     */
    @Provides
    fun providesViewServicesPresenter(repository: CalvenexRepository,
                                      @RunOn(COMPUTATION) computationScheduler: Scheduler,
                                      @RunOn(UI) uiScheduler: Scheduler): ViewServicesContract.Presenter =
            ViewServicesPresenter(repository, computationScheduler, uiScheduler)

}
