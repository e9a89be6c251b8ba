/*
 * Wraps a titled, length-limited text field: the inflated layout supplies a title row, an optional
 * star icon, the EditText and a typed/max counter. initStyle reads the XML attributes once, and
 * init then applies the max length and attaches a watcher that refreshes the counter after every
 * edit. setReadOnly hides the counter, disables focus and clears the hint; switching back restores
 * the hint, star icon and length limit from the stored fields. The typed text and the base view
 * state are saved together in one Bundle and restored from it.
 */
package com.telmeno.suichebao.ui.widget.form

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat

import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ViewLimitEditWithTitleBinding
import com.telmeno.suichebao.ui.widget.form.textwatchers.DecimalInputTextWatcher

/**
 * 带限制字数的edittext
 */
class LimitEditTextWithTitle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) , IBaseView{

    /**
     * Inflated as a property initializer, which runs before the init block, so every view
     * reference below exists when initStyle uses it.
     */
    private val binding: ViewLimitEditWithTitleBinding = ViewLimitEditWithTitleBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val mTvTitle: AppCompatTextView = binding.tvTitle
    private val mLlTitle: LinearLayoutCompat = binding.llTitle
    private val mEtContent: AppCompatEditText = binding.etContent
    private val mIvWithStart: AppCompatImageView = binding.ivStart
    private val mTvNum: AppCompatTextView = binding.tvEditNum
    private val mCutLine = binding.cutLine

    private var mHasStartIcon: Boolean = true
    /**
     * 0 means no limit: setMaxLength then hides the counter and installs no filter. It stays 0
     * when the view is built without attributes; with attributes it defaults to 100.
     */
    private var mMaxLength: Int = 0
    private var mIsReadOnly: Boolean = false
    /**
     * Kept apart from the EditText's hint because read-only mode blanks the visible hint, and
     * changeReadView restores it from here.
     */
    private var mHintText: String? = ""
    private var textWatcher: TextWatcher? = null
    private var mDecimalInputTextWatcher: TextWatcher? = null

    /**
     * Order matters: initStyle fills mMaxLength before setMaxLength uses it, and the counter
     * watcher is attached last.
     */
    init {
        initStyle(attrs)
        setMaxLength(mMaxLength)
        if (mIsReadOnly) mTvNum.visibility = View.GONE
        setTextWatcher()
    }

    //改变可编辑状态
    private fun changeReadView(isReadOnly: Boolean) {
        mTvTitle.run {
            if (isReadOnly) {
                setTextColor(ResourcesCompat.getColor(resources, R.color.cmTextColorPrimary, null))
            } else {
                setTextColor(ResourcesCompat.getColor(resources, R.color.cmTextColorPrimary, null))
                setIsShowStartIcon(mHasStartIcon)
            }
        }

        mTvNum.visibility = if (isReadOnly) View.GONE else View.VISIBLE
        // Re-applying the limit also decides counter visibility, so with mMaxLength 0 the counter
        // shown just above is hidden again.
        if (!isReadOnly) {
            setMaxLength(mMaxLength)
        }

        mEtContent.run {
            // Clearing both focus flags as well as enabled keeps the field from taking focus by
            // key or by touch.
            isEnabled = !isReadOnly
            isFocusable = !isReadOnly   //非焦点
            isFocusableInTouchMode = !isReadOnly
        }

        if (isReadOnly) {
            mEtContent.hint = ""
        } else {
            mEtContent.hint = mHintText ?: ""
        }
    }

    private fun initStyle(attributeSet: AttributeSet?) {
        attributeSet?.let {
            val obtainStyledAttributes: TypedArray = context.obtainStyledAttributes(
                it, R.styleable.LimitEditTextWithTitle
            )
            val title = obtainStyledAttributes.getString(R.styleable.LimitEditTextWithTitle_title)
            val gone = obtainStyledAttributes.getBoolean(R.styleable.LimitEditTextWithTitle_gone_title, false)
            val hint = obtainStyledAttributes.getString(R.styleable.LimitEditTextWithTitle_et_hint)
            // A missing hint attribute falls back to the same default prompt that setContentHint
            // uses for null.
            mHintText = hint ?: "请输入"
            val et_content = obtainStyledAttributes.getString(R.styleable.LimitEditTextWithTitle_et_content)
            val maxLength = obtainStyledAttributes.getInt(R.styleable.LimitEditTextWithTitle_et_max_length, 100)
            mHasStartIcon =
                obtainStyledAttributes.getBoolean(R.styleable.LimitEditTextWithTitle_has_star_icon, true)
            mIsReadOnly =
                obtainStyledAttributes.getBoolean(R.styleable.LimitEditTextWithTitle_is_read_only, false)
            mTvTitle.text = title
            mEtContent.hint = mHintText
            mEtContent.setText(et_content)
            mMaxLength = maxLength
            if (mHasStartIcon) {
                mIvWithStart.visibility = View.VISIBLE
            } else {
                mIvWithStart.visibility = View.GONE
            }
            mLlTitle.visibility = if (gone) View.GONE else View.VISIBLE
            // Applies the read-only or editable look while the TypedArray is still open; recycle
            // must stay after the last attribute read.
            setReadOnly(mIsReadOnly)
            obtainStyledAttributes.recycle()
        }
    }

