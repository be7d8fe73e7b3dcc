/*
 * Shows the sub-settings of one email setting as a list of switches and saves each toggle to the
 * server. The parent setting comes in as a fragment argument and is drawn through an Epoxy
 * controller. It is the only local copy of the state, and every change goes through
 * updateController, which replaces parentSetting and hands it to the controller again. A toggle is
 * applied on screen first and then sent with the merchant id. A ResponseError or NetworkError
 * result flips that same switch back.
 */
package nz.qualario.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.fragmentargs.FragmentArgs
import com.hannesdorfmann.fragmentargs.annotation.Arg
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import nz.qualario.api.ApiResult
import nz.qualario.api.ApiService
import nz.qualario.api.toApiResult
import nz.qualario.databinding.FragmentSettingsBinding
import nz.qualario.model.EmailSetting
import nz.qualario.model.UpdateEmailSettingRequest
import nz.qualario.util.applySchedulers
import nz.qualario.util.controllerWith
import nz.qualario.util.replaced
import nz.qualario.util.showSnackbar
import nz.qualario.util.showSnackbarGeneralError
import rx.lang.kotlin.plusAssign
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class SubSettingsFragment : DaggerFragment() {

    @Inject
    lateinit var apiService: ApiService

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * onStop uses clear rather than unsubscribe, so this stays usable after a restart. Requests
     * still pending at stop are dropped and never reach the revert logic.
     */
    private var subscriptions = CompositeSubscription()

    @Arg
    lateinit var parentSetting: EmailSetting

    /**
     * Builds one switch row per sub-setting, with its id taken from the sub-setting key. This
     * throws if the data or its subSettings is null, and the listener throws on toggle if
     * merchantId is null.
     */
    private val controller = controllerWith<EmailSetting> { setting ->
        setting!!.subSettings!!.forEach { lSetting ->
            switchSetting {
                id(SETTING, lSetting.key)
                title(lSetting.name)
                checked(lSetting.subscribed)
                checkChangedListener { value ->
                    updateSetting(lSetting, setting.merchantId!!, value)
                }
            }
        }
    }

    companion object {
        const val SETTING = "SETTING"

        const val TAG = "SubSettingsFragment2"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills parentSetting from the arguments, which must happen before onViewCreated reads it.
        FragmentArgs.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        subscriptions.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.toolbar.title = parentSetting.name
        binding.recyclerView.setController(controller)
        controller.setData(parentSetting)
    }

    /**
     * Optimistic update. For example, turning key X on sets that entry's subscribed to true and
     * redraws at once, then sends UpdateEmailSettingRequest(X, true, merchantId). A ResponseError
     * or NetworkError result then writes false back into the entry.
     */
    internal fun updateSetting(setting: EmailSetting, merchantId: String, subscribed: Boolean) {
        updateController {
            it.copy(
                    subSettings = updatedSetting(
                            from = it.subSettings!!,
                            setting = setting,
                            subscribed = subscribed
                    )
            )
        }
        // A null response makes the !! throw inside map, so it reaches the second subscribe
        // callback instead of the when.
        subscriptions += apiService.updateEmailSetting(
                UpdateEmailSettingRequest(setting.key, subscribed, merchantId)
        ).map { it!!.toApiResult() }
                .applySchedulers()
                .subscribe(
                        { result ->
                            when (result) {
                                is ApiResult.Success -> {
                                }
                                is ApiResult.ResponseError -> {
                                    view?.showSnackbarGeneralError()
                                    Timber.e("Error patching email settings $result")
                                    // Revert the switch to its previous state
                                    updateController {
                                        it.copy(
                                                subSettings = updatedSetting(
                                                        from = it.subSettings!!,
                                                        setting = setting,
                                                        subscribed = !subscribed
                                                )
                                        )
                                    }
                                }
                                is ApiResult.NetworkError -> {
                                    updateController {
                                        it.copy(
                                                subSettings = updatedSetting(
                                                        from = it.subSettings!!,
                                                        setting = setting,
                                                        subscribed = !subscribed
                                                )
                                        )
                                    }
                                    view?.showSnackbar(result.error)
                                    Timber.e(result.error)
                                }
                            }
                        },
                        { Timber.e(it) }
                )
    }

    /**
     * The reducer gets the current parentSetting, not the one captured when a request was sent, so
     * a revert keeps later changes to other entries.
     */
    private fun updateController(reducer: (EmailSetting) -> EmailSetting) {
        parentSetting = reducer(parentSetting)
        controller.setData(parentSetting)
    }

    /**
     * Matches by key because setting may carry an older subscribed value than the list. first
     * throws NoSuchElementException when no key matches, and the match and its copy are passed to
     * replaced.
     */
    internal fun updatedSetting(from: List<EmailSetting>, setting: EmailSetting, subscribed: Boolean) =
            from.first { it.key == setting.key }.let { from.replaced(it, it.copy(subscribed = subscribed)) }

}
