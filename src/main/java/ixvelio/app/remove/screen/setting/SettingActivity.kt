package ixvelio.app.remove.screen.setting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.SettingBinding
import app.click.ShareActionListener
import app.handlers.DialogClickListener
import app.handlers.MiscClickListener
import app.handlers.NavigationClickListener
import app.handlers.PremiumClickListener
import app.listeners.ActionClickListener
import app.listeners.ButtonClickListener
import app.listeners.ScreenClickListener

/**
 * The settings screen, opened from Home's menu. Each row runs its case in the shared click
 * listeners: premium banner and plans, rate us, share, feedback, FAQ, terms of service, back.
 */
class SettingActivity : AppCompatActivity() {
    lateinit var binding: SettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Kinds past each listener's last case reach its settings branch.
        binding.btnBack.setOnClickListener(NavigationClickListener(6, this))
        binding.layoutPremiumBanner.setOnClickListener(ButtonClickListener(6, this))
        binding.layoutPremiumPlan.setOnClickListener(PremiumClickListener(9, this))
        binding.layoutRateUs.setOnClickListener(DialogClickListener(5, this))
        binding.layoutShareApp.setOnClickListener(ShareActionListener(3, this))
        binding.layoutFeedback.setOnClickListener(MiscClickListener(8, this))
        binding.layoutFaq.setOnClickListener(ActionClickListener(7, this))
        binding.layoutTermsOfService.setOnClickListener(ScreenClickListener(10, this))
    }

    companion object {
        const val SETTING_CONSTANT = 0
        const val DEFAULT_VALUE = 0
    }
}
