/*
 * Picture function page of a special-car session (page 1015): the pictures the engine names (PICS,
 * files of the vehicle library's unpacked folder) are paged one by one with a dot indicator, under
 * the page's message; cancel and confirm answer the page with buttons 0 and 1 as enabled.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.suichebao.common.specialcar.SpecialCarManager
import com.telmeno.suichebao.databinding.FragmentSpecialCarPictureFunBinding
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.ui.specialcar.viewmodel.MenuCommonViewModel
import java.io.File

class SpecialCarPictureFunFragment :
    SpecialCarBaseFragment<FragmentSpecialCarPictureFunBinding, MenuCommonViewModel>() {

    /**
     * The argument is read once, on first use; with no arguments or no "params" key it is null,
     * and every later step then sees null data.
     */
    private val mParams: SpecialCarCommonBean? by lazy {
        arguments?.getParcelable<SpecialCarCommonBean>("params")
    }

    /**
     * The list is built on first access, from the adapter or the dot loop, so later changes to the
     * download info are not seen.
     */
    private val pictures: List<File> by lazy {
        val folder = mSpecialCarTestVM.getVehicleDownloadInfo()?.uncompressPath.orEmpty()
        // Entries with a null ptp are dropped, so there can be fewer files than pics. Absolute
        // paths are kept, and relative ones resolve under the unpacked folder: "a.png" under
        // "/lib/x" gives "/lib/x/a.png".
        mParams?.data?.pics.orEmpty().mapNotNull { it.ptp }.map { File(it).takeIf(File::isAbsolute) ?: File(folder, it) }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val data = mParams?.data
        // The message view is added to rlPicture on every initView call.
        mBinding.rlPicture.addView(AppCompatTextView(requireContext()).apply { text = data?.msg.orEmpty() })
        mBinding.picturePager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Each page is a full-size ImageView built in code, with no layout inflated.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }) {}

            // BitmapFactory.decodeFile returns null for a file it cannot read, which leaves that
            // page blank.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as ImageView).setImageBitmap(BitmapFactory.decodeFile(pictures[position].path))
            }

            override fun getItemCount() = pictures.size
        }
        // One dot is added per picture, so dot i matches page i; 16 is in raw pixels, not dp.
        repeat(pictures.size) {
            mBinding.llIndicator.addView(View(requireContext()).apply { layoutParams = ViewGroup.LayoutParams(16, 16) })
        }
        mBinding.picturePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // On every page change all dots are recoloured, with the selected page's dot blue and
            // the rest grey.
            override fun onPageSelected(position: Int) {
                for (i in 0 until mBinding.llIndicator.childCount) {
                    mBinding.llIndicator.getChildAt(i).setBackgroundColor(if (i == position) 0xFF1677FF.toInt() else 0xFFCCCCCC.toInt())
                }
            }
        })
        // A button shows when its flag is true or null, or when there is no data at all; only an
        // explicit false hides it.
        if (data?.cancelEn != false) mBinding.tvMessageCancel.visible() else mBinding.tvMessageCancel.gone()
        if (data?.okEn != false) mBinding.tvMessageConfirm.visible() else mBinding.tvMessageConfirm.gone()
    }

    override fun initClick() {
        mBinding.tvMessageCancel.onClick {
            // The page's ut goes to interceptAndExecute, which supplies the block's argument;
            // cancel answers with button index 0.
            mSpecialCarTestVM.interceptAndExecute(mParams?.data?.ut) { SpecialCarManager.handleButtonClick(it, 0) }
        }
        mBinding.tvMessageConfirm.onClick {
            // Confirm answers through the same path with button index 1.
            mSpecialCarTestVM.interceptAndExecute(mParams?.data?.ut) { SpecialCarManager.handleButtonClick(it, 1) }
        }
    }
}
