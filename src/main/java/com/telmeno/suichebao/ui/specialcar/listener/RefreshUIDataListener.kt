/*
 * Callback asking an implementer to refresh its UI data for one position.
 */
package com.telmeno.suichebao.ui.specialcar.listener

interface RefreshUIDataListener {
     fun onRefreshUIData(position: Int)
}