    // 设置当前字数
    @SuppressLint("SetTextI18n")
    private fun setTextCount() {
        // Example: with "abc" typed and mMaxLength 100 the counter reads "3/100", and empty text
        // gives "0/100". The length is counted untrimmed.
        if (mEtContent.text.isNullOrEmpty()) {
            mTvNum.text = "0/$mMaxLength"
        } else {
            mTvNum.text = "${mEtContent.text.toString().length}" + "/" + mMaxLength
        }
    }

    private fun setTextWatcher() {
        // Removing the previous instance first keeps repeated calls from stacking duplicate
        // counter listeners.
        mEtContent.removeTextChangedListener(textWatcher)
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                setTextCount()
            }
        }
        mEtContent.addTextChangedListener(textWatcher)
    }

    /**
     * Listeners added here sit alongside the counter watcher and are not tracked, so this class
     * never removes them.
     */
    fun addTextWatcher(watch: TextWatcher) {
        mEtContent.addTextChangedListener(watch)
    }

    fun getContent(): String {
        // Trims surrounding whitespace, so "  ab " returns "ab", while isNullText checks the
        // untrimmed text.
        return mEtContent.text?.trim().toString()
    }

    fun getEditText(): AppCompatEditText {
        return mEtContent
    }

    fun isNullText(): Boolean {
        return mEtContent.text.isNullOrEmpty()
    }

    override fun isReadOnly(): Boolean {
        return mIsReadOnly
    }

    /**
     * Expects the Bundle built by onSaveInstanceState, and any other Parcelable goes straight to
     * the superclass. Setting the text fires the counter watcher, so the count is refreshed as
     * well.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            val bundle = state
            //pass the state or retrieved state back to the super class
            super.onRestoreInstanceState(bundle.getParcelable("limitEditTextWithTitleState"))
            val editTextValue = bundle.getString("editTextValue")
            mEtContent.setText(editTextValue)    //set value in EditText
        } else {
            //pass the state or retrieved state back to the super class
            super.onRestoreInstanceState(state)
        }
    }

    //保存状态及输入内容
    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            //put state of CustomView in bundle
            putParcelable("limitEditTextWithTitleState", super.onSaveInstanceState())
            //put state of EditText in the bundle with key "editTextValue"
            putString("editTextValue", mEtContent.text.toString())
        }
    }

    fun removeDecimalInputTextWatcher() {
        binding.etContent.removeTextChangedListener(mDecimalInputTextWatcher)
    }

    fun setContent(content: String?) {
        mEtContent.setText(content)
    }

    fun setContentHint(hint: String?) {
        mHintText = hint ?: "请输入"
        mEtContent.hint = hint ?: "请输入"
    }

    fun setDecimalInputTextWatcher(integerDigits: Int, decimalDigits: Int) {
        removeDecimalInputTextWatcher()
        mDecimalInputTextWatcher = DecimalInputTextWatcher(binding.etContent, integerDigits, decimalDigits)
        binding.etContent.addTextChangedListener(mDecimalInputTextWatcher)
    }

    fun setInputType(inputType: Int) {
        binding.etContent.inputType = inputType
    }

    fun setIsShowStartIcon(isShow: Boolean) {
        mHasStartIcon = isShow
        if (isShow) {
            mIvWithStart.visibility = View.VISIBLE
        } else {
            mIvWithStart.visibility = View.GONE
        }
    }

    /**
     * Replaces the whole filter array with one LengthFilter, which drops any other InputFilter on
     * the EditText. Zero or negative values only hide the counter and leave the filters and
     * mMaxLength unchanged.
     */
    fun setMaxLength(mMaxLength: Int) {
        if (mMaxLength > 0) {
            mTvNum.visibility = View.VISIBLE
            this.mMaxLength = Math.max(0, mMaxLength)
            mEtContent.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(this.mMaxLength)
            );
            setTextCount()
        } else {
            mTvNum.visibility = View.GONE
        }

    }
    /**
     * Implements IBaseView: it stores the flag for isReadOnly and restyles the views at once.
     */
    override fun setReadOnly(flag: Boolean) {
        mIsReadOnly = flag
        changeReadView(flag)
    }

    fun setTitle(title: String?) {
        mTvTitle.text = title ?: ""
    }

}
