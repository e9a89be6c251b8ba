/*
 * Shows a list of download entries (pairs of a string and a DownloadInfo) as rows with the
 * version, size, description, a progress area and up to two action buttons. onBindDefViewHolder
 * maps each download status to a button layout and stores an action constant in each button's tag.
 * bindViewClickListener attaches click handlers to a holder that read the tag and position when
 * clicked. They pass them, with the row's DownloadInfo, to onLeftBtClickListener (bt1) or
 * onRightBtClickListener (bt2). Because the tag is read at click time, rebinding a recycled row
 * changes what its buttons report without registering new handlers. All rows share two lazily
 * built backgrounds and one number formatter.
 */
package com.telmeno.suichebao.ui.download.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.baselibrary.framework.adapter.BaseViewHolder
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.baselibrary.utils.getDrawable
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemDownloadDetailsBinding
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import com.telmeno.suichebao.download.DownloadStatus
import com.telmeno.suichebao.model.download.ItemPair
import com.telmeno.suichebao.utils.DecimalFormatMyUseNoDouHao

class DownloadDetailsAdapter :
    BaseRecyclerViewAdapter<ItemPair<String, DownloadInfo>, ItemDownloadDetailsBinding>() {

    /**
     * Action codes kept in button tags and passed as the first listener argument: bt1 carries
     * INSTALL, CONTINUE_INSTALL or REINSTALL, bt2 carries PAUSE or UNINSTALL.
     */
    companion object {
        const val UNINSTALL_TYPE = 0
        const val INSTALL_TYPE = 1
        const val PAUSE_TYPE = 2
        const val CONTINUE_INSTALL_TYPE = 3
        const val REINSTALL_TYPE = 4
    }

    /**
     * Arguments are the action code, the row's DownloadInfo and the index into the data list with
     * headers excluded; while null, clicks do nothing.
     */
    var onLeftBtClickListener: ((Int, DownloadInfo, Int) -> Unit)? = null
    var onRightBtClickListener: ((Int, DownloadInfo, Int) -> Unit)? = null

    /**
     * Built once on first use from the rounded shape recolored with clr_4880F8; binding compares
     * backgrounds against this same instance by reference, so a button that already holds it is
     * not reassigned.
     */
    private val drawable4880F8 by lazy {
        val d = (getDrawable(R.drawable.shape_4880f8_radius6) as GradientDrawable).mutate() as GradientDrawable
        d.setColor(getColorFromResource(R.color.clr_4880F8))
        d
    }

    /**
     * Loads the same shape as drawable4880F8 but recolors it with reportLevel2; it is always the
     * background of bt2.
     */
    private val drawableF99021 by lazy {
        val d = (getDrawable(R.drawable.shape_4880f8_radius6) as GradientDrawable).mutate() as GradientDrawable
        d.setColor(getColorFromResource(R.color.reportLevel2))
        d
    }

    /**
     * Formats with two fixed decimals, for example 12.5 becomes "12.50".
     */
    private val decimalFormat by lazy {
        DecimalFormatMyUseNoDouHao("0.00")
    }

    /**
     * Replaces the row at position and redraws it.
     */
    fun updateItem(position: Int, item: ItemPair<String, DownloadInfo>) {
        data[position] = item
        notifyItemChanged(position)
    }

    /**
     * Inserts a row at position, shifting the later rows down.
     */
    fun setItem(position: Int, item: ItemPair<String, DownloadInfo>) {
        data.add(position, item)
        notifyItemInserted(position)
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemDownloadDetailsBinding =
        ItemDownloadDetailsBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemDownloadDetailsBinding>,
        item: ItemPair<String, DownloadInfo>?,
        position: Int
    ) {
        // A null item leaves the recycled row showing whatever it was last bound to.
        if (item == null) return
        holder.binding.run {
            val downloadInfo = item.second
            // Adds a "V" prefix unless the version already starts with v or V: "1.2" becomes
            // "V1.2", while "v1.2" stays as it is.
            tvTitle.text = if (downloadInfo.version.startsWith("V", true)) {
                downloadInfo.version
            } else {
                "V${downloadInfo.version}"
            }
            // Divides the byte count by 1,048,576 (1024 × 1024): 2,097,152 bytes gives "2.00MB".
            tvContent.text = "${decimalFormat.format(downloadInfo.fileSize / 1.048576E+6)}MB"
            tvGoodname.text = downloadInfo.description

            // Any status not matched below leaves visibility, texts and tags from the row's
            // previous binding.
            when (downloadInfo.downloadStatus) {
                DownloadStatus.WAITING -> {
                    // Visibility and background are only changed when they differ from the target
                    // state.
                    if (clProgressBar.visibility != View.GONE) {
                        clProgressBar.gone()
                    }
                    if (bt2.visibility != View.GONE) {
                        bt2.gone()
                    }
                    if (bt1.visibility != View.VISIBLE) {
                        bt1.visible()
                    }
                    if (bt1.background != drawable4880F8) {
                        bt1.background = drawable4880F8
                    }
                    bt1.text = getStringFromResource(R.string.install)
                    // Read back by the click handler in bindViewClickListener as the action code.
                    bt1.tag = INSTALL_TYPE
                }

                // In-progress states show only the pause button on the right, plus live progress.
                DownloadStatus.DOWNLOADING,
                DownloadStatus.DOWNLOAD_SUCCESS,
                DownloadStatus.UNCOMPRESS,
                DownloadStatus.UNCOMPRESS_SUCCESS -> {
                    if (clProgressBar.visibility != View.VISIBLE) {
                        clProgressBar.visible()
                    }
                    if (bt1.visibility != View.GONE) {
                        bt1.gone()
                    }
                    if (bt2.visibility != View.VISIBLE) {
                        bt2.visible()
                    }
                    if (bt2.background != drawableF99021) {
                        bt2.background = drawableF99021
                    }
                    bt2.text = getStringFromResource(R.string.pause)
                    bt2.tag = PAUSE_TYPE
                    // The bar takes the truncated value, so 45.67 gives 45, while the label shows
                    // "45.67%".
                    downloadProgressBar.progress = downloadInfo.progress.toInt()
                    tvProgressValue.text = "${decimalFormat.format(downloadInfo.progress)}%"
                }

                // Stopped or failed states offer continue on the left and uninstall on the right,
                // with the bar held at the last progress value.
                DownloadStatus.DOWNLOAD_PAUSE,
                DownloadStatus.DOWNLOAD_FAILED,
                DownloadStatus.DOWNLOAD_CANCELED,
                DownloadStatus.UNCOMPRESS_FAILURE -> {
                    if (clProgressBar.visibility != View.VISIBLE) {
                        clProgressBar.visible()
                    }
                    if (bt1.visibility != View.VISIBLE) {
                        bt1.visible()
                    }
                    if (bt1.background != drawable4880F8) {
                        bt1.background = drawable4880F8
                    }
                    if (bt2.visibility != View.VISIBLE) {
                        bt2.visible()
                    }
                    if (bt2.background != drawableF99021) {
                        bt2.background = drawableF99021
                    }
                    bt1.text = getStringFromResource(R.string.bat_continue)
                    bt1.tag = CONTINUE_INSTALL_TYPE
                    bt2.text = getStringFromResource(R.string.uninstall)
                    bt2.tag = UNINSTALL_TYPE
                    downloadProgressBar.progress = downloadInfo.progress.toInt()
                    // The label shows the pause string instead of a percentage.
                    tvProgressValue.text = getStringFromResource(R.string.pause)
                }

                // A finished download hides the progress area and offers reinstall and uninstall.
                DownloadStatus.COMPLETED -> {
                    if (clProgressBar.visibility != View.GONE) {
                        clProgressBar.gone()
                    }
                    if (bt1.visibility != View.VISIBLE) {
                        bt1.visible()
                    }
                    if (bt1.background != drawable4880F8) {
                        bt1.background = drawable4880F8
                    }
                    if (bt2.visibility != View.VISIBLE) {
                        bt2.visible()
                    }
                    if (bt2.background != drawableF99021) {
                        bt2.background = drawableF99021
                    }
                    bt1.text = getStringFromResource(R.string.reinstall)
                    bt1.tag = REINSTALL_TYPE
                    bt2.text = getStringFromResource(R.string.uninstall)
                    bt2.tag = UNINSTALL_TYPE
                }

                else -> {}
            }
        }
    }

    override fun bindViewClickListener(holder: BaseViewHolder) {
        super.bindViewClickListener(holder)
        // Only holders inflated with this adapter's item binding get the button handlers; other
        // holders keep only the base behaviour.
        if (holder !is BaseBindViewHolder<*> || holder.binding !is ItemDownloadDetailsBinding) {
            return
        }
        (holder.binding as ItemDownloadDetailsBinding).run {
            bt1.onClick {
                // Taken at click time so that a row that has moved reports where it is now;
                // NO_POSITION means the holder is not currently tied to an adapter position.
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@onClick
                }

                // Header rows come before the data, so with one header, adapter position 3 maps to
                // data index 2.
                val realPos = position - headerLayoutCount
                val downloadInfo = getItem(realPos)
                // A button whose tag was never set, such as in a row only bound through the
                // unmatched-status branch, ignores the click.
                if (downloadInfo != null && it.tag != null && it.tag is Int) {
                    onLeftBtClickListener?.invoke(it.tag as Int, downloadInfo.second, realPos)
                }
            }
            // Works the same way as the bt1 handler but reports to onRightBtClickListener.
            bt2.onClick {
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@onClick
                }

                val realPos = position - headerLayoutCount
                val downloadInfo = getItem(realPos)
                if (downloadInfo != null && it.tag != null && it.tag is Int) {
                    onRightBtClickListener?.invoke(it.tag as Int, downloadInfo.second, realPos)
                }
            }
        }
    }
}
