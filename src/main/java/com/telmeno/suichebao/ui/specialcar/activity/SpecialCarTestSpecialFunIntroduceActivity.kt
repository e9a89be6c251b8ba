/*
 * Introduces one special function, using a title and function id passed in the starting Intent.
 * The id chooses which intro video plays. Tapping start only reports RESULT_OK and closes, so the
 * caller decides what runs next. A connection observer logs each state change and shows the
 * disconnect dialog when the device manager reports no connection.
 */
package com.telmeno.suichebao.ui.specialcar.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Observer
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.devices.params.BluetoothConnectState
import com.telmeno.suichebao.model.devices.DeviceMessage
import com.telmeno.suichebao.ui.parttest.BaseDataPartActivity

class SpecialCarTestSpecialFunIntroduceActivity : BaseDataPartActivity() {
    companion object {
        const val KEY_TITLE = "title"
        const val KEY_FUNC_ID = "func_id"

        fun toSpecialCarTestSpecialFunIntroducePage(
            context: Context,
            title: String,
            funcId: Int,
            activityResultLauncher: ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(context, SpecialCarTestSpecialFunIntroduceActivity::class.java)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_FUNC_ID, funcId)
            // With a launcher the caller receives RESULT_OK when start is tapped; with plain
            // startActivity that result is not delivered to anyone.
            if (activityResultLauncher != null) {
                activityResultLauncher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }

    private val mTitle: String by lazy {
        intent?.getStringExtra(KEY_TITLE) ?: ""
    }
    /**
     * A missing extra gives 0 and a null intent gives null; both fall to the default video.
     */
    private val mFuncId: Int? by lazy {
        intent?.getIntExtra(KEY_FUNC_ID, 0)
    }

    override fun getMiddleTitle(): String {
        return mTitle
    }

    override fun getRightIconResourceId(): Int {
        return -1
    }

    override fun dealRightIvIconClick() {

    }

    override fun getVideoResourceId(): Int {
        // For example, id 3 plays the battery video, while 0, 1 or any unlisted id plays the
        // maintenance reset video.
        return when (mFuncId) {
            2 -> R.raw.special_car_brake_pads_intro
            3 -> R.raw.special_car_battery_intro
            4 -> R.raw.special_car_throttle_intro
            else -> R.raw.special_car_maintenance_rest_intro
        }
    }

    override fun getVideoFrame(): Long {
        return 0
    }

    override fun getBackgroundKnowledge(): String {
        return ""
    }

    override fun dealStartClick() {
        // The result is set before finish so it is delivered with the activity's close.
        this@SpecialCarTestSpecialFunIntroduceActivity.setResult(Activity.RESULT_OK)
        this@SpecialCarTestSpecialFunIntroduceActivity.finish()
    }

    override fun isSendGlobalCancelSending(): Boolean {
        return false
    }

    override fun isShowDisConnectDialog(): Boolean {
        return true
    }

    private val bluetoothConnectObserver = Observer<DeviceMessage> {
        LogUtil.d(it.state.msg, tag = TAG)
        when (it.state) {
            BluetoothConnectState.DISCONNECT_STATE -> {
            }

            else -> {
            }
        }
        // Decides from the manager's flags, not from the message's state.
        if (!DevicesManager.isConnectSucceed() && !DevicesManager.isConnectDevice()) showDisConnectDialog()
    }
}
