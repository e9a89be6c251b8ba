/*
 * Steps of the throttle carbon-deposit check: which PIDs each step reads, for how long, and which
 * step follows. INITIAL lists every PID the check reads, so its read-state map has a slot for each.
 */
package com.telmeno.suichebao.common.partfunc

enum class CarbonStepState(
    override var pids: MutableList<Int>?,
    override var checkDuration: Int,
    override var isLoop: Boolean,
    override var isOptionalStep: Boolean,
    override var desc: String,
) : IStepState {
    INITIAL(mutableListOf(17, 22, 42, 6, 140, 141), 0, false, false, "initial"),
    PREPARE(mutableListOf(17, 22, 42), 0, false, false, "check that the car supports the test"),
    STEP1_1_IDLING_DIALOG(mutableListOf(17), 0, true, true, "idle countdown"),
    STEP2(mutableListOf(17), 30, true, false, "sample the idle rpm"),
    STEP3(mutableListOf(22, 6), 0, false, false, "read the throttle position and coolant temperature"),
    STEP3_0(mutableListOf(140, 141), 0, false, true, "read the ambient temperature"),
    END(null, 0, false, false, "end");

    override fun moveToNextState(isSkippStep: Boolean): IStepState = nextOf(this, entries, isSkippStep)
}
