/*
 * Shared base for the app's screens: it wraps the context with ViewPump so that view inflation
 * goes through its interceptors, turns the toolbar home button into a back press, and implements
 * the IBaseView feedback calls. The string-resource overloads resolve their text with getString
 * and pass it to the String versions, so a subclass that overrides showSnack(String) or
 * showInfoDialog(String) changes both paths.
 */
package cz.elleza.screens.base.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.snackbar.Snackbar
import cz.elleza.R
import cz.elleza.screens.base.IBaseView
import cz.elleza.screens.base.dialog.InfoDialog
import cz.elleza.screens.main.MainActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper

open class BaseActivity : AppCompatActivity(), IBaseView {
    override fun attachBaseContext(newBase: Context) {
        // The wrap has to happen in attachBaseContext, before onCreate inflates any layout; views
        // inflated earlier would not pass through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation reuses onBackPressed, so subclasses that override back handling also
        // handle the home arrow; the result still comes from super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    fun setActionBarTitle(title: String?) {
        if (supportActionBar != null) {
            supportActionBar!!.title = title
        }
    }

    override fun setTitle(@StringRes id: Int) {
        // The built-in action bar title is blanked so that only the custom toolbar_title TextView
        // shows the text, which means the current layout must contain that view.
        title = ""
        findViewById<TextView>(R.id.toolbar_title).text = getString(id)
    }

    override fun showInfoDialog(message: String) {
        InfoDialog.createWithTitle(message).show(supportFragmentManager, InfoDialog.tag)
    }

    open fun showSnack(message: String) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showUserLocked() {
        // The listener ignores its argument and restarts MainActivity with NEW_TASK and
        // CLEAR_TASK, which drops every activity in the task; finish then closes this one.
        InfoDialog.createWithResIdAndListener(R.string.dialog_account_locked, { _ ->
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }).show(supportFragmentManager, InfoDialog.tag)
    }

    override fun showInfoDialog(@StringRes messageResId: Int) {
        showInfoDialog(getString(messageResId))
    }

    override fun showSnack(@StringRes messageResId: Int) {
        showSnack(getString(messageResId))
    }
}
