/*
 * Shows an account settings screen built from the current user and the server's email-notification
 * sections, and saves each edit to the server as it is made. onViewCreated combines the
 * email-settings request with the user stream and stores the pair in results, which the controller
 * turns into header, text, date, list, switch and parent rows. Row listeners call updateUser or
 * updateSetting, which first rewrite results through updateController and then send a request,
 * putting the old value back if it fails. All requests share one CompositeSubscription that onStop
 * clears, and results must hold a loaded value before any edit listener runs.
 */
package nz.qualario.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import nz.qualario.R
import nz.qualario.api.ApiResult
import nz.qualario.api.ApiService
import nz.qualario.api.DataService
import nz.qualario.api.map
import nz.qualario.api.toApiResult
import nz.qualario.cache.UserCache
import nz.qualario.databinding.FragmentSettingsBinding
import nz.qualario.model.EmailSetting
import nz.qualario.model.EmailSettingSection
import nz.qualario.model.PatchRequestBuilder
import nz.qualario.model.UpdateEmailSettingRequest
import nz.qualario.model.User
import nz.qualario.util.LeakUtils
import nz.qualario.util.Logger
import nz.qualario.util.Utils
import nz.qualario.util.applySchedulers
import nz.qualario.util.controllerWith
import nz.qualario.util.extractResponse
import nz.qualario.util.openChromeTab
import nz.qualario.util.orFalse
import nz.qualario.util.replaced
import nz.qualario.util.showSnackbar
import nz.qualario.util.showSnackbarGeneralError
import nz.qualario.view.SettingDateViewModel_
import nz.qualario.view.SettingListView
import nz.qualario.view.SettingListViewModel_
import nz.qualario.view.SettingTextViewModel_
import rx.Observable
import rx.lang.kotlin.plusAssign
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class SettingsFragment : DaggerFragment() {

    /**
     * Rebuilds every row from the Results passed to setData; the non-null assertion means the
     * controller must never be given null data. The edit listeners read userCache.user when they
     * fire, not the user captured here, so their rollback baseline is the cached value at edit
     * time.
     */
    private val controller = controllerWith<Results> { results ->

        val settingSections = results!!.settingSections
        val user = results.user

        HeaderModel_().also {
            it.text("Account")
            it.showDivider(false)
            it.id(HEADER, "Account")
        }.addTo(this)

        SettingTextViewModel_().also {
            it.id("SETTING2", "First Name")
            it.title("First Name")
            it.text(user.firstName)
            it.inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
            // Each text change sends its own patch request through updateUser, so typing a word
            // produces one request per change.
            it.textChangedListener { text ->
                updateUser(userCache.user, "firstName", text) { u, t -> u.copy(firstName = t) }
            }
        }.addTo(this)

        SettingTextViewModel_().also {
            it.id(SETTING, "Last Name")
            it.title("Last Name")
            it.text(user.lastName)
            it.inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
            it.textChangedListener { text ->
                updateUser(userCache.user, "lastName", text) { u, t -> u.copy(lastName = t) }
            }
        }.addTo(this)

        SettingTextViewModel_().also {
            it.id(SETTING, "Email")
            it.title("Email")
            it.text(user.email)
            it.inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT)
            it.textChangedListener { text ->
                updateUser(userCache.user, "email", text) { u, t -> u.copy(email = t) }
            }
        }.addTo(this)

        SettingDateViewModel_().also {
            it.id(SETTING, "Birthday")
            it.title("Birthday")
            it.date(user.birthday)
            // The server field is named dateOfBirth while the model property is birthday, so the
            // patch path and the copy target differ here on purpose.
            it.dateChangedListener { date ->
                updateUser(userCache.user, "dateOfBirth", date) { u, t -> u.copy(birthday = t) }
            }
        }.addTo(this)

        SettingTextViewModel_().also {
            it.id(SETTING, "Mobile Number")
            it.title("Mobile Number")
            it.inputType(InputType.TYPE_CLASS_PHONE)
            it.text(user.phone)
            it.textChangedListener { text ->
                updateUser(userCache.user, "phone", text) { u, t -> u.copy(phone = t) }
            }
        }.addTo(this)

        SettingListViewModel_().also {
            it.id(SETTING, "Gender")
            it.title("Gender")
            it.options(genderOptions)
            // The selected key must match one of the genderOptions keys, "male" or "female", for a
            // row to show as chosen.
            it.selectedKey(user.gender)
            it.itemChangedListener { key ->
                updateUser(userCache.user, "gender", key) { u, t -> u.copy(gender = t) }
            }
        }.addTo(this)

        HeaderModel_().also {
            it.text("Account Management")
            it.showDivider(true)
            it.id(HEADER, "Account Management")
        }.addTo(this)

        ParentSettingModel_().also {
            it.id(SETTING, "Delete Account")
            it.title("Delete Account")
            it.clickListener {
                requireActivity().openChromeTab(
                    "https://account-deletion.example"
                )
            }
        }.addTo(this)

        // Sections are drawn in ascending order value. A setting whose subSettings is null or
        // empty gets a switch row, because orFalse turns null into false; any other setting gets a
        // parent row that opens its sub-settings.
        settingSections.sortedBy { it.order }.forEach { section ->
            HeaderModel_().also {
                it.text(section.name)
                // The id is built from HEADER and the section name, so two sections with the same
                // name produce the same id.
                it.id(HEADER, section.name)
            }.addTo(this)
            section.settings.forEach { setting ->
                if (setting.subSettings?.isNotEmpty().orFalse()) {

                    ParentSettingModel_().also {
                        it.id(SETTING, setting.key)
                        it.title(setting.name)
                        it.clickListener {
                            navigateToSubSettings(setting)
                        }
                    }.addTo(this)

                } else {

                    SwitchSettingModel_().also {
                        it.id(SETTING, setting.key)
                        it.title(setting.name)
                        it.checked(setting.subscribed)
                        it.checkChangedListener { checked ->
                            updateSetting(section, setting, checked)
                        }
                    }.addTo(this)
                }
            }
        }

    }.also {
        // Asks the controller to drop rows whose ids repeat instead of rendering them twice.
        it.setFilterDuplicates(true)
    }

    @Inject
    lateinit var apiService: ApiService
    @Inject lateinit var topFragmentManager: FragmentManager
    @Inject lateinit var userCache: UserCache
    @Inject lateinit var dataService: DataService
    /**
     * clear() unsubscribes every held request but keeps the composite usable, so later edits can
     * still add to it after onStop.
     */
    private var subscriptions = CompositeSubscription()

    /** This fragment's view binding reference which is only non-null while the view exists. */
    private var _binding: FragmentSettingsBinding? = null

    /** The non-null binding reference. Only valid between [onCreateView] and [onDestroyView]. */
    private val binding get() = _binding!!

    /**
     * Set only by updateController; the reducer overload and updateUser read it, so they throw if
     * called before the first successful load.
     */
    lateinit var results: Results

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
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

    /**
     * Replaces results outright; used for the first successful load.
     */
    private fun updateController(result: Results) {
        results = result
        controller.setData(results)
    }

    /**
     * Derives the next results from the current one, so edits keep whatever else is already on
     * screen.
     */
    private fun updateController(reducer: (Results) -> Results) {
        results = reducer(results)
        controller.setData(results)
    }

    @SuppressLint("HardwareIds")
    private fun getDeviceIdentifier(): String {
        // Reads ANDROID_ID through the host activity's content resolver, so it needs the fragment
        // to be attached.
        return Settings.Secure.getString(requireActivity().contentResolver, Settings.Secure.ANDROID_ID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.recyclerView.setController(controller)

        // Converts each email-settings response into an ApiResult so success and error cases can
        // be matched below.
        val settingsSource = apiService.getEmailSettings()
            .map { it.toApiResult() }

        // When the controller already holds data, for example after the view is recreated, the bar
        // stays hidden.
        binding.progressBar.isVisible = controller.currentData == null

        // This emits only once both sources have produced a value. Every later user emission
        // replaces only the user, keeping the settings currently held in results.
        var settingsShown = false
        subscriptions += Observable.combineLatest(
            settingsSource,
            dataService.getUser()) { settingsApiResult, user ->
            settingsApiResult.map {
                // A successful settings result is assumed to carry a body; a null body would throw
                // here.
                Results(it!!.sections, user)
            }
        }
            .applySchedulers()
            .subscribe({
                binding.progressBar.isVisible = false

                when (it) {
                    is ApiResult.Success -> {
                        val body = it.body!!
                        // settingsShown is local to this call, so each new view starts again by
                        // taking the full Results before switching to user-only updates.
                        if (settingsShown) {
                            updateController { r -> r.copy(user = body.user) }
                        } else {
                            settingsShown = true
                            updateController(body)
                        }
                    }
                    is ApiResult.ResponseError -> {
                        // On a response error results is left unchanged; if nothing has loaded yet
                        // it remains uninitialised.
                        view.showSnackbarGeneralError()
                        Timber.e("Error loading email settings, device or user. $it")
                    }
                    is ApiResult.NetworkError ->
                        view.showSnackbar(it.error)
                }
            }, {
                Timber.e(it)
            })
    }

    /**
     * Sends one field change as a patch with a single replace operation. The screen changes at
     * once; on success the cache gets the same change, and on failure the whole on-screen user is
     * reset to the user argument. For example, editing lastName from "Lee" to "Li" shows "Li"
     * immediately; a failed request puts back the cached user, which also reverts other visible
     * edits not yet saved to the cache.
     */
    private fun <T> updateUser(
        user: User,
        name: String,
        value: T,
        userUpdate: (User, T) -> User
    ) {
        val updateRequest = PatchRequestBuilder()
            .replace(name, value)
            .build()

        // Applies the change to results.user rather than to the user argument, so other edits
        // already shown on screen are kept.
        val newUser = userUpdate(results.user, value)

        updateController {
            it.copy(user = newUser)
        }

        subscriptions += apiService.updateUser(user.id, updateRequest)
            .extractResponse()
            .applySchedulers()
            .subscribe({
                // The cache takes only this confirmed change, applied to its current value, so a
                // rejected edit never reaches it.
                userCache.user = userUpdate(userCache.user, value)
            }, { error ->
                Logger.errorIgnoreNetwork(error, "Update user property: $name error")
                // view is the fragment's current view and may be null if the request fails after
                // the view is gone.
                Utils.showSnackbarForNetworkError(view, error)
                updateController {
                    it.copy(user = user)
                }
            })
    }

    /**
     * Uses the injected top-level manager so the sub-settings screen replaces content_view, and
     * adds it to the back stack so back returns here.
     */
    private fun navigateToSubSettings(setting: EmailSetting) {
        topFragmentManager.beginTransaction()
            .replace(R.id.content_view, SubSettingsFragmentBuilder.newSubSettingsFragment(setting))
            .addToBackStack("SubSettingsFragment2")
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit()
    }

    /**
     * Flips the switch in results before sending the request. A response error or network error
     * flips it back by applying !subscribed; for example, turning a setting on sends
     * subscribed=true and, on failure, stores false again. A success leaves the change as it is.
     */
    private fun updateSetting(section: EmailSettingSection, setting: EmailSetting, subscribed: Boolean) {
        updateController {
            it.copy(
                settingSections = updatedSetting(it.settingSections, section, setting, subscribed)
            )
        }
        subscriptions +=
            apiService.updateEmailSetting(UpdateEmailSettingRequest(setting.key, subscribed))
            .map { it.toApiResult() }
            .applySchedulers()
            .subscribe({ result ->
                when (result) {
                    is ApiResult.Success -> {
                        // no op
                    }
                    is ApiResult.ResponseError -> {
                        // The safe call is needed because the result can arrive after
                        // onDestroyView.
                        view?.showSnackbarGeneralError()
                        Timber.e("Error patching email settings $result")
                        updateController {
                            it.copy(
                                settingSections = updatedSetting(
                                    it.settingSections, section, setting, !subscribed)
                            )
                        }
                    }
                    is ApiResult.NetworkError -> {
                        updateController {
                            it.copy(
                                settingSections = updatedSetting(
                                    it.settingSections, section, setting, !subscribed)
                            )
                        }
                        view?.showSnackbar(result.error)
                        Timber.e(result.error)
                    }
                }
            }, {
                Timber.e(it)
            })
    }

    /**
     * Looks up the section by name and the setting by key in the list passed in, not in the given
     * objects, so a flip built from a list that is out of date still targets the current entries.
     * first throws if either lookup finds nothing.
     */
    private fun updatedSetting(
        settingSections: List<EmailSettingSection>,
        section: EmailSettingSection,
        setting: EmailSetting,
        subscribed: Boolean
    ): List<EmailSettingSection> {
        val newSection = settingSections.first { it.name == section.name }
        val newSetting = newSection.settings.first { it.key == setting.key }
        val newUpdatedSetting = newSetting.copy(subscribed = subscribed)
        // Builds a section copy holding the updated setting, then swaps it into the section list,
        // leaving the original lists unmodified.
        return settingSections.replaced(newSection,
            newSection.copy(
                settings = newSection.settings.replaced(newSetting, newUpdatedSetting)
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes the fragment to LeakUtils after destruction.
        LeakUtils.obtain(context).watch(this)
    }

    /**
     * Immutable snapshot of what the screen renders; each update makes a copy and hands it back to
     * the controller.
     */
    data class Results(
        val settingSections: List<EmailSettingSection>,
        val user: User
    )

    companion object {
        const val TAG = "SettingsFragment2"
        /**
         * HEADER and SETTING are the id prefixes that, with a name or key, keep header and setting
         * row ids apart.
         */
        const val HEADER = "HEADER"
        const val SETTING = "SETTING"

        /**
         * The first value of each option is the key stored in user.gender and sent to the server;
         * the second is the label shown.
         */
        val genderOptions = listOf(
            SettingListView.Option("male", "Male"),
            SettingListView.Option("female", "Female")
        )
    }
}
