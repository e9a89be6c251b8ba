/*
 * Builds a form row that pairs a title with a text field. init inflates the binding, caches its
 * child views, applies XML attributes through initStyle and then wires the title click. The m*
 * fields hold what was last applied so later setters can reuse it; for example, setEditReadOnly
 * restores mHintText after read-only mode blanked the hint. Read-only mode from IBaseView runs
 * through setReadOnly, changeReadView and setEditReadOnly, which switch enabled state, focus and
 * hint together. Typed text survives recreation because the parent state and the text are wrapped
 * in one Bundle.
 */
package com.telmeno.suichebao.ui.widget.form

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ViewEditTextWithTitleBinding
import com.telmeno.suichebao.ui.widget.form.textwatchers.DecimalInputTextWatcher

class EditTextWithTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attrs, defStyleAttr), IBaseView {

    private var binding: ViewEditTextWithTitleBinding

    private var mTvTitle: AppCompatTextView//标题
    private var mEtContent: AppCompatEditText//输入框
    private var mIvWithStart: AppCompatImageView//图标
    private var mIvTitle: AppCompatImageView//图标
    private var mCutLine: View//下划线
    /**
     * These defaults only apply to views built without attributes. initStyle overwrites both
     * lengths with the attribute value, which falls back to 0.
     */
    private var mIntegerLength = 2
    private var mDecimalLength = 2
    private var mInputType: Int = InputType.TYPE_CLASS_TEXT//输入类型
    private var mHasStartIcon = true//是否显示星号
    private var mDecimalInputTextWatcher: TextWatcher? = null
    private var mHasCutLine = true//是否显示下划线
    private var mHintText: String? = ""//占位文
    private var mIsReadOnly: Boolean = false//是否只读，默认为可编辑
    private var mMaxLength: Int = 0//输入框最大长度,默认不设置
    private var isSingleLines = true//默认单行
    private var mImeOptions: Int = InputType.TYPE_NULL//完成按钮的作用
    private var mDigits: String? = null
    /**
     * Invoked by the title row click set up in initEvent. It stays null until setTitleListener is
     * called, and until then clicks do nothing.
     */
    private var titleListener: (() -> Unit)? = null//标题监听


    init {
        binding = ViewEditTextWithTitleBinding.inflate(LayoutInflater.from(context), this, true)
        mTvTitle = binding.tvTitle
        mEtContent = binding.etContent
        mIvWithStart = binding.ivStart
        mIvTitle = binding.ivTitle
        mCutLine = binding.cutLine
        // initStyle must run after the child views are cached above, because every setter it calls
        // writes to them.
        initStyle(attrs)
        initEvent()
    }

    /**
     * Both branches set the same title color, and only the editable branch reapplies the star icon
     * from mHasStartIcon. It ends by applying the stored mIsReadOnly rather than the argument, so
     * callers must update the field first, as setReadOnly does.
     */
    private fun changeReadView(isReadOnly: Boolean) {
        if (isReadOnly) {
            mTvTitle.setTextColor(
                ResourcesCompat.getColor(
                    mTvTitle.resources, R.color.cmTextColorPrimary, null
                )
            )
        } else {
            mTvTitle.setTextColor(
                ResourcesCompat.getColor(
                    mTvTitle.resources, R.color.cmTextColorPrimary, null
                )
            )
            setIsShowStartIcon(mHasStartIcon)
        }
        setEditReadOnly(mIsReadOnly)
    }

    /**
     * 事件
     */
    private fun initEvent() {
        binding.llTitle.onClick {
            titleListener?.invoke()
        }
    }

