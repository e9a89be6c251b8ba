/*
 * Keeps a local table of PID names and units in step with PID definitions supplied by callers. It
 * builds on a generic DB manager, which this object supplies with its DAO and its timestamp rule.
 * Every lookup and the sync run inside runBlocking, so callers wait on their own thread until the
 * queries finish. updatePids looks up each incoming pid, collects existing rows that changed and
 * pids not yet stored, then writes each group in one batch.
 */
package com.telmeno.suichebao.db.pid.manager

import android.text.TextUtils
import com.telmeno.baselibrary.storage.db.manager.DBManager
import com.telmeno.baselibrary.utils.TimeUtils
import com.telmeno.dal.CommonBean
import com.telmeno.suichebao.db.database.DBFactory
import com.telmeno.suichebao.db.pid.dao.PidLDao
import com.telmeno.suichebao.db.pid.entity.PidL
import kotlinx.coroutines.runBlocking

object PidLDBM : DBManager<PidLDao, PidL>() {

    private val pidLDao by lazy { DBFactory.getInstance().getPidLDao() }

    /**
     * Sets creationTime only when it is empty, so a row keeps its first value, while updateTime is
     * overwritten with the same timestamp on every call.
     */
    override fun fillTime(obj: PidL): PidL {
        val now = TimeUtils.getFormattedDateTime()
        if (TextUtils.isEmpty(obj.creationTime)) {
            obj.creationTime = now
        }
        obj.updateTime = now
        return obj
    }

    override fun initDBDao(): PidLDao {
        return pidLDao
    }


    /**
     * Returns the first row whose pid column matches; extra rows with the same pid are ignored,
     * and a null or empty result gives null.
     */
    fun findPidLByPid(pid: Int): PidL? = runBlocking {
        val list = findByParamsList("pid", pid.toString())
        return@runBlocking if (list.isNullOrEmpty()) null else list[0]
    }


    /**
     * A null list gives an empty result; DAO rows are de-duplicated by pid, keeping the first row
     * met, so input pids 5, 5, 7 yield at most two rows.
     */
    @Throws(InterruptedException::class)
    fun findPidListByPids(pids: ArrayList<Int>?): List<PidL> = runBlocking {
        val pidList = ArrayList<PidL>()
        if (pids != null) {
            val findOBD2Pids = initDBDao().findPidListByPids(pids)
            findOBD2Pids?.let {
                val seenPids = HashSet<Int?>()
                for (pidL in it) {
                    if (seenPids.add(pidL.pid)) { // 返回true表示成功添加到set中
                        pidList.add(pidL)
                    }
                }
            }

        }
        return@runBlocking pidList
    }



    fun updatePids(pids: List<CommonBean.Pids>?) {
        if (pids.isNullOrEmpty()) {
            return
        }
        runBlocking {
            val needUpdateList = ArrayList<PidL>()
            val needInsertList = ArrayList<PidL>()

            for (pid in pids) {
                val pidL = findPidLByPid(pid.pid)
                if (pidL != null) {
                    // Rows whose short name, long name and unit already match are skipped, so
                    // unchanged pids cause no write.
                    if (!(pidL.shortName.equals(pid.simpleName) &&
                                pidL.longName.equals(pid.name) &&
                                pidL.units.equals(pid.unit))) {
                        needUpdateList.add(pidL.apply {
                            shortName = pid.simpleName
                            longName = pid.name
                            units = pid.unit
                        })
                    }
                } else {
                    needInsertList.add(
                        PidL(
                            pid = pid.pid,
                            longName = pid.name,
                            shortName = pid.simpleName,
                            units = pid.unit
                        )
                    )
                }
            }

            // Both batches are written only after the loop, so lookups for later pids never see
            // rows queued for insert earlier in the same call.
            if (needUpdateList.isNotEmpty()) {
                PidLDBM.update(*needUpdateList.toTypedArray())
            }
            if (needInsertList.isNotEmpty()) {
                PidLDBM.insert(needInsertList)
            }
        }
    }

}
