/*
 * A stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this project: the engine
 * settings made at start-up. The stand-in player decodes nothing, so they are only kept.
 */
package com.shuyu.gsyvideoplayer.player

object PlayerFactory {
    private var playManager: Class<*>? = null

    fun setPlayManager(manager: Class<*>) {
        playManager = manager
    }
}

class SystemPlayerManager

object IjkPlayerManager {
    private var logLevel = 0

    fun setLogLevel(level: Int) {
        logLevel = level
    }
}
