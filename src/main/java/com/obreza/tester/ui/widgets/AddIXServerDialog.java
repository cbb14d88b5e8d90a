/*
 * Collects a new server from the dialog inputs, checks it, and hands a SingleIx to the activity's
 * DialogListener, either for testing or for saving as a loved entry. validateInput fills the four
 * URL strings and must run before buildIx, which reads them together with selectedType and
 * selectedCountry. bindListeners sets up the type spinner and the default country before the base
 * class wires the buttons.
 */
package com.obreza.tester.ui.widgets;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;

import com.obreza.tester.App.AppPreferences;
import com.obreza.tester.R;
import com.obreza.tester.adapter.TypeSpinnerAdapter;
import com.obreza.tester.model.Status;
import com.obreza.tester.model.country.Country;
import com.obreza.tester.model.ix.SingleIx;
import com.obreza.tester.model.ix.Type;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddIXServerDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.downurl)
    EditText downurl;
    TypeSpinnerAdapter typeAdapter;
    public AppPreferences appPreferences;
    @BindView(R.id.types)
    AppCompatSpinner types;
    @BindView(R.id.urlprotocal)
    Spinner urlprotocal;
    @BindView(R.id.downloadprotocal)
    Spinner downloadprotocal;
    /**
     * Stays null until the user picks an entry in the types spinner; validateInput stops while it
     * is null.
     */
    Type selectedType;
    ArrayList<Type> typeList;
    /**
     * fullUrl and downUrl hold the spinner's protocol prefixed to the typed text; plainUrl and
     * plainDownUrl hold the typed text alone.
     */
    String fullUrl;
    String plainUrl;
    String downUrl;
    String plainDownUrl;
    
    
    /**
     * The type list is stored under "types" and the help text under "help"; bindListeners in this
     * class and in BaseDialog read those keys back.
     */
    public static AddIXServerDialog newInstance(List list, String helpText) {
        AddIXServerDialog dialog = new AddIXServerDialog();
        Bundle args = new Bundle();
        args.putSerializable("types", (Serializable) list);
        args.putString("help", helpText);
        dialog.setArguments(args);
        return dialog;
    }
    
    
    private SingleIx buildIx() {
        SingleIx newIx = new SingleIx();
        newIx.setUrl(Patterns.WEB_URL.matcher(fullUrl).matches() ? fullUrl : plainUrl);
        newIx.setDownloadUrl(Patterns.WEB_URL.matcher(downUrl).matches() ? downUrl : plainDownUrl);
        newIx.setCountryId(selectedCountry.getId());
        newIx.setCountry(selectedCountry);
        newIx.setstatus(Status.Normal);
        newIx.setGcm(appPreferences.getFcmToken());
        newIx.setVotes(0);
        newIx.setOffline(true);
        newIx.setTypeId(selectedType.getId());
        newIx.setType(selectedType);
        newIx.setIslocal(1);
        return newIx;
    }
    
    /**
     * Checks the main URL, then the download URL, then the type, and stops at the first failure; a
     * URL passes when either its prefixed or its plain form matches the pattern.
     */
    private boolean validateInput() {
        fullUrl = urlprotocal.getSelectedItem().toString() + url.getText();
        plainUrl = url.getText().toString();
        downUrl = downloadprotocal.getSelectedItem().toString() + downurl.getText();
        plainDownUrl = downurl.getText().toString();
        if (TextUtils.isEmpty(url.getText()) || (!Patterns.WEB_URL.matcher(fullUrl).matches() &&
                !Patterns.WEB_URL.matcher(plainUrl).matches())) {
            url.setError(getString(R.string.urlinvalid));
            return false;
        } else if (TextUtils.isEmpty(downurl.getText()) || (!Patterns.WEB_URL.matcher(downUrl).matches() &&
                !Patterns.WEB_URL.matcher(plainDownUrl).matches())) {
            // The contribution section is made visible along with the error on the download field.
            dialogHelper.animateVisibility(contribution, true);
            downurl.setError(getString(R.string.urlinvalid));
            return false;
        } else if (selectedType == null) {
            // Opens the type spinner so the user can pick a type straight away.
            types.performClick();
            Toast.makeText(getActivity(), "Please Select server type", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Runs from the love button: on valid input it saves the server as loved through the listener
     * and switches the love icon; invalid input leaves everything unchanged.
     */
    @Override
    protected void submitContribution() {
        if (validateInput()) {
            SingleIx newIx = buildIx();
            newIx.setLove(true);
            listener.saveIx(newIx);
            love.setBackgroundResource(R.drawable.love);
        }
    }
    
    /**
     * With contribute checked, full validation and buildIx apply; otherwise only the main URL is
     * checked, and the listener gets a SingleIx carrying just the URL and a null country.
     */
    @Override
    protected void submitTestOnly() {
        if (contribute.isChecked()) {
            if (validateInput()) {
                SingleIx newIx = buildIx();
                listener.testIx(newIx);
            }
        } else {
            fullUrl = urlprotocal.getSelectedItem().toString() + url.getText();
            plainUrl = url.getText().toString();
            if (TextUtils.isEmpty(url.getText()) || (!Patterns.WEB_URL.matcher(fullUrl).matches() &&
                    !Patterns.WEB_URL.matcher(plainUrl).matches())) {
                url.setError(getString(R.string.urlinvalid));
            } else {
                SingleIx newIx = new SingleIx();
                newIx.setUrl(Patterns.WEB_URL.matcher(fullUrl).matches() ? fullUrl : plainUrl);
                newIx.setCountry(null);
                listener.testIx(newIx);
            }
        }
        
    }
    
    /**
     * Fills typeList from the arguments and sets a fixed default country with id 20 for buildIx,
     * then calls the base version, which reads the help text and wires the buttons.
     */
    @Override
    public void bindListeners() {
        typeList = (ArrayList) getArguments().getSerializable("types");
        selectedCountry = new Country();
        selectedCountry.setId(20);
        selectedCountry.setCode("BD");
        selectedCountry.setName("Bangladesh");
        typeAdapter = new TypeSpinnerAdapter(getActivity(), typeList);
        types.setAdapter(typeAdapter);
        types.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedType = typeList.get(position);
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            
            }
        });
        super.bindListeners();
    }
}
