/*
 * Builds each screen's presenter for Dagger, and every one gets the same three inputs: the
 * CalvenexRepository, the computation Scheduler and the main-thread UI Scheduler that
 * SchedulerModule supplies under @RunOn qualifiers. Each provider is keyed on the screen's
 * Contract.Presenter interface, so views inject the interface and never name the concrete class.
 * Seven providers carry @ConfigPersistent and return one cached instance per component of that
 * scope, while the other eleven are unscoped and build a fresh presenter on every injection. The
 * class is open, but its provider methods are final, so a subclass cannot override them.
 */
package com.selvivan.calvenex.injection.module

import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.injection.annotations.ConfigPersistent
import com.selvivan.calvenex.injection.annotations.RunOn
import com.selvivan.calvenex.schedulers.SchedulerType
import com.selvivan.calvenex.ui.carCare.refueling.addrefuel.AddRefuelContract
import com.selvivan.calvenex.ui.carCare.refueling.addrefuel.AddRefuelPresenter
import com.selvivan.calvenex.ui.forgotPassword.ForgotPasswordActivityContract
import com.selvivan.calvenex.ui.forgotPassword.ForgotPasswordActivityPresenter
import com.selvivan.calvenex.ui.homeScreen.HomeScreenActivityContract
import com.selvivan.calvenex.ui.homeScreen.HomeScreenActivityPresenter
import com.selvivan.calvenex.ui.hud.SendPairingInfoContract
import com.selvivan.calvenex.ui.hud.SendPairingInfoPresenter
import com.selvivan.calvenex.ui.login.LoginActivityContract
import com.selvivan.calvenex.ui.login.LoginActivityPresenter
import com.selvivan.calvenex.ui.qrScan.QRCodeScanActivityContract
import com.selvivan.calvenex.ui.qrScan.QRCodeScanActivityPresenter
import com.selvivan.ui.expense.addexpenses.AddExpenseContract
import com.selvivan.ui.expense.addexpenses.AddExpensePresenter
import com.selvivan.ui.expense.expenses.ExpenseDetailsContract
import com.selvivan.ui.expense.expenses.ExpenseDetailsPresenter
import com.selvivan.ui.expense.viewexpenses.ViewExpenseContract
import com.selvivan.ui.expense.viewexpenses.ViewExpensePresenter
import com.selvivan.ui.history.HistoryFragmentContract
import com.selvivan.ui.history.HistoryFragmentPresenter
import com.selvivan.ui.refueling.refuelingdetails.RefuelingDetailsContract
import com.selvivan.ui.refueling.refuelingdetails.RefuelingDetailsPresenter
import com.selvivan.ui.refueling.viewrefueling.ViewRefuelingContract
import com.selvivan.ui.refueling.viewrefueling.ViewRefuelingPresenter
import com.selvivan.ui.reminder.addreminder.AddReminderContract
import com.selvivan.ui.reminder.addreminder.AddReminderPresenter
import com.selvivan.ui.reminder.editreminder.EditReminderContract
import com.selvivan.ui.reminder.editreminder.EditReminderPresenter
import com.selvivan.ui.reminder.reminders.ReminderDetailsContract
import com.selvivan.ui.reminder.reminders.ReminderDetailsPresenter
import com.selvivan.ui.services.addservices.AddServicesContract
import com.selvivan.ui.services.addservices.AddServicesPresenter
import com.selvivan.ui.services.servicesdetails.ServicesDetailsContract
import com.selvivan.ui.services.servicesdetails.ServicesDetailsPresenter
import com.selvivan.ui.services.viewservices.ViewServicesContract
import com.selvivan.ui.services.viewservices.ViewServicesPresenter
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

/**
 * This is a Dagger module. We use this to pass in the dependency to our Contracts.
 * This allows us to add Specific annotations - like @ConfigPersistent etc.
 */
@Module
open class PresenterModule {
    /* Every fragment/Activity that has a contract, repository dependency needs to have lines below. */

    @ConfigPersistent
    @Provides
    fun providesQRCodeScanActivityPresenter(
            repository: CalvenexRepository, // Remember that this is automatically bound.
            @RunOn(SchedulerType.COMPUTATION) computationScheduler: Scheduler,
            @RunOn(SchedulerType.UI) uiScheduler: Scheduler
    ): QRCodeScanActivityContract.Presenter {
        // Arguments are positional and both schedulers have the type Scheduler, so swapping
        // computationScheduler and uiScheduler here would still compile but would move the
        // presenter's work and its view callbacks onto the wrong threads.
        return QRCodeScanActivityPresenter(repository, computationScheduler, uiScheduler)
    }