    /**
     * 初始化设置
     */
    private fun initStyle(attributeSet: AttributeSet?) {
        // All attribute handling sits in this block. A view built in code without attrs skips
        // every step here, including the default hint and the read-only setup.
        attributeSet?.let { attr ->
            val attributes = context.obtainStyledAttributes(attr, R.styleable.EditTextWithTitle)
            val title = attributes.getString(R.styleable.EditTextWithTitle_title)
            val hint = attributes.getString(R.styleable.EditTextWithTitle_et_hint)
            // A missing et_hint falls back to the please_enter string, so the hint is never null
            // after this.
            mHintText = hint ?: context.getString(R.string.please_enter)

            val content = attributes.getString(R.styleable.EditTextWithTitle_et_content)
            mHasStartIcon = attributes.getBoolean(R.styleable.EditTextWithTitle_has_star_icon, true)
            mHasCutLine = attributes.getBoolean(R.styleable.EditTextWithTitle_has_cut_line, true)
            mMaxLength = attributes.getInteger(R.styleable.EditTextWithTitle_et_max_length, 0)
            mDecimalLength = attributes.getInteger(R.styleable.EditTextWithTitle_et_decimal_length, 0)
            mIntegerLength = attributes.getInteger(R.styleable.EditTextWithTitle_et_integer_length, 0)
            mIsReadOnly = attributes.getBoolean(R.styleable.EditTextWithTitle_is_read_only, false)
            isSingleLines = attributes.getBoolean(R.styleable.EditTextWithTitle_et_is_single_lines, true)
            val icon = attributes.getDrawable(R.styleable.EditTextWithTitle_title_icon)
            mInputType = attributes.getInt(
                R.styleable.EditTextWithTitle_android_inputType,
                InputType.TYPE_CLASS_TEXT//默认输入类型
            )
            mImeOptions =
                attributes.getInt(R.styleable.EditTextWithTitle_android_imeOptions, InputType.TYPE_NULL)
            mDigits = attributes.getString(R.styleable.EditTextWithTitle_android_digits)


            mTvTitle.text = title
            setSingleLines(isSingleLines)
            setInputType(if (isSingleLines) mInputType else mInputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
            setImeOption(mImeOptions)
            // The decimal watcher takes precedence over the length filter. It is installed only
            // when both lengths are nonzero, e.g. integer 6 and decimal 2, and then et_max_length
            // is ignored. If either length is 0, the plain length filter is applied instead.
            if (mDecimalLength != 0 && mIntegerLength != 0) {
                setDecimalInputTextWatcher(mIntegerLength, mDecimalLength)
            } else {
                setMaxLength(mMaxLength)
            }

            // android:digits installs a DigitsKeyListener, which limits typed characters to that
            // set; it is applied after the input type.
            mDigits?.let { digits ->
                val digitsListener = DigitsKeyListener.getInstance(digits)
                mEtContent.keyListener = digitsListener
            }

            mEtContent.hint = mHintText
            mEtContent.setText(content)
            if (mHasStartIcon) {
                mIvWithStart.visibility = VISIBLE
            } else {
                mIvWithStart.visibility = GONE
            }
            //标题前图标
            if (icon == null) {
                mIvTitle.gone()
            } else {
                mIvTitle.visible()
                // The icon is set as the background, so it stretches to the image view's bounds.
                mIvTitle.setBackgroundDrawable(icon)
            }

            //设置下划线
            setHasCutLine(mHasCutLine)
            //设置只读
            setReadOnly(mIsReadOnly)
            //输入框文字对齐方式
            mEtContent.textAlignment = TEXT_ALIGNMENT_VIEW_END
            attributes.recycle()
        }
    }


    /**
     * 添加TextWatcher
     */
    fun addTextWatcher(watcher: TextWatcher) {
        binding.etContent.addTextChangedListener(watcher)
    }

    /**
     * 获取输入框内容
     */
    fun getContent(): String {
        // Leading and trailing whitespace is stripped, so input of two spaces returns an empty
        // string.
        return mEtContent.text?.trim().toString()
    }

    /**
     * 获取输入框
     */
    fun getEditText(): AppCompatEditText {
        return mEtContent
    }

    /**
     * 获取标题
     */
    fun getTitle(): String? {
        return mTvTitle.text?.toString()
    }

    /**
     * 是否为空
     */
    fun isNullText(): Boolean {
        val string = mEtContent.text?.trim()
        // Whitespace-only input counts as empty because the text is trimmed first.
        return string.isNullOrEmpty()
    }

    override fun isReadOnly(): Boolean {
        return mIsReadOnly
    }

    /**
     * 此方法用于还原存储的数据,也就是说当控件或activity被销毁时存储数据使用
     * parcelable中的superState对应的是onSaveInstanceState()中的 bundle.putParcelable("superState",
     * super.onSaveInstanceState());
     *
     * @param parcelable parcelable是onSaveInstanceState()中存储的数据
     */
    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        // Only a Bundle is unpacked with the keys written by onSaveInstanceState; any other state
        // goes straight to the parent.
        if (parcelable is Bundle) {
            super.onRestoreInstanceState(parcelable.getParcelable("superState"))
            val storedValue = parcelable.getString("editTextValue")
            // This runs after init, so the restored text replaces any et_content value set from
            // XML.
            mEtContent.setText(storedValue)
        } else {
            super.onRestoreInstanceState(parcelable)
        }
    }

