/*
 * Steps of the fuel system (fuel trim) check: which PIDs each step reads, for how long, and which
 * step follows. INITIAL lists every PID the check reads, so its read-state map has a slot for each.
 */
package com.telmeno.suichebao.common.partfunc

enum class FuelOilStepState(
    override var pids: MutableList<Int>?,
    override var checkDuration: Int,
    override var isLoop: Boolean,
    override var isOptionalStep: Boolean,
    override var desc: String,
) : IStepState {
    INITIAL(mutableListOf(0x07, 0x09, 0x11, 0x2A), 0, false, false, "initial"),
    STEP1(mutableListOf(0x11, 0x2A), 0, false, false, "read the rpm and engine run time"),
    STEP1_1_IDLING_DIALOG(mutableListOf(0x11), 0, true, true, "idle countdown"),
    STEP2(mutableListOf(0x07, 0x09), 30, false, false, "read the short and long term fuel trims"),
    END(null, 0, false, false, "end");

    override fun moveToNextState(isSkippStep: Boolean): IStepState = nextOf(this, entries, isSkippStep)
}
