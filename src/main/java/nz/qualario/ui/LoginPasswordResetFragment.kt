/*
 * Confirms that a password reset was requested. Its sign-in button forwards to the activity's back
 * press, which pops this fragment off the back stack and returns to the password screen. The view
 * binding lives only between onCreateView and onDestroyView. The page view is tracked once the
 * view exists, and the fragment is watched for leaks after destruction.
 */
package nz.qualario.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import nz.qualario.databinding.FragmentLoginPasswordResetBinding
import nz.qualario.util.LeakUtils
import nz.qualario.util.TrackingUtils

class LoginPasswordResetFragment : Fragment() {

    private var _binding: FragmentLoginPasswordResetBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginPasswordResetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.signInButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        TrackingUtils.trackPageView("Login Password Reset")
    }

    override fun onDestroy() {
        super.onDestroy()
        LeakUtils.obtain(context).watch(this)
    }

    companion object {
        /**
         * The name of the back stack entry under which LoginPasswordFragment adds this screen.
         */
        val TAG = "LoginPasswordResetFragment"
    }
}
