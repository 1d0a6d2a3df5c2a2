/*
 * Removes the local refueling details row for each id through the source's DAO, but only after the
 * server response reports success.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.ApiResponse

import java.util.ArrayList

class DeleteRefuelingsDetailsResponseHandler(private val ids: ArrayList<Long>, private val source: CalvenexRemoteDataSource) : (ApiResponse)->Unit{
    override fun invoke(response: ApiResponse) {
        // A null success flag throws NullPointerException here instead of counting as failure.
        if (response.success!!) {
            ids.forEach {
                source.calvenexDao.deleteRefuelingDetails(it)
            }
        }
    }

}