    /**
     * 此方法用于存储数据,也就是说当控件或activity被销毁时存储数据使用
     * bundle.putParcelable("superState", super.onSaveInstanceState());*/
    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            // The parent's state is nested under superState so onRestoreInstanceState can hand it
            // back unchanged.
            putParcelable("superState", super.onSaveInstanceState())
            putString("editTextValue", mEtContent.text.toString())
        }
    }

    /**
     * 移除监听
     */
    fun removeDecimalInputTextWatcher() {
        binding.etContent.removeTextChangedListener(mDecimalInputTextWatcher)
    }

    fun removeTextWatcher(watcher: TextWatcher) {
        binding.etContent.removeTextChangedListener(watcher)
    }


    /**
     * 设置输入内容
     */
    fun setContent(content: String?) {
        // Null becomes an empty string, which clears the field.
        mEtContent.setText(content ?: "")
    }

    /**
     * 设置占位文
     */
    fun setContentHint(hint: String?) {
        // Null restores the default please_enter hint. The hint is applied right away, even while
        // the view is read-only.
        mHintText = hint ?: context.getString(R.string.please_enter)
        mEtContent.hint = mHintText
    }


    /**
     * @param integerDigits 整数部分长度
     * @param decimalDigits 小数部分长度
     */
    fun setDecimalInputTextWatcher(integerDigits: Int, decimalDigits: Int) {
        // The field keeps the newest watcher so removeDecimalInputTextWatcher can detach it by
        // reference.
        removeDecimalInputTextWatcher()
        mDecimalInputTextWatcher = DecimalInputTextWatcher(
            binding.etContent, integerDigits, decimalDigits
        )
        binding.etContent.addTextChangedListener(mDecimalInputTextWatcher)
    }

    /**
     * 编辑输入框是否可编辑
     */
    fun setEditReadOnly(isReadOnly: Boolean) {
        // Read-only turns off input and focus together. isSingleLine is set to the inverse, so
        // read-only text may wrap while editable text follows isSingleLines.
        with(mEtContent) {
            isEnabled = !isReadOnly
            isFocusable = !isReadOnly
            isFocusableInTouchMode = !isReadOnly
            isSingleLine = !isReadOnly && isSingleLines
        }
        if (isReadOnly) {
            // The hint is blanked while read-only and restored from mHintText once editing is
            // allowed again, so mHintText must hold the current hint.
            mEtContent.hint = ""
        } else {
            mEtContent.hint = mHintText ?: ""
        }
    }

    /**
     * 完成按钮事件监听
     */
    fun setEditorAction(editorActionListener: TextView.OnEditorActionListener) {
        binding.etContent.setOnEditorActionListener(editorActionListener)
    }

    /**
     * 下划线显示
     */
    fun setHasCutLine(hasCutLine: Boolean) {
        if (hasCutLine) {
            mCutLine.visibility = VISIBLE
        } else {
            // The line is set to GONE, so it frees its space instead of leaving a gap.
            mCutLine.gone()
        }

    }

    /**
     * 完成按钮设置
     */
    fun setImeOption(imeOption: Int) {
        binding.etContent.imeOptions = imeOption
    }

    /**
     * 输入框内容输入类型限制设置
     */
    fun setInputType(inputType: Int) {
        binding.etContent.inputType = inputType
    }

    /**
     * 设置是否显示星号
     */
    fun setIsShowStartIcon(isShow: Boolean) {
        // The flag is stored so changeReadView can restore the star when leaving read-only mode.
        mHasStartIcon = isShow
        if (isShow) {
            mIvWithStart.visibility = VISIBLE
        } else {
            mIvWithStart.visibility = GONE
        }
    }

    /**
     * @param mMaxLength 输入框输入的最大长度，0为无限制
     */
    fun setMaxLength(mMaxLength: Int) {
        // A positive value replaces all filters with one LengthFilter; e.g. 11 caps input at 11
        // characters. A value of 0 or less clears every filter and leaves the stored mMaxLength
        // unchanged.
        if (mMaxLength > 0) {
            this.mMaxLength = mMaxLength
            mEtContent.filters = arrayOf(InputFilter.LengthFilter(this.mMaxLength))
        } else {
            mEtContent.filters = arrayOf()
        }

    }

    /**
     * 设置只读
     */
    override fun setReadOnly(flag: Boolean) {
        // The field is written before changeReadView, which reads mIsReadOnly rather than the
        // passed flag.
        mIsReadOnly = flag
        changeReadView(mIsReadOnly)
        setEditReadOnly(mIsReadOnly)
    }


    /**
     * 设置光标位置
     */
    fun setSelection(index: Int) {
        mEtContent.setSelection(index)
    }

    /**
     * 设置是否单行输入
     */
    fun setSingleLines(isSingleLines: Boolean) {
        this.isSingleLines = isSingleLines
        if (isSingleLines) {
            // Assigns inputType directly, replacing any value setInputType applied earlier.
            mEtContent.inputType = InputType.TYPE_CLASS_TEXT//inputType返回类型.text
            mEtContent.isSingleLine = true
            mEtContent.maxLines = 1//输入框maxLines=1
            mEtContent.setHorizontallyScrolling(true)
        } else {
            mEtContent.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE//返回格式.Multi_line
            mEtContent.isSingleLine = false//输入框位多行输入
            // Unlimited lines with horizontal scrolling off let long text wrap and the field grow.
            mEtContent.maxLines = Int.MAX_VALUE
            mEtContent.setHorizontallyScrolling(false)
        }


        //设置滚动条样式
        mEtContent.scrollBarStyle = SCROLLBARS_INSIDE_INSET

    }

    /**
     * @param title 设置标题
     */
    fun setTitle(title: String?) {
        // A null title clears the text instead of leaving the old one.
        mTvTitle.text = title ?: ""
    }


    fun setTitleListener(listener: () -> Unit) {
        titleListener = listener
    }
}
