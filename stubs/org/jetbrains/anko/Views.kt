// Stand-in for Anko (org.jetbrains.anko), which no registry serves: the layout DSL's functions that
// make the platform's views. Each makes the real view in its parent (see ankoView), runs the init
// block on it and returns it.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewManager
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.custom.newView

inline fun ViewManager.view(init: View.() -> Unit = {}): View = ankoView({ View(it) }, 0, init)

inline fun ViewManager.space(init: Space.() -> Unit = {}): Space = ankoView({ Space(it) }, 0, init)

inline fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView = ankoView({ TextView(it) }, 0, init)

inline fun ViewManager.textView(text: CharSequence?, init: TextView.() -> Unit = {}): TextView =
    ankoView({ TextView(it) }, 0) {
        // The text is set before init runs, so a text that init sets replaces it. Anko's own
        // textView runs init first and sets this text after it, so there the argument wins.
        setText(text)
        init()
    }

inline fun ViewManager.textView(text: Int, init: TextView.() -> Unit = {}): TextView =
    ankoView({ TextView(it) }, 0) {
        setText(text)
        init()
    }

inline fun ViewManager.button(init: Button.() -> Unit = {}): Button = ankoView({ Button(it) }, 0, init)

inline fun ViewManager.button(text: CharSequence?, init: Button.() -> Unit = {}): Button =
    ankoView({ Button(it) }, 0) {
        // As in textView above, the text is set before init here. Anko sets it after init.
        setText(text)
        init()
    }

inline fun ViewManager.button(text: Int, init: Button.() -> Unit = {}): Button =
    ankoView({ Button(it) }, 0) {
        setText(text)
        init()
    }

inline fun ViewManager.editText(init: EditText.() -> Unit = {}): EditText = ankoView({ EditText(it) }, 0, init)

inline fun ViewManager.autoCompleteTextView(theme: Int = 0, init: AutoCompleteTextView.() -> Unit = {}): AutoCompleteTextView =
    ankoView({ AutoCompleteTextView(it) }, theme, init)

inline fun ViewManager.checkBox(init: CheckBox.() -> Unit = {}): CheckBox = ankoView({ CheckBox(it) }, 0, init)

inline fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView = ankoView({ ImageView(it) }, 0, init)

inline fun ViewManager.imageView(imageResource: Int, init: ImageView.() -> Unit = {}): ImageView =
    ankoView({ ImageView(it) }, 0) {
        // The image is set before init runs, so an image that init sets replaces it. Anko sets
        // this image after init.
        setImageResource(imageResource)
        init()
    }

inline fun ViewManager.imageButton(init: ImageButton.() -> Unit = {}): ImageButton = ankoView({ ImageButton(it) }, 0, init)

inline fun ViewManager.imageButton(imageResource: Int, init: ImageButton.() -> Unit = {}): ImageButton =
    ankoView({ ImageButton(it) }, 0) {
        setImageResource(imageResource)
        init()
    }

inline fun ViewManager.progressBar(init: ProgressBar.() -> Unit = {}): ProgressBar = ankoView({ ProgressBar(it) }, 0, init)

inline fun ViewManager.horizontalProgressBar(init: ProgressBar.() -> Unit = {}): ProgressBar =
    ankoView({ ProgressBar(it, null, android.R.attr.progressBarStyleHorizontal) }, 0, init)

inline fun ViewManager.webView(init: WebView.() -> Unit = {}): WebView = ankoView({ WebView(it) }, 0, init)

inline fun ViewManager.radioGroup(init: _RadioGroup.() -> Unit = {}): _RadioGroup = ankoView({ _RadioGroup(it) }, 0, init)

inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit = {}): _LinearLayout = ankoView({ _LinearLayout(it) }, 0, init)

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit = {}): _LinearLayout =
    ankoView({ _LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }, 0, init)

inline fun Context.verticalLayout(init: _LinearLayout.() -> Unit = {}): _LinearLayout =
    ankoView({ _LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }, 0, init)

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit = {}): _FrameLayout = ankoView({ _FrameLayout(it) }, 0, init)

inline fun Context.frameLayout(init: _FrameLayout.() -> Unit = {}): _FrameLayout = ankoView({ _FrameLayout(it) }, 0, init)

inline fun Activity.frameLayout(init: _FrameLayout.() -> Unit = {}): _FrameLayout = ankoView({ _FrameLayout(it) }, 0, init)

inline fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit = {}): _RelativeLayout =
    ankoView({ _RelativeLayout(it) }, 0, init)

inline fun Context.relativeLayout(init: _RelativeLayout.() -> Unit = {}): _RelativeLayout =
    ankoView({ _RelativeLayout(it) }, 0, init)

inline fun ViewManager.scrollView(init: _ScrollView.() -> Unit = {}): _ScrollView = ankoView({ _ScrollView(it) }, 0, init)

inline fun Context.scrollView(init: _ScrollView.() -> Unit = {}): _ScrollView = ankoView({ _ScrollView(it) }, 0, init)

inline fun <reified T : View> ViewManager.customView(theme: Int = 0, init: T.() -> Unit = {}): T =
    ankoView({ newView(T::class.java, it) }, theme, init)
