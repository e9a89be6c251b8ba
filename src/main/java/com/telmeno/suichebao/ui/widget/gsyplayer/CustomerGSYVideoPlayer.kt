/*
 * The app's video player view in the help and guide screens' layouts; VideoPlayerManager drives
 * it as a StandardGSYVideoPlayer.
 */
package com.telmeno.suichebao.ui.widget.gsyplayer

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class CustomerGSYVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs)
