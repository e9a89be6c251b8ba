/*
 * Builds the about screen: initData puts the support email and an app name and version label into
 * the views. initClick wires three actions: copy the email to the clipboard, or open the privacy
 * policy or license page in CommonWebViewActivity with a title from string resources.
 */
package com.telmeno.suichebao.ui.setting.activity

import android.content.ClipboardManager
import android.os.Bundle
import com.telmeno.baselibrary.base.activity.BaseDataBindActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.string
import com.telmeno.baselibrary.helper.AppManager
import com.telmeno.suichebao.R
import com.telmeno.suichebao.constant.HttpConstant
import com.telmeno.suichebao.databinding.ActivityAboutBinding
import com.telmeno.suichebao.ui.webview.CommonWebViewActivity

/**
 * 关于我们页面
 */
class AboutActivity : BaseDataBindActivity<ActivityAboutBinding>() {

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initClick() {
        mBinding.apply {
            copyImage.onClick {
                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Copies whatever text the email view shows at click time, which initData has
                // already set, so the copied value always matches the screen.
                clipboardManager.setText(emailText.text)
                showToast(string(R.string.copy_email_success))
            }
            privacyPolicyLayout.onClick {
                // Both document links pass the _ZH page constants whatever the device language;
                // only the page title comes from localized resources.
                CommonWebViewActivity.toCommonWebViewPage(this@AboutActivity,
                    string(R.string.privacy_policy),
                    HttpConstant.HTML_PRIVACY_POLICY_ZH)
            }
            licenseAgreementLayout.onClick {
                CommonWebViewActivity.toCommonWebViewPage(this@AboutActivity,
                    string(R.string.license_agreement),
                    HttpConstant.HTML_LICENSE_ZH)
            }
        }
    }

    override fun initData() {
        mBinding.apply {
            emailText.text = "support@company.example"
            "${AppManager.getAppName(this@AboutActivity)}V${AppManager.getAppVersionName(this@AboutActivity)}".also {
                appVersionText.text = it
            }
        }
    }

    override fun initObservers() {

    }
}
