/*
 * Row holder for a SingleIx that adds a type label, a download button, copy and share, and the
 * reachability check. When the hold animation from BaseHolder completes, onAnimationEnd shows
 * loading and pings the host and port of the main URL with a SocketPingTask. If that succeeds and
 * a download URL exists, onResult marks checkdone on the item and pings the download URL too. The
 * last successful result ends in an up vote with the flag true, and any failure ends in a down
 * vote. checkdone on the model is the state that tells the first ping from the second.
 */
package com.obreza.tester.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obreza.tester.App.DebugLog;
import com.obreza.tester.App.SocketPingTask;
import com.obreza.tester.R;
import com.obreza.tester.model.ix.SingleIx;
import com.obreza.tester.ui.activity.MainActivity.fragments.callback.ResultCallback;
import com.obreza.tester.util.LinkLauncher;

import java.net.MalformedURLException;
import java.net.URL;

public class IxHolder extends BaseHolder<SingleIx> {
    @BindView(R.id.type) TextView type;
    @BindView(R.id.download) ImageView download;
    IxHolder(View itemView, ResultCallback<SingleIx> updatecallback,LinkLauncher linkactions) {
        super(itemView,updatecallback,linkactions);
        // These listeners do not depend on the bound item, so they are set once here; bind sets
        // the copy and share listeners on every bind.
        servertext.setOnClickListener(view -> onServerClick(linkactions, view));
        download.setOnClickListener(view -> onDownloadClick(linkactions, view));

    }
    private void onServerClick(LinkLauncher linkactions, View view) {
        linkactions.openInBrowser(model.getUrl());
    }
    private void onDownloadClick(LinkLauncher linkactions, View view) {
        linkactions.openInBrowser(model.getDownloadUrl());
    }
    private void onShareClick(View view) {
        callback.onShare(model.getUrl());
    }
    private void checkUrl(URL url){
        SocketPingTask ping = new SocketPingTask(IxHolder.this, model);
        int port=url.getPort();
        if (port==-1){port=(url.getProtocol().equals("https")?443:80);}
        ping.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{url.getHost(),String.valueOf(port)});
    }
    @Override
    public final void onResult(Boolean isvalid, Object ix) {
        // The item comes from the argument rather than this.model, but the position reported with
        // the vote is the holder's current one.
        SingleIx single = ((SingleIx) ix);
        if (isvalid) {
            new StringBuilder().append(single.getUrl()).append(" : ").append(true);
            DebugLog.logDebugMessage();
            if (single.isCheckdone()) {
                new StringBuilder("downurl check").append(single.getDownloadUrl()).append(" : ").append(true);
                DebugLog.logDebugMessage();
            }
            // The main URL answered; check the download URL once before reporting success
            if (!single.getDownloadUrl().isEmpty()&&!single.isCheckdone()) {
                // Set before pinging so the second result takes the else branch and ends in an up
                // vote.
                single.setCheckdone(true);
                try {
                    DebugLog.logDebugMessage();
                    checkUrl(new URL(single.getDownloadUrl()));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A download URL that java.net.URL cannot parse counts as a failed check and
                    // leads to a down vote.
                    onResult(false, single);
                }
            }else{
                single.setCheckdone(true);
                callback.onUpVote(single,true,position);

            }
        } else {

            new StringBuilder().append(single.getUrl()).append(" : ").append(isvalid);
            DebugLog.logDebugMessage();
            // Either ping failing gives a down vote with the flag true.
            callback.onDownVote(single,true,position);
        }

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // cancelled is true when the touch ended before the animation finished; then nothing is
        // checked.
        if (!cancelled) {
            showLoading();
            try {
              // A main URL that java.net.URL cannot parse is reported as a failure through
              // onResult.
              checkUrl(new URL(model.getUrl()));
            } catch (MalformedURLException e) {
                e.printStackTrace();
                onResult(false, model);
            }
        }
    }

    @Override
    final void bind(SingleIx ix, int position) {
        // super.bind stores model and position, which the click handlers here read when they fire.
        super.bind(ix,position);
        servertext.setText(ix.getUrl());
        type.setText(ix.getType().getName());
        copy.setOnClickListener(view -> onCopyClick(view));
        share.setOnClickListener(view -> onShareClick(view));
        // getDownloadUrl must be non-null here and in onResult; an empty string hides the button.
        if (!ix.getDownloadUrl().isEmpty())
            download.setVisibility(View.VISIBLE);
        else
            download.setVisibility(View.GONE);
        // Type ids 2 and 3 get their own icons; any other id gets the server icon.
        if (ix.getType().getId()==2)
            type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie,0,0,0);
        else if (ix.getType().getId()==3)
            type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tv,0,0,0);
        else
            type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.server,0,0,0);

    }

    private void onCopyClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) servertext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // "Server" is only the clip's label; the copied text is the main URL.
        ClipData clip = ClipData.newPlainText("Server", model.getUrl());
        clipboard.setPrimaryClip(clip);
        callback.onCopied();
    }

    /**
     * Row clicks routed here by BaseHolder's constructor do nothing for this holder.
     */
    @Override
    public void onClick(View view) {
    }

}
