/*
 * Bridges a Netty channel to a ClientListener. On connect it keeps the handler context and reports
 * status 1. Each inbound buffer is decoded as UTF-8 and passed to onMessage. sendBytes writes
 * through the stored context. An exception reports status 0 and closes the channel. A writer-idle
 * event sends a heartbeat line.
 */
package app.net;

import android.util.Log;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.util.concurrent.Future;

import app.util.Logger;

import java.io.UnsupportedEncodingException;

public class NettyClientHandler extends SimpleChannelInboundHandler {
    public ClientListener listener;
    /**
     * Null until channelActive runs, so sendBytes called before connection drops its data.
     */
    public ChannelHandlerContext context;

    public NettyClientHandler(ClientListener l) {
        listener = l;
    }

    /**
     * Runs when a write finishes and logs whether it succeeded.
     */
    public static void logFuture(Future future) {
        Logger.debug("NettyClientHandler" + future.isSuccess() + future.toString());
    }

    public void readMessage(ChannelHandlerContext ctx, ByteBuf byteBuf) throws UnsupportedEncodingException {

        // Copies every readable byte, which consumes the buffer. A message split across reads is
        // decoded as separate strings.
        byte[] request = new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(request);
        String body = new String(request, "UTF-8");
        if (listener != null) listener.onMessage(body);
        System.out.println("Received from server: " + body);

    }

    /**
     * 链路成功创建
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        Log.e("NettyClientHandler", "channelActive");
        // Status 1 marks an active link; exceptionCaught reports 0.
        listener.onStatusChanged(1);
        context = ctx;
    }

    /**
     * 链路被关闭
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        Log.e("NettyClientHandler", "channelInactive");
    }

    @Override
    public void channelRead0(ChannelHandlerContext ctx, Object msg) throws UnsupportedEncodingException {
        // Assumes the pipeline delivers ByteBuf; any other type throws ClassCastException here.
        // SimpleChannelInboundHandler releases msg after this returns.
        readMessage(ctx, (ByteBuf) msg);
    }

    /**
     * 发送给服务器数据
     *
     * @param body 数据
     */
    public void sendBytes(byte[] body) {
        // Sized exactly to the payload; an empty array sends an empty buffer.
        ByteBuf byteBuf = Unpooled.buffer(body.length);
        byteBuf.writeBytes(body);
        if (context != null)
            context.writeAndFlush(byteBuf).addListener(future -> logFuture(future));
    }

    /**
     * 发生错误的时候
     *
     * @param ctx   Channel
     * @param cause Throwable
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        Log.e("NettyClientHandler", "exceptionCaught");
        listener.onStatusChanged(0);
        cause.printStackTrace();
        // Closing the channel leads Netty to call channelInactive afterwards.
        ctx.close();
    }

    /**
     * 心跳
     *
     * @param ctx ChannelHandlerContext
     * @param e   事件
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object e) {
        if (e instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) e;
            // Only writer idleness triggers a heartbeat; reader and all-idle events are ignored.
            // The events come from an IdleStateHandler placed earlier in the pipeline.
            if (event.state() == IdleState.WRITER_IDLE) {
                Channel channel = ctx.channel();
                channel.writeAndFlush("Heartbeat" + System.getProperty("line.separator"));
            }
        }
    }
}
