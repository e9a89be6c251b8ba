/*
 * Collects a car name and an optional 17-character VIN, checks them, and passes a VehicleL on to
 * AddCarDetailActivity. initData reads the launch extras into the fields. The next button runs
 * checkData and then saveData, which may ask AddCarViewModel to look up the VIN before
 * toAddDetailPage forwards the same extras under the same keys. The detail page's result comes
 * back through the registered launcher, which can replace the vehicle and close this screen with
 * it. mVehicleL, mVin, mAddType, mFromType and isDisabledBack are the state carried through each
 * step.
 */
package com.telmeno.suichebao.ui.mycar.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.contract.ActivityResultContracts
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.string
import com.telmeno.baselibrary.network.NetworkStatus
import com.telmeno.baselibrary.network.NetworkUtils
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivityAddCarBinding
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.ui.dialog.CheckFrameNumDialog
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.mycar.viewmodel.AddCarViewModel
import kotlinx.coroutines.runBlocking

class AddCarActivity : BaseMvvmActivity<ActivityAddCarBinding, AddCarViewModel>() {

    companion object {
        /**
         * Only TYPE_ADD selects the add title; any other value, including TYPE_EDIT and
         * TYPE_ADD_MY_CAR, gets the edit title. Only TYPE_EDIT keeps the old id after a VIN
         * lookup.
         */
        const val TYPE_ADD = "type_add"                   //添加车辆
        const val TYPE_EDIT = "type_edit"
        const val TYPE_ADD_MY_CAR = "type_add_from_my_car"   //在我的车界面的添加车辆type

        const val FROM_TYPE_FUEL_ANALYZE = "from_type_fuel_analyze"    //从油量分析带来的数据
        const val FROM_TYPE_CONNECT_CAR = "from_type_connect_car"  //从连接设备添加车辆带来的数据
        const val FROM_TYPE_BATTERY = "from_type_battery"    //从电池分析添加车辆数据
    }

    /**
     * Null until a vehicle arrives by intent, is built in saveData, or comes back from the detail
     * page.
     */
    private var mVehicleL: VehicleL? = null  //添加车辆的参数
    /**
     * Non-null only when a VIN was passed in. It then stops the text watcher from rewriting input
     * and skips the length and character toast in checkData.
     */
    private var mVin: String? = null
    private var mAddType = TYPE_ADD //默认为添加车辆模式
    private var mFromType: String? = ""

    //为true时允许返回
    private var isDisabledBack = true


    override fun initData() {
        intent?.apply {
            isDisabledBack = getBooleanExtra("add_car_disabled_back", true)
            getStringExtra("add_car_type_intent")?.let {
                mAddType = it
            }

            // Order matters: the vin_intent value is written to the field first, so a VehicleL
            // passed alongside overwrites it with its own vin.
            getStringExtra("vin_intent")?.let {
                mVin = it
                mBinding.vinField.setContent(mVin)
                changeVinView(mVin)
            }

            // API 33 added the typed getParcelableExtra overload; older levels use the untyped
            // one.
            mVehicleL =
                if (Build.VERSION.SDK_INT >= 33) {
                    getParcelableExtra("add_car_param_intent", VehicleL::class.java)
                } else {
                    getParcelableExtra("add_car_param_intent")
                }


            mVehicleL?.apply {
                mBinding.carNameField.setContent(name)
                mBinding.vinField.setContent(vin)
                changeVinView(vin)
            }

            mFromType = getStringExtra("ADD_CAR_FROM_TYPE_INTENT")


            val titleStr = if (mAddType == TYPE_ADD) {
                string(R.string.add_car)
            } else {
                string(R.string.add_car_edit)
            }
            mBinding.titleBar.setMiddleText(titleStr)
            // The back arrow is shown only when isDisabledBack is true, matching onBackPressed.
            mBinding.titleBar.setLeftVisible(isDisabledBack)
        }

    }

