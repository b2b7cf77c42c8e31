/*
 * Home screen fragment that turns user taps and lifecycle events into HomeAction values for
 * HomePresenter, and draws what the presenter sends back through the HomeView callbacks.
 * onViewCreated binds the presenter and builds the Compose content: the search button, the member
 * rewards dialog, the bottom buttons and, behind a feature flag, the digital key button. It then
 * reports that the view is ready. Most callbacks that change views run their work through
 * launchWhenResumed. Actions that need the network first check connectivity on the host
 * BaseActivity, then either dispatch the action or show the no-connectivity alert.
 */
package com.fenleren.hotels.home.root.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.fenleren.hotels.R
import com.fenleren.hotels.common.BaseActivity
import com.fenleren.hotels.common.composables.DialogBody
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.extensions.bindWithPresenter
import com.fenleren.hotels.common.extensions.getCompatDrawable
import com.fenleren.hotels.common.extensions.getVersionName
import com.fenleren.hotels.common.extensions.launchWhenResumed
import com.fenleren.hotels.common.extensions.loadMedia
import com.fenleren.hotels.common.extensions.setHtml
import com.fenleren.hotels.common.extensions.setOnClickListenerCustom
import com.fenleren.hotels.common.extensions.showServiceAlertError
import com.fenleren.hotels.common.extensions.statusBarHeight
import com.fenleren.hotels.common.formatPointsToLocale
import com.fenleren.hotels.common.view.components.CustomDialogView
import com.fenleren.hotels.common.view.viewBinding
import com.fenleren.hotels.compose.components.OutlinedWithIconButton
import com.fenleren.hotels.compose.theme.RadissonHotelTheme
import com.fenleren.hotels.compose.theme.setThemedContent
import com.fenleren.hotels.databinding.FragmentHomeBinding
import com.fenleren.hotels.deeplinks.domain.DeepLink
import com.fenleren.hotels.designsystem.theme.DesignSystemTheme
import com.fenleren.hotels.digitalkey.fab.ui.DigitalKeyFab
import com.fenleren.hotels.featureflags.FeatureFlags
import com.fenleren.hotels.home.BaseHomeFragment
import com.fenleren.hotels.home.root.domain.Home
import com.fenleren.hotels.home.root.presenter.HomePresenter
import com.fenleren.hotels.home.root.presenter.HomeView
import com.fenleren.hotels.home.root.presenter.viewmodel.LoyaltyCustomerViewModel
import com.fenleren.hotels.labels.presentation.label
import com.fenleren.hotels.loyalty.view.getLabelId
import com.fenleren.hotels.memberrewards.view.MemberRewardsUpgradeDialog
import com.fenleren.hotels.memberrewards.view.MemberRewardsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HomeFragment : BaseHomeFragment(), HomeView {
    internal val binding: FragmentHomeBinding by viewBinding(FragmentHomeBinding::bind)
    /**
     * Koin passes the fragment twice and then the host activity as the presenter's parameters, so
     * this order must match the order the presenter's definition reads them in.
     */
    internal val presenter: HomePresenter by viewModel {
        parametersOf(this, this, activity)
    }
    /**
     * The same MemberRewardsViewModel instance drives the upgrade dialog in setBindingContent and
     * gets onViewReady in onViewCreated.
     */
    internal val memberRewardsViewModel: MemberRewardsViewModel by viewModel { parametersOf(this, activity) }

    /**
     * This is an unchecked cast. It throws if the fragment has no context yet, or if its host is
     * not a BaseActivity. Every connectivity check below goes through it.
     */
    internal val baseActivity get() = context as BaseActivity

    override val fragmentTag: String get() = "HomeFragment"

    override fun setupDigitalKey(bookingId: String, hotelCode: String?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_home, container, false)

    /**
     * The Compose content is built before OnViewReady is sent, so the views exist before the
     * presenter starts calling back into them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindWithPresenter(presenter)
        setBindingContent()
        setUpBottomButtonsComponent()
        if (FeatureFlags.ENABLE_DIGITAL_KEY) {
            setUpDigitalKey()
        }
        // The member rewards model is started before the presenter, so both begin loading in the
        // same pass.
        memberRewardsViewModel.onViewReady()
        // The first argument is true when the device is offline, which is the negation of the
        // connectivity check. The version name is null if the fragment has no context.
        presenter.onAction(
            HomeAction.OnViewReady(
                !baseActivity.isConnectedOrConnecting(),
                context?.getVersionName()
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // The version is checked again on every resume, so a user who comes back from the store or
        // from another app is prompted again if the app is still out of date.
        presenter.onAction(HomeAction.OnCheckVersion(context?.getVersionName()))
    }

    /**
     * Back handling is left entirely to the presenter.
     */
    override fun onBackPressed() {
        presenter.onAction(HomeAction.OnBackPressed)
    }

    /**
     * The mandatory update dialog cannot be dismissed. The user can only update, which sends
     * OnUpdateAccepted, or close, which sends OnClose for the presenter to handle.
     */
    override fun showMandatoryUpdate() {
        CustomDialogView(
            context = requireContext(),
            dialogBody = DialogBody(
                title = labelManager.getLabel(R.string.appHomeCtrlVerUpgradeToBetterExperience),
                body = labelManager.getLabel(R.string.appHomeCtrlVerToContinueUseAppDownloadLastVersion),
                acceptButton = labelManager.getLabel(R.string.appHomeCtrlVerUpdate),
                cancelButton = labelManager.getLabel(R.string.appHomeCtrlVerClose),
                icon = R.drawable.ic_check
            ),
            onAccept = { presenter.onAction(HomeAction.OnUpdateAccepted) },
            onCanceled = { presenter.onAction(HomeAction.OnClose) },
            isCancelable = false,
            isError = false
        ).show()
    }

    /**
     * The recommended update dialog can be dismissed, and its continue button does nothing, so the
     * user stays on the home screen.
     */
    override fun showRecommendedUpdate(deepLink: DeepLink?, shouldOpenMessageCenter: Boolean) {
        CustomDialogView(
            context = requireContext(),
            dialogBody = DialogBody(
                title = labelManager.getLabel(R.string.appHomeCtrlVerUpgradeToBetterExperience),
                body = labelManager.getLabel(R.string.appHomeCtrlVerToGiveBetterExperienceDownloadNextVersionOfTheApp),
                acceptButton = labelManager.getLabel(R.string.appHomeCtrlVerUpdate),
                cancelButton = labelManager.getLabel(R.string.appHomeCtrlVerContinue),
                icon = R.drawable.ic_check
            ),
            onAccept = { presenter.onAction(HomeAction.OnUpdateAccepted) },
            onCanceled = { },
            isCancelable = true,
            isError = false
        ).show()
    }

    override fun setupSearchButton() {
        with(binding) {
            // The setup is delayed until the fragment is resumed, so it is safe to call from the
            // presenter at any time after the view exists.
            launchWhenResumed {
                loyaltyButton.setThemedContent {
                    HomeNonLoggedUserComponent(
                        modifier = Modifier
                            .padding(bottom = 20.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .clickable {
                                // Connectivity is checked when the tap happens, not when the
                                // content is composed, so a connection lost later is still caught.
                                if (baseActivity.isConnectedOrConnecting()) {
                                    presenter.onAction(HomeAction.OnNonLoggedTabClicked)
                                } else showNoConnectivityAlert()
                            }
                    )
                }
                // The profile tab needs no connectivity check here.
                userLoyaltyLinearLayout.setOnClickListenerCustom {
                    presenter.onAction(HomeAction.OnProfileTabClicked)
                }
            }
        }
    }

    private fun setUpBottomButtonsComponent() {
        binding.bottomButtons.setContent {
            // collectAsState recomposes the buttons each time the presenter's bottomButtonsState
            // flow emits a value.
            val buttonsStates = presenter.bottomButtonsState.collectAsState().value
            RadissonHotelTheme {
                HomeBottomButtonsComponent(
                    state = buttonsStates,
                    goToFutureBookings = {
                        presenter.onAction(
                            HomeAction.OnFutureButtonClicked(
                                baseActivity.isConnectedOrConnecting()
                            )
                        )
                    },
                    onLocationReceived = {
                        presenter.onAction(HomeAction.OnLocationReceived(it))
                    },
                    goToContact = {
                        presenter.onAction(HomeAction.OnContactButtonClicked)
                    }
                )
            }
        }
    }

    /**
     * The digital key view starts hidden in the layout and is only shown when the feature flag is
     * on.
     */
    private fun setUpDigitalKey() {
        binding.fabdigital.apply {
            visibility = View.VISIBLE
            setContent {
                RadissonHotelTheme {
                    // The key state is collected inside the theme so the button recomposes
                    // whenever the presenter's createKeyState changes.
                    val createKeyState = presenter.createKeyState.collectAsState()
                    // The status bar height is read from the activity on each composition and
                    // passed to the button.
                    val statusBarPadding = requireActivity().statusBarHeight()
                    DigitalKeyFab(
                        createKeyState = createKeyState.value,
                        modifier = Modifier.padding(
                            end = 16.dp,
                            bottom = 66.dp
                        ),
                        statusBarHeight = statusBarPadding
                    )
                }
            }
        }
    }

    override fun displayBackgroundImage(url: String) {
        launchWhenResumed {
            // An empty URL is ignored, so the current background stays in place instead of being
            // replaced by the placeholder.
            if (url != "") {
                binding.backgroundImageView.loadMedia(url, holder = R.drawable.img_home_background)
            }
        }
    }

    override fun displayCampaign(home: Home) {
        launchWhenResumed {
            home.campaign.apply {
                // Each campaign field is optional, and a missing title, subtitle or image leaves
                // what the view already shows.
                title?.let {
                    binding.titleTextView.setHtml(it)
                }
                subtitle?.let {
                    // " >" is added to the subtitle text. For example, a subtitle "Book now" is
                    // shown as "Book now >".
                    binding.subtitleTextView.setHtml("$it >")
                }
                externalImage?.let {
                    // This calls displayBackgroundImage, which waits for resume a second time.
                    // That is harmless here because the outer block already runs in the resumed
                    // state.
                    displayBackgroundImage(it.displayUrl)
                }
                // The shadow over the background image is shown only when the campaign asks for
                // it.
                binding.homeBackgroundImageShadow.visibility = if (shadow) View.VISIBLE else View.GONE
            }
            // The click listener is set even when the title, subtitle and image are all missing,
            // and it passes the whole Home to the presenter.
            binding.campaignContainer.setOnClickListenerCustom {
                presenter.onAction(HomeAction.OnCampaignClicked(home))
            }
        }
    }

    /**
     * A null customer means the logged-out layout: the loyalty button is shown and the member
     * block is hidden. A non-null customer reverses both.
     */
    override fun displayCustomer(loyaltyCustomer: LoyaltyCustomerViewModel?) {
        launchWhenResumed {
            loyaltyCustomer?.let {
                binding.logoImageView.setImageResource(R.drawable.img_radisson_rewards)
                binding.logoImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.userTextView.text = it.firstName
                binding.tierTextView.text = labelManager.getLabel(it.tier.getLabelId())
                binding.pointsTextView.text =
                    "${(it.points ?: 0).formatPointsToLocale()} ${labelManager.getLabel(R.string.appPassRewardsPoints)}"
                // The tier circle is null if the context is gone. The background is then cleared.
                binding.tierImageView.background = getTierDrawable(it.tier)
                binding.loyaltyButton.visibility = View.GONE
                binding.userLoyaltyLinearLayout.visibility = View.VISIBLE
            } ?: run {
                binding.userLoyaltyLinearLayout.visibility = View.GONE
                binding.loyaltyButton.visibility = View.VISIBLE
            }
        }
    }

    private fun setBindingContent() {
        binding.searchButton.setContent {
            OutlinedWithIconButton(
                text = label(R.string.appHomeSearchForDestinations),
                icon = R.drawable.ic_search_center,
                textStyle = RadissonHotelTheme.typography.body2,
                onClick = {
                    if (baseActivity.isConnectedOrConnecting()) {
                        // The travel agent value is read when the tap happens, so the presenter
                        // gets its latest value and not the one from composition time.
                        presenter.onAction(HomeAction.OnSearchButtonClicked(presenter.travelAgent.value))
                    } else showNoConnectivityAlert()
                }
            )
        }
        // The upgrade dialog uses DesignSystemTheme, while the search button has no theme wrapper.
        binding.memberRewardsUpgradeDialog.setContent {
            DesignSystemTheme {
                MemberRewardsUpgradeDialog(memberRewardsViewModel)
            }
        }
    }

    /**
     * The when expression covers every TierType value, so adding a new tier will not compile until
     * it has its own drawable here.
     */
    private fun getTierDrawable(tier: TierType): Drawable? {
        return context?.getCompatDrawable(
            when (tier) {
                TierType.Club -> R.drawable.shape_circle_club
                TierType.Gold -> R.drawable.shape_circle_gold
                TierType.Silver -> R.drawable.shape_circle_silver
                TierType.Platinum -> R.drawable.shape_circle_platinum
                TierType.Vip -> R.drawable.shape_circle_vip
                TierType.Premium -> R.drawable.shape_circle_premium
            }
        )
    }

    override fun showOfflineBackground() {
        launchWhenResumed {
            // The campaign is hidden so that offline users cannot tap a campaign that needs the
            // network. The background switches to the bundled offline image.
            binding.campaignContainer.visibility = View.GONE
            binding.backgroundImageView.loadMedia(
                R.drawable.home_offline_background,
                holder = R.drawable.img_home_background
            )
        }
    }

    override fun showInternalServerError() {
        launchWhenResumed {
            // The error alert waits for resume so it is never shown over a fragment that is not on
            // screen.
            showServiceAlertError(
                message = labelManager.getLabel(R.string.appGeneralErrHomeScreens)
            )
        }
    }

    /**
     * This returns the fragment itself, not its view lifecycle owner, so anything observing it
     * follows the fragment's lifecycle.
     */
    override val lifecycleOwner: HomeFragment get() = this

    companion object {
        /**
         * The factory takes no arguments. The presenter loads all of the screen's state after
         * OnViewReady.
         */
        fun newInstance(): HomeFragment = HomeFragment()
    }
}
