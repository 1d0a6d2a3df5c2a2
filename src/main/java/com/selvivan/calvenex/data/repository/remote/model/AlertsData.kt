/*
 * Fields of one alert; each is nullable but starts as an empty string.
 */
package com.selvivan.calvenex.data.repository.remote.model

class AlertsData {
    var title: String? = ""
    var body: String? = ""
    var type: String? = ""
    var tagValue: String? = ""
    var tirePosition: String? = ""
    var createdAt: String? = ""
    var _id: String? = ""
}
