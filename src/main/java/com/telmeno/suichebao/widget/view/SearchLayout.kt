/*
 * The special-car lists' search box (search_layout): every change of the text goes to the text
 * listener, the keyboard's search action and the search icon send the text to the search
 * listener, and the delete icon, shown while there is text, clears it.
 */
package com.telmeno.suichebao.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import com.telmeno.suichebao.databinding.SearchLayoutBinding

class SearchLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = SearchLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var onTextChanged: ((String) -> Unit)? = null
    private var onSearch: ((String) -> Unit)? = null

    init {
        binding.viewIvDelete.visibility = View.GONE
        binding.viewEtContent.isSingleLine = true
        binding.viewEtContent.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.viewEtContent.doAfterTextChanged {
            val text = it?.toString() ?: ""
            binding.viewIvDelete.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            onTextChanged?.invoke(text)
        }
        binding.viewEtContent.setOnEditorActionListener { v, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            onSearch?.invoke(v.text.toString())
            true
        }
        binding.viewIvSearch.setOnClickListener { onSearch?.invoke(binding.viewEtContent.text.toString()) }
        binding.viewIvDelete.setOnClickListener { binding.viewEtContent.setText("") }
    }

    fun setOnTextSearchListener(onTextChanged: (String) -> Unit, onSearch: (String) -> Unit) {
        this.onTextChanged = onTextChanged
        this.onSearch = onSearch
    }
}
