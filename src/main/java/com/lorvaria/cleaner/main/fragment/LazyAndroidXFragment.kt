package com.lorvaria.cleaner.main.fragment

import androidx.fragment.app.Fragment

/** A Fragment told through lazyLoad each time it is shown. */
abstract class LazyAndroidXFragment : Fragment() {

    abstract fun lazyLoad()

    override fun onResume() {
        super.onResume()
        lazyLoad()
    }
}
