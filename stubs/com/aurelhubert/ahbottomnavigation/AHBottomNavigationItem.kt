/*
 * Stand-in for AHBottomNavigation (com.aurelhubert.ahbottomnavigation), which no registry here
 * serves: one tab, with its title and icon.
 */
package com.aurelhubert.ahbottomnavigation

import androidx.annotation.DrawableRes

class AHBottomNavigationItem(val title: String, @DrawableRes val drawableRes: Int)
