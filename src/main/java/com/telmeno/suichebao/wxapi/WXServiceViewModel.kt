/*
 * The customer-service entry on the home screen: openWXService opens the customer-service chat
 * link (Constants.WX_SERVICE_LINK) in the app that handles it.
 */
package com.telmeno.suichebao.wxapi

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.constant.Constants

class WXServiceViewModel : ViewModel() {

    fun openWXService() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Constants.WX_SERVICE_LINK))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        MyAppHelper.application.startActivity(intent)
    }
}
