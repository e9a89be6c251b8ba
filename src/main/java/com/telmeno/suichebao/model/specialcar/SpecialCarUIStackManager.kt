/*
 * Keeps a process-wide stack of opened page entries with a size cap, so pages can be pushed when
 * opened and later popped, peeked or searched to restore earlier data. The top of the stack is the
 * end of one list, and every public method synchronizes on the object.
 */
package com.telmeno.suichebao.model.specialcar

import com.telmeno.baselibrary.log.LogUtil

// 管理上下页面逻辑，记录打开的页面信息，用来di回页面数据
object SpecialCarUIStackManager {
    private val uiStack = ArrayList<SpecialCarUIStackEntry>()
    /**
     * At 50 entries, push evicts index 0, the oldest entry, before it appends.
     */
    private const val maxStackSize = 50

    /**
     * Copies into a new HashMap so later changes to the caller's map don't reach the stored entry;
     * null gives null.
     */
    private fun deepCopyExtra(extra: Map<String, Any?>?): HashMap<String, Any?>? {
        return extra?.toMap()?.let { HashMap(it) }
    }

    @Synchronized
    fun clear() {
        LogUtil.d("清空堆栈")
        uiStack.clear()
    }

    @Synchronized
    fun findEntry(predicate: (SpecialCarUIStackEntry) -> Boolean): SpecialCarUIStackEntry? {
        // Scans from the top down, so the newest match wins.
        return uiStack.findLast { predicate(it) }
    }

    @Synchronized
    fun findLastEntryByUt(ut: Int): SpecialCarUIStackEntry? {
        // Because push rejects repeated uts, at most one entry can match.
        val entry = uiStack.findLast { it.ut == ut }
        return entry
    }

    @Synchronized
    fun logStackHistory() {
        uiStack.forEach { entry ->
            LogUtil.d("历史条目: ut=${entry.ut}, 标题=${entry.title}, 时间=${entry.timestamp}, extra=${entry.extra}")
        }
    }

    @Synchronized
    fun peek(): SpecialCarUIStackEntry? {
        val entry = uiStack.lastOrNull()
        if (entry == null) LogUtil.w("堆栈为空，查看返回 null")
        return entry
    }

    @Synchronized
    fun pop(): SpecialCarUIStackEntry? {
        val entry = if (uiStack.isNotEmpty()) {
            uiStack.removeAt(uiStack.lastIndex).also {
                LogUtil.d("弹出 UT: ${it.ut}, 堆栈大小: ${uiStack.size}")
            }
        } else {
            LogUtil.w("尝试从空堆栈弹出条目")
            null
        }
        return entry
    }

    @Synchronized
    fun printStack() {
        LogUtil.d("当前堆栈: ${uiStack.map { it.ut to it.title }}")
    }

    @Synchronized
    fun push(
        ut: Int,
        bean: SpecialCarCommonBean?,
        title: String? = null,
        extra: Map<String, Any?>? = null,
        replaceOnDuplicateUt: Boolean = false
    ) {
        // A null bean only triggers a warning; the entry is still stored.
        if(null == bean) {
            LogUtil.w("尝试推送的条目 bean 为空，ut=$ut")
        }
        // A repeated ut is rejected wherever it sits in the stack, so the entry pushed first is
        // kept, unless replaceOnDuplicateUt is set, which removes the old entry before the push.
        val existIndex = uiStack.indexOfFirst { it.ut == ut }
        if (existIndex != -1 && replaceOnDuplicateUt) {
            LogUtil.d("发现重复 UT $ut 在堆栈索引 $existIndex，移除旧条目")
            uiStack.removeAt(existIndex)
        } else if (existIndex != -1) {
            LogUtil.d("发现重复 UT $ut 在堆栈索引 $existIndex，保留旧条目，忽略新推送")
            return
        }

        if (uiStack.size >= maxStackSize) {
            LogUtil.w("堆栈已满，移除最旧条目")
            uiStack.removeAt(0)
        }

        uiStack.add(
            SpecialCarUIStackEntry(
                ut = ut,
                bean = bean,
                title = title,
                timestamp = System.currentTimeMillis(),
                extra = deepCopyExtra(extra)
            )
        )
        LogUtil.d("推送 UT: $ut, 堆栈大小: ${uiStack.size}, 标题: $title, Extra: $extra")
    }


}