    /**
     * vin编辑禁用
     */
    private fun changeVinView(vin: String?) {
        // Only a VIN of exactly 17 characters locks the field; null or shorter values leave it
        // editable.
        if (vin != null && vin.length == 17) {
            mBinding.vinField.setReadOnly(true)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initClick() {
        mBinding.nextButton.onClick {
            saveData()

        }

        // Closes any frame-number dialog still showing before opening a new one, so
        // mCheckFrameNumDialog tracks a single dialog.
        mBinding.vinField.setTitleListener {
            mCheckFrameNumDialog?.apply {
                if (isShowing) {
                    dismiss()
                    mCheckFrameNumDialog = null
                }
            }
            mCheckFrameNumDialog = CheckFrameNumDialog.Builder(this@AddCarActivity).show()
        }

        // Returning true blocks the title bar's back action and shows the prompt to add a car
        // instead.
        mBinding.titleBar.setMOnNoAllowReturnCallback {
            if (!isDisabledBack) {
                showToast(string(R.string.add_car_please_add))
                return@setMOnNoAllowReturnCallback true
            }
            false
        }


        mBinding.vinField.addTextWatcher(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Keeps letters and digits, upper-cased. For example, typing "ab-1 c" leaves
                // "AB1C" with the cursor at 4. The listener is removed around setText because
                // setText would otherwise fire onTextChanged again.
                if (mVin == null) {
                    val filerStr = s.toString().filter { it.isLetterOrDigit() }
                    //移除监听 以防死循环
                    mBinding.vinField.getEditText().removeTextChangedListener(this)
                    mBinding.vinField.getEditText().setText(filerStr.uppercase())
                    //将光标移动到合适的位置上
                    mBinding.vinField.getEditText().setSelection(filerStr.length)
                    //设置监听  以便可以进行输入
                    mBinding.vinField.getEditText().addTextChangedListener(this)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }


        })

    }


    /**
     * 检测数据
     */
    private fun checkData(): Boolean {
        // flag collects both checks. Each failing check shows its own toast, so two toasts can
        // appear for one tap.
        var flag = true
        if (!mBinding.vinField.isNullText()) {
            runBlocking {
                val vin = mBinding.vinField.getContent()
                VehicleDBM.findVin(vin)?.also {
                    // A VIN owned by the vehicle being edited is not a conflict. Editing id 5 and
                    // finding id 5 passes; finding id 7 fails.
                    if (mVehicleL == null || it.id != mVehicleL?.id) {
                        showToast(R.string.add_car_vin_already_exists) // 【车架号】已存在
                        flag = false
                    }
                }
            }
        }

        //VIN验证非必填，只限制长度与大小写字母+数字
        val mPattern = "[a-zA-Z0-9]+".toRegex()

        val vinLen = mBinding.vinField.getContent()

        // An empty VIN is accepted. "ABC12" fails on length, and 17 characters that include a dash
        // fail the pattern.
        if (vinLen.isNotEmpty()) {
            if (vinLen.length != 17 || !mPattern.matches(vinLen)) {
                if (mVin == null) {
                    showToast(getString(R.string.add_car_please_vin_len_limit))
                    flag = false
                }
            }
        }
        return flag
    }

    /**
     * 保存
     *
     */
    private fun saveData() {
        if (!checkData()) return
        // The field values are copied into mVehicleL, creating one if needed, before any lookup,
        // so the detail page always receives the typed name and VIN.
        val carName = mBinding.carNameField.getContent()
        val vin = mBinding.vinField.getContent()
        //没有数据对象
        if (mVehicleL == null) {
            //构造出吧数据
            mVehicleL = VehicleL(name = carName)
        }

        //有vin  添加进数据对象中   请求服务器
        mVehicleL?.vin = mBinding.vinField.getContent()
        mVehicleL?.name = mBinding.carNameField.getContent()

        if (vin.isNotEmpty()) {
            // Without a network the lookup is skipped, and the user still goes on to the detail
            // page with the typed data.
            if (NetworkUtils.getNetWorkState() == NetworkStatus.NO_NETWORK) {
                showToast(getString(R.string.network_exception))
                toAddDetailPage()
                return
            }
            mViewModel.postVinGetCarInfo(vin, carName)
                .observe(this) {
                    it?.apply {
                        if (mAddType == TYPE_EDIT) {
                            // In edit mode the looked-up vehicle takes the edited vehicle's id, so
                            // 5 stays 5, or it gets -1 when none was set.
                            this.id = if (mVehicleL?.id != null) mVehicleL?.id!! else -1L
                            mVehicleL = it
                        } else {
                            mVehicleL = it
                        }
                    }
                    toAddDetailPage()
                }
        } else {
            toAddDetailPage()
        }
    }

    /**
     * 提示自动生成的车辆名称，确认后保存
     *
     */
    private fun showCreateCarNameDialog(carName: String?) {
        // Confirming re-runs saveData, so validation and the lookup repeat before the dialog is
        // dismissed.
        val mContent: String = getString(R.string.add_car_auto_create_name, carName)
        MessageDialog.Builder(this)
            .setCancel(null)
            .setMessage(mContent)
            .setonConfirmListener { dialog -> //保存并退出
                saveData()
                dialog?.dismiss()
            }.show()
    }

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val addCarDetailActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                data?.apply {
                    val resultIntent: Boolean =
                        data.getBooleanExtra("result_intent", false)
                    // mVehicleL is replaced by whatever the detail page returned, and becomes null
                    // if it returned none.
                    mVehicleL =
                        if (Build.VERSION.SDK_INT >= 33) {
                            getParcelableExtra(
                                "add_car_param_intent",
                                VehicleL::class.java
                            )
                        } else {
                            getParcelableExtra("add_car_param_intent")
                        }

                    // When the detail page reports result_intent true, the vehicle is passed back
                    // to this activity's caller with RESULT_OK and this screen closes. Otherwise
                    // the user stays here and can edit again.
                    if (resultIntent) {
                        val intent = Intent()
                        intent.putExtra("add_car_param_intent", mVehicleL)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }

        }


    /**
     * 跳转到添加车辆详情页
     *
     */
    private fun toAddDetailPage() {
        // The extra keys match those read in initData, so the detail page sees the same launch
        // state.
        val i = Intent(this, AddCarDetailActivity::class.java)
        i.putExtra("add_car_disabled_back", isDisabledBack)
        i.putExtra("vin_intent", mVin)
        i.putExtra("add_car_type_intent", mAddType)
        i.putExtra("add_car_param_intent", mVehicleL)
        i.putExtra("ADD_CAR_FROM_TYPE_INTENT", mFromType)
        addCarDetailActivityResultLauncher.launch(i)
    }


    override fun initObservers() {
        mViewModel.showLoadingLivData.observe(this) { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
    }


    /**
     * 检查车架号
     */
    private var mCheckFrameNumDialog: BaseDialog? = null


    /**
     * 返回键拦截
     */
    override fun onBackPressed() {
        // Same rule as the title-bar callback: back works only when isDisabledBack is true;
        // otherwise a prompt to add a car is shown.
        if (isDisabledBack) {
            super.onBackPressed()
            return
        }
        showToast(string(R.string.add_car_please_add))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog window from outliving the activity.
        mCheckFrameNumDialog?.dismiss()
        mCheckFrameNumDialog = null

    }
}
