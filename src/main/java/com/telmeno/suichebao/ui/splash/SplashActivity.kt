/*
 * Shows the splash layout under a transparent status bar with dark status-bar icons and records
 * the first-install state. After a short delay it opens MainActivity and closes itself.
 */
package com.telmeno.suichebao.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.R
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.ext.isActivityGone
import com.telmeno.suichebao.ui.main.MainActivity
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    private val TAG = SplashActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).transparentStatusBar()
            .statusBarDarkFont(true).init()
        setContentView(R.layout.activity_splash)
        LogUtil.i("随车宝启动页打开了！", tag = TAG, isSave = true)
        // Only when getFirstInstallation reports false does it call putFirstInstallation and log
        // the first-install message.
        if (!AppInfoManager.firstInstallation) {
            AppInfoManager.putFirstInstallation()
            LogUtil.i("随车宝第一次安装！", tag = TAG, isSave = true)
        }

        // lifecycleScope cancels this coroutine if the activity is destroyed during the 300 ms
        // wait, so no navigation happens in that case.
        lifecycleScope.launch {
            delay(300L)
            // Navigates only when isActivityGone returns false for this activity.
            if (!isActivityGone(this@SplashActivity)) {
                //跳转首页
                val intent = Intent(this@SplashActivity, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("splash_intent", true)
                startActivity(intent)
                // Finishing removes the splash screen, so Back from MainActivity does not return
                // to it.
                finish()
            }
        }
    }

}
