/*
 * Personal center screen: it sizes a status bar spacer and wires four rows to other screens. The
 * car row opens a screen through an activity result launcher. When that screen returns OK, the
 * launcher reads a VehicleL from its data and logs it. The settings, feedback and device rows
 * start their screens with no result.
 */
package com.telmeno.suichebao.ui.main.my.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.telmeno.baselibrary.base.fragment.BaseMvvmFragment
import com.telmeno.baselibrary.ext.dp2px
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.databinding.FragmentMyBinding
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.ui.help.activity.HelpFeedBackActivity
import com.telmeno.suichebao.ui.main.my.viewmodel.MyViewModel
import com.telmeno.suichebao.ui.mycar.activity.MyCarActivity
import com.telmeno.suichebao.ui.mydevice.activity.MyDeviceActivity
import com.telmeno.suichebao.ui.setting.activity.SettingActivity
import com.gyf.immersionbar.ImmersionBar

/**
 * 个人中心页面
 */

class MyFragment : BaseMvvmFragment<FragmentMyBinding,MyViewModel>() {

    override fun initView(view: View, savedInstanceState: Bundle?) {

        // A main tab is not left by going back: its arrow would finish MainActivity.
        mBinding.titleBar.setLeftVisible(false)

        val params = mBinding.statusBarHeight.layoutParams
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // ImmersionBar can report 0, and the spacer then falls back to 24dp, so the content never
        // sits under the status bar.
        params.height = if (statusBarHeight == 0) dp2px( 24f) else  statusBarHeight
        // The params are set back on the view so it lays out again at the new height.
        mBinding.statusBarHeight.layoutParams = params
    }

    override fun initClick() {

        //点击我的车辆
        mBinding.rlMyCar.onClick {

            toSelectCarPage(requireContext())
        }

        //点击设置
        mBinding.rlSetting.onClick {

            toSetPage(requireContext())
        }

        //点击反馈
        mBinding.rlFeedback.onClick {

            toFeedbackPage(requireContext())
        }

        //点击我的设备
        mBinding.rlMyDevice.onClick {

            MyDeviceActivity.toMyDevicePage(requireContext())
        }
    }

    /**
     * No LiveData is observed here, because MyViewModel exposes none.
     */
    override fun initObservers() {
    }

    companion object {

        /**
         * Lets Java code call MyFragment.newInstance() without going through Companion.
         */
        @JvmStatic
        fun newInstance() = MyFragment()
    }

    /**
     * 跳转到意见反馈页面
     */
    private fun toFeedbackPage(context: Context) {

        context.startActivity(Intent(context, HelpFeedBackActivity::class.java))
    }

    //选择车辆页面的回调
    private val mSelectCarLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) {

        // The launcher is a property initializer, so it is registered when the fragment is built,
        // as registerForActivityResult requires. Canceled results are ignored.
        if (it.resultCode == Activity.RESULT_OK) {

            val intent: Intent? = it.data

            //利用intent获取数据
            if (intent != null) {

                // If the extra under "result_intent" is absent, the result is null and nothing is
                // logged.
                val result = intent.getParcelableExtra<VehicleL>("result_intent")

                if (result != null) {

                    LogUtil.d("结果："+result.toString())
                }

            }
        }

    }

    /**
     * 跳转到选择车型页面
     */
    private fun toSelectCarPage(context: Context) {

        val intent = Intent(context, MyCarActivity::class.java)
        // This page goes through the launcher so its result reaches the callback above. The other
        // pages use plain startActivity.
        mSelectCarLauncher.launch(intent)
    }

    /**
     * 跳转到设置页面
     */
    private fun toSetPage(context: Context) {

        context.startActivity(Intent(context, SettingActivity::class.java))
    }
}
