/*
 * The feedback form's grid of picked screenshots (gv_filter_image cells). While fewer than the
 * maximum are picked, a last "add" cell opens the picker through the listener's openPicture; each
 * picture has a delete mark that removes it and reports onDeleteClick; a tap on a picture reports
 * onItemClick with its position.
 */
package com.telmeno.suichebao.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.GvFilterImageBinding

/**
 * data is the caller's own list, changed in place. setData refills it and the delete mark removes
 * from it, so the caller always sees the current pictures. getItemCount decides whether an add
 * cell follows the pictures. onBindViewHolder then makes each position either that cell or a
 * picture cell and routes its clicks to the single, possibly null, listener.
 */
class GridImageAdapter(private val context: Context, val data: ArrayList<LocalMedia>) :
    RecyclerView.Adapter<BaseBindViewHolder<GvFilterImageBinding>>() {

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)

        fun onDeleteClick()

        fun openPicture()
    }

    /**
     * setSelectMax does not refresh the grid, so a new limit only shows once the adapter is next
     * notified.
     */
    private var selectMax = 9
    private var listener: OnItemClickListener? = null

    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Redraws every cell, because the add cell may appear or disappear along with the pictures.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<LocalMedia>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    private fun isAddCell(position: Int) = position == data.size

    /**
     * For example, 3 pictures with a maximum of 9 give 4 cells, and position 3 is the add cell.
     * With 9 pictures there are 9 cells and no add cell.
     */
    override fun getItemCount() = if (data.size < selectMax) data.size + 1 else data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseBindViewHolder(GvFilterImageBinding.inflate(LayoutInflater.from(context), parent, false))

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: BaseBindViewHolder<GvFilterImageBinding>, position: Int) {
        val binding = holder.binding
        // Both branches set the delete mark's visibility and the root's click listener. Recycled
        // holders keep whatever the previous bind left on them.
        binding.durationText.visibility = View.GONE
        if (isAddCell(position)) {
            binding.imageView.setImageResource(R.drawable.ic_add_image)
            binding.deleteImage.visibility = View.INVISIBLE
            binding.root.setOnClickListener { listener?.openPicture() }
            return
        }
        val media = data[position]
        Glide.with(context).load(media.availablePath).placeholder(R.drawable.ic_image_placeholder)
            .centerCrop().into(binding.imageView)
        binding.deleteImage.visibility = View.VISIBLE
        binding.deleteImage.setOnClickListener {
            // The position is read when tapped, since earlier deletes shift later pictures.
            // NO_POSITION during a layout change, or a position past the pictures, is ignored.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION || index >= data.size) return@setOnClickListener
            data.removeAt(index)
            // A full refresh is used, since a removal can also bring the add cell back. For
            // example, going from 9 of 9 pictures to 8 adds it.
            notifyDataSetChanged()
            listener?.onDeleteClick()
        }
        // Reads the position at tap time, so it matches the picture's current place after deletes.
        binding.root.setOnClickListener { v -> listener?.onItemClick(v, holder.bindingAdapterPosition) }
    }
}
