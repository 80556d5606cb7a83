/*
 * Checks the view tree that DetailDocumentLayout builds from a context and an adapter. The exposed
 * listRefreshLayout must be the returned root itself, start disabled, and hold the list with id
 * android.R.id.list as its direct child. That list must use the adapter given to the constructor.
 * An adapter with zero items and no-op binding is enough, since only the structure is inspected.
 */
package cz.elleza.screens.documents.detail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DetailDocumentLayoutTest {

    @Test
    fun listOfTheDocumentSitsInTheRefreshLayout() {
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 0
        }
        val layout = DetailDocumentLayout(RuntimeEnvironment.getApplication(), adapter)

        val root = layout.createView()

        assertSame(layout.listRefreshLayout, root)
        assertFalse(layout.listRefreshLayout.isEnabled)
        val list = root.findViewById<RecyclerView>(android.R.id.list)
        // The parent check fails if any other view sits between the refresh layout and the list.
        assertSame(root, list.parent)
        assertSame(adapter, list.adapter)
    }
}
