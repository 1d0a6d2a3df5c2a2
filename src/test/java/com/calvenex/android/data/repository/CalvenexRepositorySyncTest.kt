package com.calvenex.android.data.repository

import androidx.room.Room
import com.calvenex.android.data.Config
import com.calvenex.android.data.api.CalvenexService
import com.calvenex.android.data.api.HeaderInterceptor
import com.calvenex.android.data.database.CalvenexDb
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.data.database.model.User
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.local.CalvenexLocalDataSource
import com.calvenex.android.data.repository.remote.CalvenexRemoteDataSource
import com.calvenex.backend.BackendServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RobolectricConfig
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Offline first, then synced: the repository against the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = android.app.Application::class)
class CalvenexRepositorySyncTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    private lateinit var db: CalvenexDb

    @Before
    fun startBackend() {
        backend = BackendServer.start()
        System.setProperty("calvenex.api.base_url", backend.baseUrl())
        db = Room.inMemoryDatabaseBuilder(context, CalvenexDb::class.java).allowMainThreadQueries().build()
    }

    @After
    fun stopBackend() {
        db.close()
        backend.stop()
        System.clearProperty("calvenex.api.base_url")
    }

    @Test
    fun anExpenseIsSavedOfflineAndMarkedSyncedWithTheServerId() {
        // The client as ApiServiceModule builds it, against the one base-URL setting.
        val service = Retrofit.Builder().baseUrl(Config.getApiHost())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).build())
            .build().create(CalvenexService::class.java)
        val preferences = AppPreferences.getInstance(context)
        val local = CalvenexLocalDataSource(db.calvenexDao()).also { it.appPreferences = preferences }
        val remote = CalvenexRemoteDataSource(service, db.calvenexDao()).also { it.appPreferences = preferences }
        val repository = CalvenexRepository(local, remote).also { it.appPreferences = preferences }

        val login = repository.sendLoginRequest("driver@calvenex.example", "drive123", "", "email", "device-1", "", "").blockingGet()
        preferences.savePreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN, login.token!!)
        repository.addUser(User().apply { email = "driver@calvenex.example" })
        repository.addVehicle(Vehicle().also { it.registrationNo = "KA01AB1234" })

        val id = repository.addExpenseDetails(ExpenseDetails().apply {
            vehicleRegNo = "KA01AB1234"; expensesNote = "Toll"; amountValue = "40"; expensesDate = "2024-01-15"
            odometerValue = "1200"; expensesType = "Toll"; expensesReason = ""
        })

        var stored = repository.getExpenseInfo(id).blockingFirst()[0]
        val deadline = System.currentTimeMillis() + 10_000
        while (stored.syncStatus != 1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            stored = repository.getExpenseInfo(id).blockingFirst()[0]
        }
        assertEquals(1, stored.syncStatus)
        val onServer = backend.held("expenses").single()
        assertEquals(onServer.get("_id").asString, stored.serverID)
        assertEquals(id.toString(), onServer.get("localDbId").asString)
    }
}
