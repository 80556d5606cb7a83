/*
 * Main screen view contract that adds three navigation calls to the inherited base and progress
 * view types.
 */
package cz.elleza.screens.main

import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.IProgressView

/**
 * Main view interface
 */

interface IMainView : IBaseView, IProgressView {

    fun openRegistration()
    fun showForceUpdate()
    fun openProfile()
}
