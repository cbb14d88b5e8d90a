/*
 * Looks up the four views specific to AddIXServerDialog by id and assigns them to its fields after
 * the base constructor binds the shared BaseDialog views; unbind sets them to null and then lets
 * the base class clear its own.
 */
package com.obreza.tester.ui.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.internal.Utils;

import com.obreza.tester.R;

public class AddIXServerDialog_ViewBinding extends BaseDialog_ViewBinding {
    private AddIXServerDialog target;
    
    public AddIXServerDialog_ViewBinding(AddIXServerDialog target, View source) {
        super(target, source);
        
        this.target = target;
        
        // findRequiredViewAsType fails when the id is absent or the view has another type, so the
        // inflated layout must contain all four ids.
        target.downurl = Utils.findRequiredViewAsType(source, R.id.downurl, "field 'downurl'", EditText.class);
        target.types = Utils.findRequiredViewAsType(source, R.id.types, "field 'types'", AppCompatSpinner.class);
        target.urlprotocal = Utils.findRequiredViewAsType(source, R.id.urlprotocal, "field 'urlprotocal'", Spinner.class);
        target.downloadprotocal = Utils.findRequiredViewAsType(source, R.id.downloadprotocal, "field 'downloadprotocal'", Spinner.class);
    }
    
    @Override
    public void unbind() {
        AddIXServerDialog target = this.target;
        // A second unbind throws because target is set to null by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.downurl = null;
        target.types = null;
        target.urlprotocal = null;
        target.downloadprotocal = null;
        
        super.unbind();
    }
}
