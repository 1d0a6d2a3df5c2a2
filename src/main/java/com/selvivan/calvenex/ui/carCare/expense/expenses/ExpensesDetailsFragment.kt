/*
 * Shows one vehicle's expense records as a vertical list, and opens screens to add an expense or
 * view one. onCreate reads the vehicle registration from the host activity's intent.
 * onActivityCreated injects and attaches the presenter, wires the add button and installs an empty
 * adapter. Each onResume asks the presenter for that vehicle's expenses. Lists passed to
 * showExpeseDetails replace the adapter, and tapping a row or the add button starts another
 * activity.
 */
package com.selvivan.calvenex.ui.carCare.expense.expenses

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.calvenex.R
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.carCare.expense.addexpenses.AddExpenseActivity
import com.selvivan.ui.expense.expenses.ExpenseDetailsAdapter
import com.selvivan.ui.expense.expenses.ExpenseDetailsContract
import com.selvivan.ui.expense.viewexpenses.ViewExpensesActivity
import javax.inject.Inject

class ExpensesDetailsFragment: BaseFragment(), View.OnClickListener, ExpenseDetailsContract.View,
    ExpenseDetailsAdapter.Listener  {

    var recyclerView: RecyclerView? = null
    private lateinit var vehicleRegNo: String

    @Inject
    lateinit var presenter: ExpenseDetailsContract.Presenter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must run before setupPresenter, because presenter is lateinit and reading it
        // before injection throws.
        fragmentComponent.inject(this)
        setupPresenter()

        requireView().findViewById<FloatingActionButton>(R.id.fabAddExpense).setOnClickListener(this)
        recyclerView = view?.findViewById(com.calvenex.android.R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL, false)
        // An empty adapter gives the list something to bind until the first expense list arrives.
        recyclerView?.adapter = ExpenseDetailsAdapter(emptyList(), this)
    }

    override fun onClick(v: View?) {
        // Only the add button is registered with this listener, so any other view falls through
        // and nothing happens.
        if(v == requireView().findViewById<FloatingActionButton>(R.id.fabAddExpense))
        {
            val intent = Intent(context, AddExpenseActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so onResume still passes a non-null
        // registration to the presenter.
        vehicleRegNo = requireActivity().intent.getStringExtra("vehicle_registration_no") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_expense, container, false)
    }

    override fun onItemClick(expenseDetails: ExpenseDetails) {
        val intent = Intent(context, ViewExpensesActivity::class.java)
        // Each shown field travels as its own extra, so a new field on ExpenseDetails needs its
        // own putExtra here.
        intent.putExtra("id", expenseDetails.id)
        intent.putExtra("vehicleRegNo", expenseDetails.vehicleRegNo)
        intent.putExtra("expenseDate", expenseDetails.expensesDate)
        intent.putExtra("odometerValue", expenseDetails.odometerValue)
        intent.putExtra("expenseType", expenseDetails.expensesType)
        intent.putExtra("amountValue", expenseDetails.amountValue)
        intent.putExtra("expenseReason", expenseDetails.expensesReason)
        intent.putExtra("expenseNote", expenseDetails.expensesNote)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Querying in onResume rather than once reloads the list after returning from the add or
        // view screens.
        presenter.getExpenseDetails(vehicleRegNo)
    }

    fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    override fun showError() {
        TODO("not implemented")
    }

    override fun showExpeseDetails(expenseDetails: List<ExpenseDetails>) {
        // A fresh adapter is built for every result instead of updating the old one, so the whole
        // list is rebound on each load.
        recyclerView?.adapter = ExpenseDetailsAdapter(expenseDetails, this)
    }
}
