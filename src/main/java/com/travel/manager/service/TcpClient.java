package com.travel.manager.service;

import android.util.Log;

import com.travel.manager.Utils.Constants;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one connection to the watch gateway (Constants.chatHost:chatPort). run() connects and hands
 * each frame "[...]" it reads to the listener until destory() closes the connection; sendMessage
 * hands a frame to the one writer thread, which writes the frames on it in the order given.
 */
public class TcpClient {

    private static final String TAG = "TcpClient";

    private static TcpClient instance;

    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private OnMessageReceived listener;
    private Socket socket;

    public interface OnMessageReceived {
        void messageReceived(String message);
    }

    public static synchronized TcpClient getInstance() {
        if (instance == null) {
            instance = new TcpClient();
        }
        return instance;
    }

    public void setListener(OnMessageReceived listener) {
        this.listener = listener;
    }

    /**
     * Connects and reads frames until the connection ends.
     */
    public void run() {
        Socket s = null;
        try {
            s = new Socket(Constants.chatHost, Constants.chatPort);
            synchronized (this) {
                socket = s;
                notifyAll();
            }
            Reader in = new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder frame = new StringBuilder();
            int c;
            while ((c = in.read()) != -1) {
                frame.append((char) c);
                if (c == ']') {
                    listener.messageReceived(frame.toString());
                    frame.setLength(0);
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "run: " + e.getMessage());
        } finally {
            synchronized (this) {
                if (socket == s) {
                    socket = null;
                }
            }
            close(s);
        }
    }

    /**
     * Returns at once: the writer thread writes the frame after the ones given before it.
     */
    public void sendMessage(final String message) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                write(message);
            }
        });
    }

    /**
     * Writes a frame; waits up to 5 s for run() to connect, and drops the frame without a connection.
     */
    private void write(String message) {
        Socket s;
        synchronized (this) {
            for (int i = 0; socket == null && i < 50; i++) {
                try {
                    wait(100);
                } catch (InterruptedException e) {
                    break;
                }
            }
            s = socket;
        }
        if (s == null) {
            Log.w(TAG, "sendMessage: not connected");
            return;
        }
        try {
            OutputStream out = s.getOutputStream();
            synchronized (out) {
                out.write(message.getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException e) {
            Log.w(TAG, "sendMessage: " + e.getMessage());
        }
    }

    public void destory() {
        Socket s;
        synchronized (this) {
            s = socket;
            socket = null;
        }
        close(s);
    }

    private static void close(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                Log.w(TAG, "close: " + e.getMessage());
            }
        }
    }
}
