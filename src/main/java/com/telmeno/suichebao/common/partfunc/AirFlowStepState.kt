/*
 * Steps of the air mass flow sensor check: which PIDs each step reads, for how long, and which step
 * follows. INITIAL lists every PID the check reads, so its read-state map has a slot for each.
 */
package com.telmeno.suichebao.common.partfunc

enum class AirFlowStepState(
    override var pids: MutableList<Int>?,
    override var checkDuration: Int,
    override var isLoop: Boolean,
    override var isOptionalStep: Boolean,
    override var desc: String,
) : IStepState {
    INITIAL(mutableListOf(21, 17, 42, 137, 138, 5), 0, false, false, "initial"),
    STEP0(mutableListOf(21), 0, false, false, "read the air flow pid"),
    STEP1(mutableListOf(21, 17, 42), 0, false, false, "read the air flow pid, rpm and engine run time"),
    STEP1_1_IDLING_DIALOG(mutableListOf(17), 0, true, true, "idle countdown"),
    STEP2(mutableListOf(5), 30, false, false, "read the air flow and engine load"),
    END(null, 0, false, false, "end");

    override fun moveToNextState(isSkippStep: Boolean): IStepState = nextOf(this, entries, isSkippStep)
}

/**
 * The step after [current] in [steps] (after the last comes the first); an optional step is passed
 * over when [isSkippStep] is set.
 */
internal fun <T : IStepState> nextOf(current: T, steps: List<T>, isSkippStep: Boolean): T {
    var i = (steps.indexOf(current) + 1) % steps.size
    if (isSkippStep && steps[i].isOptionalStep) i = (i + 1) % steps.size
    return steps[i]
}
