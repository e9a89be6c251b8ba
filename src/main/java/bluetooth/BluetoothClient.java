/*
 * Manages one classic Bluetooth RFCOMM connection and reports everything through an Android
 * Handler. connect starts a ConnectThread that blocks on socket.connect. On success that thread
 * calls connected, which starts a ConnectedThread that reads incoming bytes in a loop and forwards
 * them; on failure connectionFailed resets the state. The int state (0 at rest, 2 while a connect
 * attempt runs, 3 once connected) is shared between these threads and changed under the object's
 * monitor, and every change is posted to the handler. setHandler must be called before any
 * connect, because every path sends handler messages.
 */
package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.util.ByteUtils;
import app.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

public class BluetoothClient {
    /**
     * Created lazily by getInstance; after the first call the Context argument is ignored, and the
     * constructor does not keep it.
     */
    public static BluetoothClient instance;
    public BluetoothAdapter bluetoothAdapter;
    public static final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public ConnectThread connectThread;
    public ConnectedThread connectedThread;
    public int state;
    public Handler handler;
    public BluetoothDevice connectedDevice;

    public BluetoothClient(Context context) {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        state = 0;
    }

    public static BluetoothClient getInstance(Context context) {
        if (instance == null) {
            synchronized (BluetoothClient.class) {
                if (instance == null) {
                    instance = new BluetoothClient(context);
                }
            }
        }
        return instance;
    }

    public class ConnectThread extends Thread {
        public BluetoothSocket socket;
        public final BluetoothDevice device;
        private IOException createError;

        public ConnectThread(BluetoothDevice device) {
            this.device = device;
            BluetoothSocket tmp = null;
            try {
                tmp = device.createRfcommSocketToServiceRecord(sppUuid);
            } catch (IOException e) {
                createError = e;
            }
            socket = tmp;
        }

        @Override
        public void run() {
            if (socket == null) {
                connectionFailed(createError);
                return;
            }
            try {
                // Blocks until the link is up or fails; cancel from another thread closes the
                // socket, which makes this call throw and take the failure path.
                socket.connect();
            } catch (IOException e) {
                connectionFailed(e);
                try {
                    socket.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return;
            }
            // connected runs on this thread and takes the client's lock before it replaces the
            // read thread.
            connected(socket, device);
        }

        public void cancel() {
            if (socket == null) {
                return;
            }
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    public class ConnectedThread extends Thread {
        public final BluetoothSocket socket;
        public final InputStream inputStream;
        public final OutputStream outputStream;

        public ConnectedThread(BluetoothSocket socket) {
            this.socket = socket;
            InputStream inStream = null;
            OutputStream outStream = null;

            try {
                inStream = socket.getInputStream();
                outStream = socket.getOutputStream();
            } catch (IOException e) {
            }

            this.inputStream = inStream;
            this.outputStream = outStream;
        }

        @Override
        public void run() {
            int bytes;
            while (true) {
                try {
                    byte[] buffer = new byte[1024];
                    bytes = inputStream.read(buffer);
                    // The copy is trimmed to the count read, so the handler gets exactly the
                    // received bytes: a read of 5 bytes yields a 5-byte array.
                    byte[] dataBytes = new byte[bytes];
                    System.arraycopy(buffer, 0, dataBytes, 0, bytes);
                    Logger.info("蓝牙收数据:" + ByteUtils.bytesToHex(dataBytes));
                    // Message 7 carries the received bytes in its Bundle under read_msg.
                    Message msg = handler.obtainMessage(7);
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("read_msg", dataBytes);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    // Any read error ends the loop with message 5 and state 0. That includes the
                    // error caused by cancel closing the socket, so stop also produces a
                    // lost-connection message.
                    connectionLost();
                    break;
                }
            }
        }

        public void write(byte[] buffer) {
            try {
                outputStream.write(buffer);
                // After a successful write the same buffer is echoed to the handler as message 8
                // with both args -1; write errors are dropped without notice.
                handler.obtainMessage(8, -1, -1, buffer)
                        .sendToTarget();
            } catch (IOException e) {
            }
        }

        public void cancel() {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    public synchronized void connect(BluetoothDevice device) {
        // A pending connect attempt is cancelled only while state is 2, but an existing connection
        // is always torn down, so connecting to a new device drops the current one.
        if (state == 2 && connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
        connectThread = new ConnectThread(device);
        connectThread.start();
        setState(2);
    }

    public synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
        connectedThread = new ConnectedThread(socket);
        connectedThread.start();
        connectedDevice = device;
        // Message 3 announces the connection with the remote device name under device_name, just
        // before state becomes 3.
        Message msg = handler.obtainMessage(3);
        Bundle bundle = new Bundle();
        bundle.putString("device_name", device.getName());
        msg.setData(bundle);
        handler.sendMessage(msg);
        setState(3);
    }

    public final void connectionFailed(Exception e) {
        // Runs on the connect thread; message 4 carries the exception text in obj.
        Message msg = handler.obtainMessage(4);
        msg.obj = e.getMessage();
        handler.sendMessage(msg);
        connectedDevice = null;
        setState(0);
    }

    public final void connectionLost() {
        Message msg = handler.obtainMessage(5);
        handler.sendMessage(msg);
        connectedDevice = null;
        setState(0);
    }

    public synchronized void stop() {
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
        setState(0);
    }

    public Set getBondedDevices() {
        return bluetoothAdapter.getBondedDevices();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public final synchronized void setState(int state) {
        this.state = state;
        // Message 6 reports every state change with the new value in arg1; setHandler must have
        // been called first.
        this.handler.obtainMessage(6, state, -1).sendToTarget();
    }

    public void write(byte[] buffer) {
        ConnectedThread thread;
        // Only the thread reference is read under the lock, and the blocking write happens outside
        // it, so a slow write does not stall connect or stop. Data is discarded without notice
        // unless state is 3.
        synchronized (this) {
            if (this.state == 3) {
                thread = this.connectedThread;
            } else {
                return;
            }
        }
        thread.write(buffer);
    }
}
