/*
 * Lets the user pick a car brand from a four-column grid and returns the choice to the screen that
 * launched it. initData asks the view model for the list, and initObservers copies each list it
 * delivers into mCarBrandSectionList, which stays the full source for both text search and
 * letter-index scrolling. Typing in the search box rebuilds mFilteredData from that source and
 * hides the letter bar while a query is active. Tapping a non-title item or the other button puts
 * a CarBrandItem into the result intent and finishes the activity.
 */
package com.telmeno.suichebao.ui.select.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivitySelectCarBrandBinding
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.CarBrandItem
import com.telmeno.suichebao.ui.select.adapter.CarBrandAdapter
import com.telmeno.suichebao.ui.select.viewmodel.SelectCarBrandViewModel
import com.telmeno.suichebao.ui.widget.LetterIndexBar

class SelectCarBrandActivity : BaseMvvmActivity<ActivitySelectCarBrandBinding, SelectCarBrandViewModel>(),
    LetterIndexBar.OnSideBarListener {

    // 适配器
    private val mCarAdapter : CarBrandAdapter by lazy {
        CarBrandAdapter(this)
    }

    // 车 mCarBrandSectionList
    private val mCarBrandSectionList : MutableList<CarBrandItem> by lazy {
        mutableListOf()
    }

    // load sir
    internal val loadPage: LoadSirDelegate by loadSirDelegate()

    //  侧边栏字母名
    private val letterArray : List<String> by lazy {
        // Index entries: one leading entry for the hot section, then A to Z built from char codes
        // 65 to 90, 27 entries in all.
        mutableListOf<String>().apply {
            // 热门
            add("\u70ed")
            // 26个字母
            for (letter in 65..90) {
                add(letter.toChar().toString())
            }
        }
    }

    /**
     * Reused buffer for search results, cleared and refilled on every search before it is handed
     * to the adapter.
     */
    private var mFilteredData: MutableList<CarBrandItem> = mutableListOf()

    override fun initView(savedInstanceState: Bundle?) {
        initSideBar()
        initRecycleView()
    }

    override fun initData() {
        // The loading view stays up until the observer reports a result.
        loadPage.showLoading()
        mViewModel.getCarBrandList()
    }

    override fun initClick() {
        // 搜索框
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                searchData(s?.toString())
            }
        })
        // 其他
        mBinding.btnOther.onClick {
            // Built here rather than taken from the list, and flagged as a footer.
            val carBrandItem = CarBrandItem(
                getStringFromResource(R.string.maker_other),
                null,
                null,
                0,
                isTitle = false,
                isHot = false,
                isFooter = true
            )
            resultActivity(carBrandItem)
        }
        mCarAdapter.onItemClickListener = { view, position ->
            val carBrandItem = mCarAdapter.data[position]
            if (!carBrandItem.isTitle) {
                resultActivity(carBrandItem)
            }
        }


        // When a row sticks at the top, the first character of its name is highlighted on the side
        // bar, which keeps the bar in step with scrolling.
        mCarAdapter.onStickListener = { position ->
            val name = mCarAdapter.data[position].name
            if (name != null) {
                val first = name.first()
                mBinding.sideBar.updateSideBarItem(first.toString())
            }
        }







    }

    override fun initObservers() {
        mViewModel.carBrandListLiveData.observe(this) {
            // A null list shows the empty page and leaves the previous mCarBrandSectionList and
            // adapter data in place.
            if (it != null) {
                mCarBrandSectionList.clear()
                mCarBrandSectionList.addAll(it)
                mCarAdapter.setData(it)
                loadPage.showSuccess()
            } else {
                loadPage.showEmpty()
            }
        }
    }

    /**
     * 初始化侧边栏
     */
    private fun initSideBar() {
        mBinding.sideBar.setLetters(letterArray)
        mBinding.sideBar.setSideBarListener(this)
    }

    /**
     * 初始化 RecycleView
     */
    private fun initRecycleView() {
        loadPage.registerAttachLayout(mBinding.flCarBrand)
        val layoutManger = GridLayoutManager(this, 4)
        layoutManger.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 0 takes one of four columns, so four such items fill a row; every
                // other type spans all four columns.
                return if (mCarAdapter.getItemViewType(position) == 0) 1 else 4
            }
        }
        mBinding.rvCarBrand.apply {
            layoutManager = layoutManger
            adapter = mCarAdapter
        }
    }

    /**
     * 搜索框监听回调
     */
    private fun searchData(value: String?) {
        // Ignores input until data has loaded, so typing before the first result changes nothing.
        if (mCarBrandSectionList.isEmpty()) {
            return
        }
        // Blank text restores the full list and the side bar.
        if (value.isNullOrBlank()) {
            mFilteredData.clear()
            mFilteredData.addAll(mCarBrandSectionList)
            mBinding.sideBar.visible()
        } else {
            mFilteredData.clear()
            // Keeps only ordinary brand rows whose name or translation contains the text, ignoring
            // case; for input "b", a row named "BX" matches, while title, hot and footer rows
            // never do, even when their name matches.
            mFilteredData.addAll(mCarBrandSectionList.filter {
                (it.name?.contains(value, ignoreCase = true) == true
                        || it.translation?.contains(value, ignoreCase = true) == true)
                        && !it.isTitle && !it.isHot && !it.isFooter
            })
            // Letter jumps index into the full list, so the bar is hidden while results are
            // filtered.
            mBinding.sideBar.gone()
        }
        if (mFilteredData.isEmpty()) {
            loadPage.showEmpty()
        } else {
            loadPage.showSuccess()
        }
        mCarAdapter.setData(mFilteredData)
    }

    /**
     * 传递 数据 结束Activity
     */
    private fun resultActivity(result: CarBrandItem) {
        val data = Intent().apply {
            // The caller reads the item back under this key from the returned intent.
            putExtra("result_intent", result)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * RecycleView 滚动到指定位置
     */
    private fun scrollPosition(selectedValue: String?) {
        var number : Int? = null
        // There is no break, so when several titles contain the value, the last one wins; a null
        // value becomes an empty string, which every non-null name contains, so the last title is
        // chosen.
        for((index,item) in mCarBrandSectionList.withIndex()){
            if (item.isTitle) {
                val name = item.name
                if (name?.contains(selectedValue ?: "", true) == true) {
                    number = index
                }
            }
        }


        val layoutManager = mBinding.rvCarBrand.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so this check passes for the grid set in
        // initRecycleView; offset 0 puts the title row at the very top.
        if (number != null && layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(number, 0)
        }
    }

    override fun onSideSelected(
        letterIndexBar: LetterIndexBar?,
        position: Int,
        currentY: Float,
        selectedValue: String?
    ) {
        scrollPosition(selectedValue)
        // Moves the hint bubble to the touch height and shows the chosen letter.
        mBinding.sideHint.apply {
            translationY = currentY
            text = selectedValue
            visibility = View.VISIBLE
        }
    }

    override fun onSideTouchState(letterIndexBar: LetterIndexBar?, isTouch: Boolean) {
        // The hint is hidden only on release; the list has already scrolled in onSideSelected.
        if (!isTouch) {
            mBinding.sideHint.visibility = View.GONE
        }
    }

    companion object{
        fun toSelectCarBrandActivity(
            context: Context,
            launcher: ActivityResultLauncher<Intent>
        ) {
            // The result arrives through the caller's registered launcher callback, with the item
            // under "result_intent".
            launcher.launch(Intent(context,SelectCarBrandActivity::class.java))
        }
    }
}
