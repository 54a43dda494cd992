/*
 * Wraps the navigation action from the favourites list to the single-favourite screen, passing no
 * arguments.
 */
package com.daldaria.walkwithgod.ui.favourites

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.daldaria.walkwithgod.R

class FavouritesFragmentDirections private constructor() {
  companion object {
    public fun toShowFavouritesFragment(): NavDirections = ActionOnlyNavDirections(R.id.toShowFavouritesFragment)
  }
}
