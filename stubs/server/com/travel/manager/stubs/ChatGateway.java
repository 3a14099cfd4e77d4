// Stands in for the watch gateway (the server that relays voice between the app and the watches) and for the watch itself: a TCP server on loopback.
package com.travel.manager.stubs;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Frames are "[MO*<imei>*<seq>*<length>*<command>,<fields>]". INIT and LK are answered in kind, a
 * voice frame (JXTK) is acknowledged with JXTKR, and then the watch sends the same voice back in
 * JXTK part frames of at most PART hex characters each. No voice waits offline, so MOTKQ gets no
 * answer. Every frame received is kept for the tests.
 */
public class ChatGateway {

    /** Hex characters of voice in one part frame the watch sends. */
    public static final int PART = 1000;

    private static ChatGateway instance;

    private final List<String> frames = new ArrayList<>();
    private ServerSocket server;

    /** Starts the gateway once per JVM on a free loopback port. */
    public static synchronized ChatGateway start() {
        if (instance == null) {
            instance = new ChatGateway();
            try {
                instance.server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            daemon(instance::accept);
        }
        return instance;
    }

    public static ChatGateway get() {
        return instance;
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The frames received so far, in order. */
    public synchronized List<String> frames() {
        return new ArrayList<>(frames);
    }

    /** Forgets the frames received. */
    public synchronized void reset() {
        frames.clear();
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work, "ChatGateway");
        thread.setDaemon(true);
        thread.start();
    }

    private void accept() {
        while (true) {
            try {
                Socket socket = server.accept();
                daemon(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            Reader in = new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8);
            Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            StringBuilder frame = new StringBuilder();
            int c;
            while ((c = in.read()) != -1) {
                frame.append((char) c);
                if (c == ']') {
                    answer(frame.toString(), out);
                    out.flush();
                    frame.setLength(0);
                }
            }
        } catch (IOException e) {
            // the app closed the connection
        }
    }

    private void answer(String frame, Writer out) throws IOException {
        synchronized (this) {
            frames.add(frame);
        }
        String[] head = frame.substring(1, frame.length() - 1).split("\\*", 5);
        if (head.length < 5) {
            return;
        }
        String imei = head[1];
        String seq = head[2];
        String[] fields = head[4].split(",");
        switch (fields[0]) {
            case "INIT":
                out.write(frame(imei, seq, "INIT,1"));
                break;
            case "LK":
                out.write(frame(imei, seq, "LK"));
                break;
            case "JXTK":
                // JXTK,<type>,<name>,<part>,<parts>,<hex>
                String name = fields[1] + "," + fields[2];
                out.write(frame(imei, seq, "JXTKR," + name));
                String voice = fields[fields.length - 1];
                int parts = (voice.length() + PART - 1) / PART;
                for (int i = 0; i < parts; i++) {
                    String part = voice.substring(i * PART, Math.min(voice.length(), (i + 1) * PART));
                    out.write(frame(imei, "0000", "JXTK," + name + "," + (i + 1) + "," + parts + "," + part));
                }
                break;
            default:
                break;
        }
    }

    /** A frame whose length field is the content's length as four hex digits. */
    private static String frame(String imei, String seq, String content) {
        return "[MO*" + imei + "*" + seq + "*" + String.format("%04x", content.length()) + "*" + content + "]";
    }
}
