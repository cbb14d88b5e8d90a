package com.obreza.tester.App;

import android.os.AsyncTask;

import com.obreza.tester.model.ix.SingleIx;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Same check as SocketPingTask with a two-second timeout, reporting back which ix was tested and
 * in which run.
 */
public final class IxSocketPingTask extends AsyncTask {

    private IxPingListener listener;
    private SingleIx ix;
    private int runId;



    public IxSocketPingTask(IxPingListener listener, SingleIx ix, int runId) {
        this.listener = listener;
        this.ix = ix;
        this.runId = runId;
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
            // The run id is only echoed back, so the listener can tell which run the result is for.
            listener.onResult((Boolean) result, ix, runId);
        }
    }

    public interface IxPingListener {
        void onResult(Boolean result, SingleIx ix, int runId);
    }


}
