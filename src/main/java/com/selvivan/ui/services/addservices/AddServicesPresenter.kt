/*
 * Builds a ServicesDetails record from the form values and saves it through the repository. It
 * also loads all vehicle registration numbers on the computation scheduler and delivers them to
 * the attached view on the UI scheduler. Subscriptions are gathered in a composite disposable,
 * which is cleared at ON_DESTROY when the view is also detached.
 */
package com.selvivan.ui.services.addservices

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.selvivan.data.database.model.ServicesDetails
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.ui.BasePresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class AddServicesPresenter(private val repository: CalvenexRepository,private val
                           computationScheduler: Scheduler,private val uiScheduler: Scheduler)
    :BasePresenter<AddServicesContract.View>(),AddServicesContract.Presenter {


    private var disposeBag= CompositeDisposable()

    /**
     * Runs on the caller's thread, and the view is told of success as soon as
     * repository.addServicesDetails returns.
     */
    override fun addServicesDetails(vehicleRegNo:String, serviceDate:String,
                                    odometerValue:String, serviceType:String, serviceTypeId:Int,
                                    amountValue:String, serviceNote:String) {
        val services=ServicesDetails()
        services.vehicleRegNo=vehicleRegNo
        services.serviceDate= serviceDate
        services.odometerValue = odometerValue
        services.serviceType=serviceType
        services.serviceTypeId=serviceTypeId
        services.amountValue =amountValue
        services.serviceNote=serviceNote
        repository.addServicesDetails(services)
        view?.addServicesSucess()
    }
    /**
     * The !! throws NullPointerException if the repository has no vehicle for this registration.
     */
    override fun getVehicle(registrationNo: String):Vehicle{
        return repository.getVehicle(registrationNo)!!
    }


    override fun getVehicleRegNoList() {
       // The query runs on computationScheduler, and both callbacks run on uiScheduler, so the
       // view is only touched there.
       val disposable: Disposable = repository.getAllVehiclesRegistrationNo().subscribeOn(computationScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                    // Copies the result into a new ArrayList before handing it to the view.
                    view?.onVehicleRegNoList(arrayListOf(*it.toTypedArray()))
                },{
                    view!!.showError()
                })
        // Kept so onDestroy can dispose of it if the screen ends before the query finishes.
        disposeBag.add(disposable)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clearing disposes of the pending subscriptions but leaves the bag usable for later
        // additions.
        disposeBag.clear()
        this.detachView()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }
}
