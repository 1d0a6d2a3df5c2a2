/*
 * Returns true when the list holds at least one TagConfiguration; an empty list gives false.
 */
package com.calvenex.android.ui.homeScreen

import com.calvenex.android.data.database.model.TagConfiguration

internal object HasUnsyncedConfigurationsPredicate : (List<TagConfiguration>) -> Boolean {

    override operator fun invoke(tagConfigurations: List<TagConfiguration>): Boolean {
        return tagConfigurations.isNotEmpty()
    }
}
