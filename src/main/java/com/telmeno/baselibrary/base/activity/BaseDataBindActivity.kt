/*
 * Base screen on a view binding. The binding class is the subclass's type argument; its static
 * inflate(LayoutInflater) builds the layout, which becomes the content view. mBinding holds it.
 */
package com.telmeno.baselibrary.base.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseDataBindActivity<VB : ViewBinding> : BaseActivity() {
    lateinit var mBinding: VB

    /**
     * The layout comes from the binding, not from a layout id.
     */
    override val layoutResId: Int = 0

    override fun setContentLayout() {
        mBinding = inflateBinding(layoutInflater)
        setContentView(mBinding.root)
    }
}

/**
 * Walks up from the runtime class to the first type argument that is a subclass of bound, e.g. the
 * ActivityMainBinding of MainActivity : BaseMvvmActivity<ActivityMainBinding, MainViewModel>.
 */
internal fun Any.typeArgument(bound: Class<*>): Class<*> {
    var type: Class<*>? = javaClass
    while (type != null) {
        (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
            if (it is Class<*> && bound.isAssignableFrom(it)) return it
        }
        type = type.superclass
    }
    throw IllegalStateException("no ${bound.simpleName} type argument on ${javaClass.name}")
}

/**
 * Inflates the ViewBinding type argument of the receiver through its static inflate(LayoutInflater).
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> Any.inflateBinding(inflater: LayoutInflater): VB =
    typeArgument(ViewBinding::class.java).getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, inflater) as VB
