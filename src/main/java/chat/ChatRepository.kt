package chat

import androidx.fragment.app.FragmentActivity
import app.adconfig.AdConfigManager
import app.paywall.di.FragmentAttacher

/**
 * The paywall's FragmentAttacher (Koin single in di.appModule). A purchase screen that finds the
 * user is not premium attaches the ad config to its activity again: the config is fetched anew,
 * which turns ads back on where the remote config has them (premium turns them off).
 */
internal class ChatRepository : FragmentAttacher {
    override fun attachTo(fragment: FragmentActivity) {
        AdConfigManager.getInstance(fragment).fetchConfig(fragment, null)
    }
}
