/*
 * Enumerates air flow sensor check results, each pairing a numeric state code with a user-facing
 * message.
 */
package com.telmeno.suichebao.common.partfunc

enum class AirFlowCheckState(var state: Int, var desc: String) {
    NORMAL(
        0,
        "当前空气流量传感器检测运作正常,请继续保持良好用车习惯,定期检测。"
    ),
    ABNORMAL_EXCESSIVE_INTAKE(
        2,
        "当前发动机进气量过大时,可能导致发动机动力不足,建议您定期检测,观察情况是否加重。"
    ),
    ABNORMAL_LOW_INTAKE(
        3,
        "当前发动机进气量过少时,可能导致发动机动力不足,建议您定期检测,观察情况是否加重。"
    );
}
