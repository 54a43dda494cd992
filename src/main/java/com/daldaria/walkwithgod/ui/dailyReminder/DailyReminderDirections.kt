/*
 * Wraps the toNavigationHome action id in NavDirections; the private constructor leaves the
 * companion factory as the only entry.
 */
package com.daldaria.walkwithgod.ui.dailyReminder

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.daldaria.walkwithgod.R

class DailyReminderDirections private constructor() {
  companion object {
    fun toNavigationHome(): NavDirections = ActionOnlyNavDirections(R.id.toNavigationHome)
  }
}
