/*
 * Wraps an operation's typed result with its raw text, a message and a status code. The factories
 * fix the status, and isSuccess and isFailed read it back.
 */
package com.telmeno.suichebao.common.devices.params

/**
 * @Description : 结果实体类
 */
data class ResultEntity<T>(val resultData: T, val originalData: String?, val msg: String?, val status: Int) {
    /**
     * A status other than RESULT_SUCCESS or RESULT_FAILED makes both flags false.
     */
    val isFailed: Boolean
        get() = status == RESULT_FAILED

    val isSuccess: Boolean
        get() = status == RESULT_SUCCESS

    companion object {
        const val RESULT_SUCCESS = 0
        const val RESULT_FAILED = 1

        fun <T> createSuccessResult(resultData: T, originalData: String? = null, msg: String? = null): ResultEntity<T> {
            return ResultEntity(resultData, originalData, msg, RESULT_SUCCESS)
        }

        fun <T> createFailedResult(resultData: T, originalData: String? = null, msg: String? = null): ResultEntity<T> {
            return ResultEntity(resultData, originalData, msg, RESULT_FAILED)
        }
    }
}
