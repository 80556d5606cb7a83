/*
 * Shows notification settings as three switch rows and exposes their toggles to the presenter as
 * observables. The presenter pushes the stored user settings in through showUserSettings. Each
 * toggle observable also mirrors the checked state onto the row's title and value texts as
 * selection.
 */
package cz.elleza.screens.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.jakewharton.rxbinding3.widget.checkedChanges

import cz.elleza.R
import cz.elleza.model.entity.UserEntity
import cz.elleza.screens.base.fragment.BaseNucleusFragment

import io.reactivex.Observable

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(AlertSettingsPresenter::class)
class AlertSettingsFragment : BaseNucleusFragment<AlertSettingsPresenter>(), IAlertSettingsView {

    /**
     * Built in onCreate, so the views and observables can only be used after that point.
     */
    lateinit var layout: AlertSettingsLayout

    override fun observeNotificationsEnabled(): Observable<Boolean> {
        // checkedChanges emits the current state on subscription, so the texts' selection matches
        // the switch from the start.
        return layout.postPushSwitchLayout.switchCompat.checkedChanges().doOnNext {
            layout.postPushSwitchLayout.txtTitle.isSelected = it
            layout.postPushSwitchLayout.txtValue.isSelected = it
        }
    }

    override fun observeSoundEnabled(): Observable<Boolean> {
        return layout.alertPushSwitchLayout.switchCompat.checkedChanges().doOnNext {
            layout.alertPushSwitchLayout.txtTitle.isSelected = it
            layout.alertPushSwitchLayout.txtValue.isSelected = it
        }
    }

    override fun observeVibrationEnabled(): Observable<Boolean> {
        return layout.summaryPushSwitchLayout.switchCompat.checkedChanges().doOnNext {
            layout.summaryPushSwitchLayout.txtTitle.isSelected = it
            layout.summaryPushSwitchLayout.txtValue.isSelected = it
        }
    }

    override fun getTitle(): String = getString(R.string.label_notifications)

    override fun showUserSettings(userEntity: UserEntity) {
        layout.apply {
            // Setting isChecked makes the change observables above emit when the value actually
            // changes, so subscribers also receive these stored values.
            alertPushSwitchLayout.switchCompat.isChecked = userEntity.alertPushAllowed
            postPushSwitchLayout.switchCompat.isChecked = userEntity.postPushAllowed
            summaryPushSwitchLayout.switchCompat.isChecked = userEntity.summaryPushAllowed
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the fragment to be attached, since context is forced non-null.
        layout = AlertSettingsLayout(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout object's view replaces whatever the base class returned.
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    companion object {
        /**
         * Exposed as a static field for Java callers; it holds the fully qualified class name.
         */
        @JvmField
        val TAG = AlertSettingsFragment::class.java.name
    }
}
