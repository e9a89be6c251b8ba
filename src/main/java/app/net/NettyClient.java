/*
 * A Netty TCP client for one adapter on the local network (NsdDevice's link). connect opens the
 * channel in the background: NettyClientHandler reports status 1 when it is up and 0 on an error,
 * and a failed connect reports 0 as well. Text the adapter sends goes to the listener, which
 * NsdDevice uses to fill messageQueue; sendAndReceive writes a request and waits for the next
 * queued answer. A writer-idle period of HEARTBEAT_SECONDS makes the handler send a heartbeat line,
 * which the string encoder turns into bytes.
 */
package app.net;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class NettyClient {
    public static final int HEARTBEAT_SECONDS = 5;

    private final String host;
    private final int port;
    private final BlockingQueue<String> messageQueue = new LinkedBlockingQueue<>();
    private volatile ClientListener listener;
    private EventLoopGroup group;
    private Channel channel;
    private NettyClientHandler handler;

    public NettyClient(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void setListener(ClientListener listener) {
        this.listener = listener;
    }

    public BlockingQueue<String> getMessageQueue() {
        return messageQueue;
    }

    /**
     * The handler is given a listener that forwards to whatever listener is set at the time of
     * each event, so setListener(null) after disconnect silences late events.
     */
    public void connect() {
        ClientListener forward = new ClientListener() {
            @Override
            public void onStatusChanged(int status) {
                ClientListener l = listener;
                if (l != null) l.onStatusChanged(status);
            }

            @Override
            public void onMessage(Object msg) {
                ClientListener l = listener;
                if (l != null) l.onMessage(msg);
            }
        };
        handler = new NettyClientHandler(forward);
        group = new NioEventLoopGroup(1);
        ChannelFuture future = new Bootstrap()
                .group(group)
                .channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new IdleStateHandler(0, HEARTBEAT_SECONDS, 0),
                                new StringEncoder(), handler);
                    }
                })
                .connect(host, port);
        channel = future.channel();
        future.addListener(f -> {
            if (!f.isSuccess()) forward.onStatusChanged(0);
        });
    }

    public boolean isConnected() {
        return channel != null && channel.isActive();
    }

    public boolean isClosed() {
        return channel == null || !channel.isOpen();
    }

    /**
     * Drops answers left from earlier requests, writes the request and returns the next answer,
     * or null when none comes within timeout milliseconds.
     */
    public String sendAndReceive(byte[] data, long timeout) throws InterruptedException {
        messageQueue.clear();
        handler.sendBytes(data);
        return messageQueue.poll(timeout, TimeUnit.MILLISECONDS);
    }

    public void disconnect() {
        if (channel != null) channel.close();
        if (group != null) group.shutdownGracefully();
    }
}
