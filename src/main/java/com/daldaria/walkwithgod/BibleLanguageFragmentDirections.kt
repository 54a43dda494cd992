/*
 * Provides a navigation action that leads from the Bible language screen to the home destination.
 */
package com.daldaria.walkwithgod

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class BibleLanguageFragmentDirections private constructor() {
    companion object {
        fun toNavigationHome(): NavDirections = ActionOnlyNavDirections(R.id.toNavigationHome)
    }
}
