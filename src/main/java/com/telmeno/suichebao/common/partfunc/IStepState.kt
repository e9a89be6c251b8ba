/*
 * Describes one step of a staged check: which PIDs it reads, for how long, and how it advances.
 */
package com.telmeno.suichebao.common.partfunc

interface IStepState {
    /**
     * Returns the step that follows; isSkippStep defaults to true.
     */
    fun moveToNextState(isSkippStep : Boolean = true): IStepState

    /**
     * 需要检测的数据列表
     */
    var pids: MutableList<Int>?

    /**
     * 检测时长
     */
    var checkDuration: Int

    /**
     * 是否是重复检测
     */
    var isLoop: Boolean

    /**
     * 是否是可选状态
     */
    var isOptionalStep:Boolean

    /**
     * 当前状态描述
     */
    var desc: String
}
