/*
 * Shows a titled, tap-to-select row that holds a SelectItemBean<T> and displays its content text,
 * plus an optional star icon, right-side text and right icon. Unless the view is read-only, a
 * click on the content row passes the item currently held to the listener from setSelectListener.
 * An item is stored only through setContent. initStyle reads the XML attributes once and ends by
 * applying the read-only state. Read-only mode hides the right area and blanks the hint, and the
 * stored hint text comes back when editing is turned on again.
 */
package com.telmeno.suichebao.ui.widget.form

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat

import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ViewSingleSelectTextWithTitleBinding
import com.telmeno.suichebao.model.SelectItemBean

/**
 * 选择器
 */
class SingleSelectTextWithTitle<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) , IBaseView{

    private val binding: ViewSingleSelectTextWithTitleBinding = ViewSingleSelectTextWithTitleBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val mTvTitle: AppCompatTextView = binding.tvTitle
    private val mLlContent: LinearLayoutCompat = binding.llContent
    private val mTvContent: AppCompatTextView = binding.tvContent
    private val mIvWithStart: AppCompatImageView = binding.ivStart
    private val mCutLine = binding.cutLine
    private val mIvBack: AppCompatImageView = binding.ivBack
    private val mLlRight: LinearLayout = binding.llRight
    private val mTvRight: AppCompatTextView = binding.tvRightTxt

    private var mHasStartIcon: Boolean = true
    private var mIsReadOnly: Boolean = false
    private var mHintStr: String? = ""
    /**
     * The selected item. getContent returns this rather than the displayed text, so text set from
     * the tv_content attribute leaves it null.
     */
    private var mData: SelectItemBean<T>? = null
    private var selectListener: ((SelectItemBean<T>?) -> Unit)? = null


    init {
        initStyle(attrs)
        initEvent()
    }

    /**
     * A null drawable falls back to the icon_more mipmap, which is also what initStyle passes in
     * when no right_icon_background attribute is set.
     */
    fun setRightIconBg(rightIcon: Drawable?) {
        mIvBack.background =
            rightIcon ?: ResourcesCompat.getDrawable(context.resources, R.mipmap.icon_more, null)
    }

    /**
     * Unlike the Drawable overload, null here removes the background; a non-null value is used as
     * a drawable resource id.
     */
    fun setRightIconBg(rightIcon: Int?) {
        mIvBack.background =
            if (rightIcon == null) null else ResourcesCompat.getDrawable(context.resources, rightIcon, null)
    }

    private fun changeReadView(isReadOnly: Boolean) {
        mTvTitle.run {
            if (isReadOnly) {
                setTextColor(ResourcesCompat.getColor(resources, R.color.cmTextColorPrimary, null))
            } else {
                setTextColor(ResourcesCompat.getColor(resources, R.color.cmTextColorPrimary, null))
                // Re-applies the stored star-icon choice when editing is turned back on.
                setIsShowStartIcon(mHasStartIcon)
            }
        }

        // Hides the whole right area in read-only mode, whatever has_right_icon or the right text
        // say.
        mLlRight.visibility = if (isReadOnly) View.GONE else View.VISIBLE

        if (isReadOnly) {
            mTvContent.hint = ""
        } else {
            mTvContent.hint = mHintStr ?: ""
        }
    }

    private fun initEvent() {
        // The listener receives the held item, which is null until setContent has stored one. Taps
        // are ignored while the view is read-only.
        mLlContent.onClick {
            if (!mIsReadOnly) {
                selectListener?.invoke(getContent())
            }
        }
    }


