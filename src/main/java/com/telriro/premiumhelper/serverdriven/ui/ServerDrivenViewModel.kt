/*
 * Builds the state for a server-driven premium screen by joining a premium delegate's offer state
 * with the layout from the layout manager. The delegate is created from the saved-state arguments.
 * Offers are loaded when collection of uiState starts, and because stateIn uses Eagerly, that
 * happens as soon as the ViewModel is constructed. Each pair of delegate state and layout becomes
 * a JSON view state whose close and purchase callbacks call back into the delegate.
 */
package com.telriro.premiumhelper.serverdriven.ui

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.telriro.premium.base.PhPremiumUiSuccess
import com.telriro.premium.base.PremiumOffersCoordinator
import com.telriro.premium.base.PremiumUiState
import com.telriro.premium.delegate.PremiumArgs
import com.telriro.premium.delegate.PremiumScreenType
import com.telriro.premium.delegate.PremiumVMDelegate
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.serverdriven.ServerDrivenLayoutManager
import com.telriro.premiumhelper.ui.relaunch.RelaunchCoordinator
import com.telriro.premiumhelper.util.PriceFormatter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

/**
 * The default arguments read the PremiumHelper singleton, so building this class without passing
 * them depends on that singleton being available.
 */
internal class ServerDrivenViewModel(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val layoutManager: ServerDrivenLayoutManager,
    private val premiumOffersCoordinator: PremiumOffersCoordinator = PremiumOffersCoordinator(
        application,
        PriceFormatter(application),
        PremiumHelper.getInstance().configuration
    ),
    val coordinator: RelaunchCoordinator = PremiumHelper.getInstance().relaunchCoordinator,
    vmDelegateProvider: ServerDrivenVmDelegateProvider = ServerDrivenVmDelegateProvider(
        configuration = PremiumHelper.getInstance().configuration,
        application = application
    )
): ViewModel() {

    /**
     * The delegate is built once per ViewModel with viewModelScope, so its coroutines are tied to
     * this ViewModel's lifetime.
     */
    val vmDelegate: PremiumVMDelegate<PhPremiumUiSuccess> = vmDelegateProvider.invoke(
        viewModelScope = viewModelScope,
        args = PremiumArgs.fromSavedState(savedStateHandle)
    )

    /**
     * This is true only for the START_LIKE_PRO screen type, and it is passed into every UI state
     * built from loaded offers.
     */
    internal val isStartLikeAPro = vmDelegate.screenType == PremiumScreenType.START_LIKE_PRO

    init {
        Timber.v("[SERVER_DRIVEN] init, ${hashCode()}")
    }

    // Evaluated once on first access and cached afterwards.
    internal val isOneTimeOfferAvailable by lazy {
        coordinator.isOneTimeOfferAvailable()
    }

    val uiState: StateFlow<JsonViewState> = vmDelegate.uiState
        .onStart { vmDelegate.loadOffers(ServerDrivenViewModelUiStateCallback(this@ServerDrivenViewModel)) {
            premiumOffersCoordinator.createUiState(offers = it, isPremium = false, isStartLikeAPro = isStartLikeAPro)
        } }
        .combine(layoutManager.layoutState) { state, layoutState ->
            Timber.d("[SERVER_DRIVEN] uiState: $state, layoutState.variables: ${layoutState?.variables}")

            // A null layout gives NoLayout whatever the offer state is, so offers alone never
            // render a premium screen.
            if (layoutState != null) {
                JsonViewState.PremiumJsonViewState(
                    variables = layoutState,
                    priceText = (state as? PremiumUiState.Success<PhPremiumUiSuccess>)?.data?.priceText ?: "",
                    closeButtonCallback = { vmDelegate.closeScreen() },
                    purchaseButtonCallback = { activity ->
                        val offer = vmDelegate.offers.firstOrNull()
                        if (offer != null) {
                            vmDelegate.purchase(offer, activity)
                        } else {
                            vmDelegate.closeScreen()
                        }
                    },
                )
            } else {
                Timber.w("[SERVER_DRIVEN] layoutState is null")
                JsonViewState.NoLayout
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = JsonViewState.Loading)

    companion object {

        @Suppress("UNCHECKED_CAST")
        fun factoryProducer(context: Context): ViewModelProvider.Factory = ServerDrivenViewModelFactory(context)
    }
}
