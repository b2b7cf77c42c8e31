// Stand-in for JW Player 3's player fragment (not served by any registry here): an androidx
// Fragment that hosts the stand-in JWPlayerView built from its PlayerConfig.
package com.longtailvideo.jwplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.longtailvideo.jwplayer.configuration.PlayerConfig

class JWPlayerSupportFragment : Fragment() {

    private var config: PlayerConfig? = null
    private var player: JWPlayerView? = null

    /** The player view; built on first use, once the fragment is attached. */
    fun getPlayer(): JWPlayerView =
        player ?: JWPlayerView(requireContext(), config ?: PlayerConfig.Builder().build()).also { player = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        getPlayer().also { (it.parent as? ViewGroup)?.removeView(it) }

    override fun onDestroyView() {
        super.onDestroyView()
        player = null
    }

    companion object {
        @JvmStatic
        fun newInstance(config: PlayerConfig): JWPlayerSupportFragment =
            JWPlayerSupportFragment().also { it.config = config }
    }
}