    @ConfigPersistent
    @Provides
    fun providesLoginActivityPresenter(
            repository: CalvenexRepository, // Remember that this is automatically bound.
            @RunOn(SchedulerType.COMPUTATION) computationScheduler: Scheduler,
            @RunOn(SchedulerType.UI) uiScheduler: Scheduler
    ): LoginActivityContract.Presenter {
        return LoginActivityPresenter(repository, computationScheduler, uiScheduler)
    }

    @ConfigPersistent
    @Provides
    fun providesForgotPasswordActivityPresenter(
            repository: CalvenexRepository, // Remember that this is automatically bound.
            @RunOn(SchedulerType.COMPUTATION) computationScheduler: Scheduler,
            @RunOn(SchedulerType.UI) uiScheduler: Scheduler
    ): ForgotPasswordActivityContract.Presenter {
        // The constructor receives the schedulers but does not pick them. Which thread each runs
        // on is decided only in SchedulerModule, where COMPUTATION resolves to
        // Schedulers.computation() and UI to AndroidSchedulers.mainThread(). The IO scheduler it
        // also offers is never requested here.
        return ForgotPasswordActivityPresenter(repository, computationScheduler, uiScheduler)
    }

    @ConfigPersistent
    @Provides
    fun providesHomeScreenActivityPresenter(
            repository: CalvenexRepository, // Remember that this is automatically bound.
            @RunOn(SchedulerType.COMPUTATION) computationScheduler: Scheduler,
            @RunOn(SchedulerType.UI) uiScheduler: Scheduler
    ): HomeScreenActivityContract.Presenter {
        // The binding key is HomeScreenActivityContract.Presenter, so a second provider for that
        // same interface anywhere in the component would be a duplicate-binding error.
        return HomeScreenActivityPresenter(repository, computationScheduler, uiScheduler)
    }

    /**
     * No scope annotation: every injection of ViewRefuelingContract.Presenter calls this method
     * again and yields a new presenter, so state held in one instance is not shared with another
     * injection site.
     */
    @Provides
    fun providesViewRefuelingPresenter(
            repository: CalvenexRepository, // Remember that this is automatically bound.
            @RunOn(SchedulerType.COMPUTATION) computationScheduler: Scheduler,
            @RunOn(SchedulerType.UI) uiScheduler: Scheduler
    ): ViewRefuelingContract.Presenter {
        return ViewRefuelingPresenter(repository, computationScheduler, uiScheduler)
    }

    @Provides
    fun providesViewServicesPresenter(
            repository: CalvenexRepository, // Remember that this is automatically bound.
            @RunOn(SchedulerType.COMPUTATION) computationScheduler: Scheduler,
            @RunOn(SchedulerType.UI) uiScheduler: Scheduler
    ): ViewServicesContract.Presenter {
        return ViewServicesPresenter(repository, computationScheduler, uiScheduler)
    }

    /**
     * The expense list follows the same unscoped pattern as refueling and services, so two views
     * injecting it in one component get separate presenters.
     */
    @Provides
    fun providesViewExpensePresenter(
            repository: CalvenexRepository, // Remember that this is automatically bound.
            @RunOn(SchedulerType.COMPUTATION) computationScheduler: Scheduler,
            @RunOn(SchedulerType.UI) uiScheduler: Scheduler
    ): ViewExpenseContract.Presenter {
        return ViewExpensePresenter(repository, computationScheduler, uiScheduler)
    }

    @Provides
    fun providesHistoryFragmentPresenter(
            repository: CalvenexRepository, // Remember that this is automatically bound.
            @RunOn(SchedulerType.COMPUTATION) computationScheduler: Scheduler,
            @RunOn(SchedulerType.UI) uiScheduler: Scheduler
    ): HistoryFragmentContract.Presenter {
        // Nothing in this module treats fragment presenters differently from activity presenters.
        // The only difference between bindings is the scope annotation, which this one lacks.
        return HistoryFragmentPresenter(repository, computationScheduler, uiScheduler)
    }

