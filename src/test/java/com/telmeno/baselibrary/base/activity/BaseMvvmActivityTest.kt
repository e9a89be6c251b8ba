/*
 * The base screen builds its own content: the binding named by the subclass's type argument is
 * inflated through its static inflate(LayoutInflater) and set as the content view, and the view
 * model of the view-model type argument is in place before the subclass hooks run.
 */
package com.telmeno.baselibrary.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BaseMvvmActivityTest {

    /**
     * A binding with no layout file: its root is a bare FrameLayout.
     */
    class RootBinding(private val root: FrameLayout) : ViewBinding {
        override fun getRoot(): View = root

        companion object {
            @JvmStatic
            fun inflate(inflater: LayoutInflater) = RootBinding(FrameLayout(inflater.context))
        }
    }

    class ScreenViewModel : BaseViewModel()

    /**
     * Keeps both type arguments generic, so the base class has to find them on ScreenActivity's
     * supertype, one level further up the chain.
     */
    abstract class MiddleActivity<VB : ViewBinding, VM : BaseViewModel> : BaseMvvmActivity<VB, VM>()

    class ScreenActivity : MiddleActivity<RootBinding, ScreenViewModel>() {
        val calls = mutableListOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate, where the base class builds its content.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        /**
         * Left empty so the base class's status-bar setup does not run here.
         */
        override fun statusBar() {}

        override fun initViewModel() {
            // super runs first, so "viewModel" is recorded after the base class has created the
            // model.
            super.initViewModel()
            calls.add("viewModel")
        }

        override fun initView(savedInstanceState: Bundle?) {
            // Records, at the moment initView runs, whether the root is already attached to a
            // parent and whether the model has the right type.
            calls.add("view:" + (mBinding.root.parent != null) + ":" + (mViewModel is ScreenViewModel))
        }

        override fun initObservers() {
            calls.add("observers")
        }

        override fun initClick() {
            calls.add("click")
        }

        override fun initData() {
            calls.add("data")
        }
    }

    @Test
    fun inflatesTypeArgumentBindingAsContentAndCreatesViewModelFirst() {
        // setup drives the activity through create, start and resume.
        val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // The root must be the first child of the system content frame.
        assertSame(activity.mBinding.root, content.getChildAt(0))
        assertTrue(activity.mViewModel is ScreenViewModel)
        assertEquals(listOf("viewModel", "view:true:true", "observers", "click", "data"), activity.calls)
    }
}
