/*
 * Checks in the background whether a TCP connection to a host and port can be opened. It then
 * reports true or false, together with the caller's tag, to an optional listener. The execute
 * arguments are the host and the port, both as strings.
 */
package com.obreza.tester.App;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public final class SocketPingTask extends AsyncTask {

    private PingListener listener;
    private Object tag;


    public SocketPingTask(PingListener listener, Object tag) {
        this.listener = listener;
        this.tag = tag;
    }

    private static Boolean pingHost(String... strings) {

        try (Socket sock = new Socket()) {
            // At least two strings are needed. A port that is not an integer raises
            // NumberFormatException, which neither catch covers.
            InetSocketAddress sockaddr = new InetSocketAddress(strings[0], Integer.parseInt(strings[1]));

            // 15000 ms caps the connect attempt at 15 seconds. A timeout lands in the IOException
            // branch and yields false.
            int timeoutMs = 15000;
            sock.connect(sockaddr, timeoutMs);
            return true;
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        String[] s = (String[]) objects;
        return pingHost(s);
    }

    @Override
    protected void onPostExecute(Object result) {
        // With no listener the result is dropped. AsyncTask runs onPostExecute on the main thread.
        if (listener != null) {
            listener.onResult((Boolean) result, tag);
        }
    }

    public interface PingListener {
        void onResult(Boolean result, Object tag);
    }


}