    @Provides
    fun providesAddRefuelPresenter(
            repository: CalvenexRepository, // Remember that this is automatically bound.
            @RunOn(SchedulerType.COMPUTATION) computationScheduler: Scheduler,
            @RunOn(SchedulerType.UI) uiScheduler: Scheduler
    ): AddRefuelContract.Presenter {
        return AddRefuelPresenter(repository, computationScheduler, uiScheduler)
    }

    @Provides
    fun providesAddServicesPresenter(
            repository: CalvenexRepository, // Remember that this is automatically bound.
            @RunOn(SchedulerType.COMPUTATION) computationScheduler: Scheduler,
            @RunOn(SchedulerType.UI) uiScheduler: Scheduler
    ): AddServicesContract.Presenter {
        return AddServicesPresenter(repository, computationScheduler, uiScheduler)
    }

    @Provides
    fun providesAddExpensePresenter(
            repository: CalvenexRepository, // Remember that this is automatically bound.
            @RunOn(SchedulerType.COMPUTATION) computationScheduler: Scheduler,
            @RunOn(SchedulerType.UI) uiScheduler: Scheduler
    ): AddExpenseContract.Presenter {
        return AddExpensePresenter(repository, computationScheduler, uiScheduler)
    }

    @Provides
    fun providesRefuelingDetailsPresenter(
            repository: CalvenexRepository, // Remember that this is automatically bound.
            @RunOn(SchedulerType.COMPUTATION) computationScheduler: Scheduler,
            @RunOn(SchedulerType.UI) uiScheduler: Scheduler
    ): RefuelingDetailsContract.Presenter {
        return RefuelingDetailsPresenter(repository, computationScheduler, uiScheduler)
    }

    @Provides
    fun providesServicesDetailsPresenter(
            repository: CalvenexRepository, // Remember that this is automatically bound.
            @RunOn(SchedulerType.COMPUTATION) computationScheduler: Scheduler,
            @RunOn(SchedulerType.UI) uiScheduler: Scheduler
    ): ServicesDetailsContract.Presenter {
        return ServicesDetailsPresenter(repository, computationScheduler, uiScheduler)
    }

    @Provides
    fun providesExpenseDetailsPresenter(
            repository: CalvenexRepository, // Remember that this is automatically bound.
            @RunOn(SchedulerType.COMPUTATION) computationScheduler: Scheduler,
            @RunOn(SchedulerType.UI) uiScheduler: Scheduler
    ): ExpenseDetailsContract.Presenter {
        return ExpenseDetailsPresenter(repository, computationScheduler, uiScheduler)
    }

    @Provides
    fun providesEditReminderPresenter(
            repository: CalvenexRepository, // Remember that this is automatically bound.
            @RunOn(SchedulerType.COMPUTATION) computationScheduler: Scheduler,
            @RunOn(SchedulerType.UI) uiScheduler: Scheduler
    ): EditReminderContract.Presenter {
        return EditReminderPresenter(repository, computationScheduler, uiScheduler)
    }

    @ConfigPersistent
    @Provides
    fun providesReminderDetailsPresenter(
            repository: CalvenexRepository, // Remember that this is automatically bound.
            @RunOn(SchedulerType.COMPUTATION) computationScheduler: Scheduler,
            @RunOn(SchedulerType.UI) uiScheduler: Scheduler
    ): ReminderDetailsContract.Presenter {
        return ReminderDetailsPresenter(repository, computationScheduler, uiScheduler)
    }

    @ConfigPersistent
    @Provides
    fun providesAddReminderActivityPresenter(
            repository: CalvenexRepository, // Remember that this is automatically bound.
            @RunOn(SchedulerType.COMPUTATION) computationScheduler: Scheduler,
            @RunOn(SchedulerType.UI) uiScheduler: Scheduler
    ): AddReminderContract.Presenter {
        return AddReminderPresenter(repository, computationScheduler, uiScheduler)

    }

    @ConfigPersistent
    @Provides
    fun providesSendPairingInfoPresenter(
            repository: CalvenexRepository, // Remember that this is automatically bound.
            @RunOn(SchedulerType.COMPUTATION) computationScheduler: Scheduler,
            @RunOn(SchedulerType.UI) uiScheduler: Scheduler
    ): SendPairingInfoContract.Presenter {
        return SendPairingInfoPresenter(repository, computationScheduler, uiScheduler)
    }
}
