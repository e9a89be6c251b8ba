/*
 * Room DAO for DownloadInfo rows, built on the generic BaseDao with the name download_info_db.
 */
package com.telmeno.suichebao.db.download.dao

import androidx.room.Dao
import com.telmeno.baselibrary.storage.db.dao.BaseDao
import com.telmeno.suichebao.db.download.entity.DownloadInfo

@Dao
abstract class DownloadInfoDao : BaseDao<DownloadInfo>("download_info_db")
