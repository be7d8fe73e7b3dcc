package nz.qualario.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import nz.qualario.R
import nz.qualario.util.LeakUtils

class UnauthenticatedFragment : DaggerFragment() {
  @Inject
  lateinit var topFragmentManager: FragmentManager

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_security_container, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Login home goes into content_view through the injected top-level manager, not this
    // fragment's child manager. Each new view swaps a fresh one in, as AuthenticatedFragment does.
    topFragmentManager
            .beginTransaction()
            .replace(R.id.content_view, LoginHomeFragment())
            .commit()
  }

  override fun onDestroy() {
    super.onDestroy()

    // Watched after onDestroy so leak detection tracks this instance once it should be released.
    LeakUtils.obtain(context).watch(this)
  }
}
