package cz.alrenex.choosephoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cz.alrenex.photochooser.R

/** Offers the two sources of a photo; the choice goes to onChosen (true for the camera). */
class ChoosePhotoDialog : DialogFragment() {

    /** Not kept over recreation: a dialog restored without it closes itself. */
    var onChosen: ((camera: Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onChosen == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.a, container, false)
        bindOption(view.findViewById(R.id.a)!!, ARG_CAMERA_TEXT, true)
        bindOption(view.findViewById(R.id.b)!!, ARG_GALLERY_TEXT, false)
        return view
    }

    private fun bindOption(option: TextView, textKey: String, camera: Boolean) {
        option.setText(requireArguments().getInt(textKey))
        option.setOnClickListener {
            dismiss()
            onChosen?.invoke(camera)
        }
    }

    companion object {
        const val ARG_CAMERA_TEXT = "camera_text"
        const val ARG_GALLERY_TEXT = "gallery_text"
    }
}
