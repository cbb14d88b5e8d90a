package com.obreza.tester.App;

import android.os.AsyncTask;

import com.obreza.tester.model.ix.SingleIx;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Same check as SocketPingTask with a two-second timeout, reporting back which ix and port were
 * tested.
 */
public final class IxSocketPingTask extends AsyncTask {

    private IxPingListener listener;
    private SingleIx ix;
    private int port;



    public IxSocketPingTask(IxPingListener listener, SingleIx ix, int port) {
        this.listener = listener;
        this.ix = ix;
        this.port = port;
    }

    /**
     * True only if a TCP connection to host strings[0] on port strings[1] opens within two
     * seconds; unknown hosts and I/O errors give false.
     */
    private static Boolean pingHost(String... strings) {

        try (Socket sock = new Socket()) {
            final InetSocketAddress sockaddr = new InetSocketAddress(strings[0], Integer.parseInt(strings[1]));

            final int timeoutMs = 2000;   // 2 seconds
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
        final String[] s = (String[]) objects;
        return pingHost(s);
    }

    @Override
    protected void onPostExecute(Object result) {
        if (listener != null) {
            // The port field is only echoed back; the port actually dialled comes from the execute
            // arguments.
            listener.onResult((Boolean) result, ix, port);
        }
    }

    public interface IxPingListener {
        void onResult(Boolean result, SingleIx ix, int port);
    }


}
