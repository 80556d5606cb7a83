/*
 * Lets FragmentDelegate reach a fragment's activity, back handling and fragment manager without
 * depending on BaseFragment.
 */
package cz.elleza.screens.base.fragment

import android.app.Activity
import androidx.fragment.app.FragmentManager

interface IBaseFragment {
    fun getActivity(): Activity?
    fun onBackPressed(): Boolean
    fun requireFragmentManager(): FragmentManager
}