    private fun initStyle(attributeSet: AttributeSet?) {
        // Without attributes none of this runs, so mHintStr stays empty and no hint, colors or
        // read-only styling are applied.
        attributeSet?.let {
            val obtainStyledAttributes: TypedArray = context.obtainStyledAttributes(
                it, R.styleable.SingleSelectTextWithTitle
            )
            val title = obtainStyledAttributes.getString(R.styleable.SingleSelectTextWithTitle_title)
            val hint = obtainStyledAttributes.getString(R.styleable.SingleSelectTextWithTitle_tv_hint)
            mHintStr = hint ?: context.getString(R.string.please_select)
            val content = obtainStyledAttributes.getString(R.styleable.SingleSelectTextWithTitle_tv_content)
            val color_content = obtainStyledAttributes.getColor(
                R.styleable.SingleSelectTextWithTitle_color_content,
                context.getColor(R.color.cmTextColorPrimary)
            )
            mHasStartIcon =
                obtainStyledAttributes.getBoolean(R.styleable.SingleSelectTextWithTitle_has_star_icon, true)
            mIsReadOnly =
                obtainStyledAttributes.getBoolean(R.styleable.SingleSelectTextWithTitle_is_read_only, false)

            val hasRight = obtainStyledAttributes.getBoolean(R.styleable.SingleSelectTextWithTitle_has_right_icon, true)
            val rightTxt = obtainStyledAttributes.getString(R.styleable.SingleSelectTextWithTitle_right_txt)

            val right_txt_color = obtainStyledAttributes.getColor(
                R.styleable.SingleSelectTextWithTitle_right_txt_clr,
                context.getColor(R.color.cmTextColorPrimary)
            )

            val drawable = obtainStyledAttributes.getDrawable(R.styleable.SingleSelectTextWithTitle_right_icon_background)

            mTvTitle.text = title
            mTvContent.hint = mHintStr
            mTvContent.text = content
            mTvContent.setTextColor(color_content)

            if (mHasStartIcon) {
                mIvWithStart.visibility = View.VISIBLE
            } else {
                mIvWithStart.visibility = View.GONE
            }

            mTvRight.setTextColor(right_txt_color)

            mIvBack.visibility = if (hasRight) View.VISIBLE else View.GONE
            setRightTitleTxt(rightTxt)
            setRightIconBg(drawable)
            // changeReadView, reached through setReadOnly, picks the visible hint from mHintStr
            // set above.
            setReadOnly(mIsReadOnly)
            obtainStyledAttributes.recycle()
        }
    }

    /**
     * Clears both the held item and the shown text, and it is the only way to make getContent
     * return null again.
     */
    fun clearData() {
        mData = null
        mTvContent.text = ""
    }

    fun getContent(): SelectItemBean<T>? {
        return mData
    }

    /**
     * Checks the shown text, not mData: XML content makes this false even while getContent returns
     * null.
     */
    fun isNullText(): Boolean {
        return mTvContent.text.isNullOrEmpty()
    }


    override fun isReadOnly(): Boolean {
        return mIsReadOnly
    }

    /**
     * A null argument is ignored and the previous item and text are kept, so clearData is needed
     * to empty the field.
     */
    fun setContent(content: SelectItemBean<T>?) {
        content?.let {
            mData = it
            mTvContent.text = it.content
        }
    }

    fun setContentHint(hint: String?) {
        mHintStr = hint ?: "请选择"
        mTvContent.hint = hint ?: "请选择"
    }

    fun setIsShowStartIcon(isShow: Boolean) {
        mHasStartIcon = isShow
        if (isShow) {
            mIvWithStart.visibility = View.VISIBLE
        } else {
            mIvWithStart.visibility = View.GONE
        }
    }

    fun setIvBack(visibility: Int) {
        mIvBack.visibility = visibility
    }

    override fun setReadOnly(flag: Boolean) {
        mIsReadOnly = flag
        changeReadView(flag)
    }

    fun setRightTitleTxt(content: String?) {
        // Shows the right text only when it is non-empty; null or empty text hides it through
        // gone().
        if (!content.isNullOrEmpty() && content.isNotEmpty()) {
            mTvRight.text = content
            mTvRight.visible()
        } else {
            mTvRight.gone()
        }
    }

    fun setSelectListener(listener: (SelectItemBean<T>?) -> Unit) {
        selectListener = listener
    }

    fun setTitle(title: String?) {
        mTvTitle.text = title ?: ""
    }

    fun setTitleLeftIconBg(@DrawableRes id: Int) {
        var drawable = ResourcesCompat.getDrawable(resources, id, null)
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size. The other three compound slots are cleared.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mTvTitle.setCompoundDrawables(drawable, null, null, null)
    }
}
