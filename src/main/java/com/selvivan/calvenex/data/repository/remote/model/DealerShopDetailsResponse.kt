/*
 * Holds the dealer shop list read from the JSON key data.
 */
package com.selvivan.calvenex.data.repository.remote.model

class DealerShopDetailsResponse
{
    var data: List<DealerShopDetails>? = null
}
