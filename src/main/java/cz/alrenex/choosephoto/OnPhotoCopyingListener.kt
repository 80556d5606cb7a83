package cz.alrenex.choosephoto

interface OnPhotoCopyingListener {
    /** Told on the main thread when copying a picked photo starts (true) and ends (false). */
    fun photoCopying(isCopying: Boolean)
}
