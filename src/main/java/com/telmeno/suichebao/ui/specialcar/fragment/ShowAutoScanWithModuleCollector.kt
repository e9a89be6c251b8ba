/*
 * Collects navigation events and reacts only to ShowAutoScanWithModule: it copies the scan counts
 * from the event data into the fragment's scanning and result views, then hands the params to the
 * view model. Null or any other event is ignored. The fragment reaches it through onCollect.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.visible
import com.telmeno.suichebao.model.specialcar.SpecialCarNavigationEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集导航事件
 */
private class ShowAutoScanWithModuleCollector(fragment: SpecialCarAutoScanWithModuleFragment) :
    FlowCollector<SpecialCarNavigationEvent?> {

    private val mFragment = fragment

    override suspend fun emit(value: SpecialCarNavigationEvent?) {
        when (value) {
            is SpecialCarNavigationEvent.ShowAutoScanWithModule -> {
                value.params?.data?.let { data ->
                    mFragment.mScanningView.aswmPbScanning.max = data.cnt ?: 0
                    mFragment.mScanningView.aswmPbScanning.progress = data.idx ?: 0
                    // A null count becomes an empty string, so the text is blank rather than
                    // "null".
                    mFragment.mResultView.aswmTvResultDesc.text = (data.noDtcSysNum ?: "").toString()
                    mFragment.mResultView.aswmTvResultTitle.text = (data.existDtcSysNum ?: "").toString()
                    mFragment.mResultView.aswmTvResultCount.text = (data.totalDtcNum ?: "").toString()
                    // The marker is shown only for at least one code. For example, totalDtcNum 3 shows it,
                    // while null counts as 0 and hides it.
                    if ((data.totalDtcNum ?: 0) > 0) {
                        with(mFragment.mResultView.aswmIvResultMarker) { visible() }
                    } else {
                        with(mFragment.mResultView.aswmIvResultMarker) { gone() }
                    }
                }
                // Runs after the view updates, even when params or its data is null.
                mFragment.mViewModel.dealParams(
                    value.params,
                    mFragment.mSpecialCarTestVM.carInitParams
                )
            }

            else -> {

            }
        }
    }
}

/** Hands one navigation event to a new collector for fragment. */
internal suspend fun SpecialCarNavigationEvent?.onCollect(fragment: SpecialCarAutoScanWithModuleFragment) =
    ShowAutoScanWithModuleCollector(fragment).emit(this)
