/*
 * Loads every SingleIx row from the ix table on behalf of a live-data holder. On the first a()
 * call, it wraps an IxTableObserver for ix and stores the wrapper in the tracker. From then on,
 * changes to ix reach the holder through that observer, and later calls skip this step because
 * _observer is no longer null. Each call then reads the whole cursor and maps every row into a new
 * SingleIx, turning stored codes, JSON text and 0 or 1 flags back into fields. finalize releases
 * the query object.
 */
package com.obreza.tester.DataBase.dao;

import android.database.Cursor;

import androidx.i.d_2;
import androidx.i.i;

import com.obreza.tester.model.Status;
import com.obreza.tester.model.country.Country;
import com.obreza.tester.model.ix.SingleIx;
import com.obreza.tester.model.ix.Type;
import com.google.a.f;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

final class IxLiveData extends androidx.lifecycle.c_2 {

    final i query;


    final IxDaoImpl dao;

    IxLiveData(IxDaoImpl dao, Executor executor, i query) {
        super(executor);
        this.query = query;
        this.dao = dao;
    }

    /**
     * Created on the first a() call, and the non-null value stops later calls from registering
     * again.
     */
    private d_2.b_2 _observer;

    @Override
    public List<SingleIx> a() {
        if (_observer == null) {
            _observer = new IxTableObserver(this, "ix");
            // Register the observer with the database's invalidation tracker.
            d_2 tracker = dao.__db.d;
            d_2.b_2 wrappedObserver = new d_2.d_3(tracker, _observer);
            String[] tableNames = wrappedObserver.a;
            // Table ids and starting versions are filled per observed name, at the same index as
            // that name.
            int[] tableIds = new int[tableNames.length];
            int size = tableNames.length;
            long[] versions = new long[tableNames.length];
            for (int index = 0; index < size; index++) {
                // Names are lower-cased with Locale.US so the lookup does not depend on the device
                // locale. Under a Turkish locale, "IX" would otherwise lower-case to a dotless i
                // and miss "ix".
                Integer tableId = tracker.a.get(tableNames[index].toLowerCase(Locale.US));
                if (tableId == null) {
                    // An observed name missing from the tracker's map aborts a() before anything
                    // is stored in tracker.j, so _observer is set but never stored.
                    throw new IllegalArgumentException("There is no table with name " + tableNames[index]);
                }
                tableIds[index] = tableId;
                versions[index] = tracker.d;
            }
            d_2.c_2 wrapper = new d_2.c_2(wrappedObserver, tableIds, tableNames, versions);
            d_2.c_2 currentWrapper;
            // The wrapper goes into tracker.j while holding that object's lock. tracker.a() is
            // called only when that call returned null and tracker.i.a(tableIds) is true.
            synchronized (tracker.j) {
                currentWrapper = tracker.j.a(wrappedObserver, wrapper);
            }
            if (currentWrapper == null && tracker.i.a(tableIds)) {
                tracker.a();
            }
        }
        final Cursor _cursor = dao.__db.a(query);
        try {


            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a
            // schema without any of these names stops the load.
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");

            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("download_url");
            final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("type_id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfVotes = _cursor.getColumnIndexOrThrow("votes");
            final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("country_id");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
            final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
            final int _cursorIndexOfIslocal = _cursor.getColumnIndexOrThrow("islocal");
            final int _cursorIndexOfLove = _cursor.getColumnIndexOrThrow("love");
            final int _cursorIndexOfGcm = _cursor.getColumnIndexOrThrow("gcm");
            // Sizing the list from getCount avoids regrowth while rows are added.
            final List<SingleIx> _result = new ArrayList<SingleIx>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SingleIx _item;
                _item = new SingleIx();
                final int _tmp_status;
                _tmp_status = _cursor.getInt(_cursorIndexOfStatus);
                // Codes are tested in the order Error, Success, Normal, and any other code,
                // including one that no Status uses, becomes Loading. If two statuses shared a
                // code, the earlier one in this chain would win.
                _item.status = Status.Error.getCode() == _tmp_status ? Status.Error : Status.Success.getCode() == _tmp_status ? Status.Success : Status.Normal.getCode() == _tmp_status ? Status.Normal : Status.Loading;
                final String _tmp_url;
                _tmp_url = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmp_url);
                final String _tmp_download_url;
                _tmp_download_url = _cursor.getString(_cursorIndexOfDownloadUrl);
                _item.setDownloadUrl(_tmp_download_url);
                final Integer _tmp_type_id;
                // Nullable integer columns are checked with isNull first, so a NULL stays null
                // instead of being read as a number.
                if (_cursor.isNull(_cursorIndexOfTypeId)) {
                    _tmp_type_id = null;
                } else {
                    _tmp_type_id = _cursor.getInt(_cursorIndexOfTypeId);
                }
                _item.setTypeId(_tmp_type_id);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfType);
                // The stored text and Type.class go to a fresh f instance's a(), not to the
                // IxTypeConverter that produced the text on write.
                _item.type = new f().a(_tmp, Type.class);
                final Integer _tmp_id;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmp_id = null;
                } else {
                    _tmp_id = _cursor.getInt(_cursorIndexOfId);
                }
                _item.setId(_tmp_id);
                final Integer _tmp_votes;
                if (_cursor.isNull(_cursorIndexOfVotes)) {
                    _tmp_votes = null;
                } else {
                    _tmp_votes = _cursor.getInt(_cursorIndexOfVotes);
                }
                _item.setVotes(_tmp_votes);
                final Integer _tmp_country_id;
                if (_cursor.isNull(_cursorIndexOfCountryId)) {
                    _tmp_country_id = null;
                } else {
                    _tmp_country_id = _cursor.getInt(_cursorIndexOfCountryId);
                }
                _item.setCountryId(_tmp_country_id);
                final String _tmp_created_at;
                _tmp_created_at = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.setCreatedAt(_tmp_created_at);
                final String _tmp_updated_at;
                _tmp_updated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
                _item.setUpdatedAt(_tmp_updated_at);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCountry);
                _item.setCountry(new f().a(_tmp_1, Country.class));
                final int _tmp_islocal;
                _tmp_islocal = _cursor.getInt(_cursorIndexOfIslocal);
                _item.setIslocal(_tmp_islocal);
                final boolean _tmp_love;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfLove);
                // Any non-zero love value reads as true: 1 gives true and 0 gives false.
                _tmp_love = _tmp_2 != 0;
                _item.setLove(_tmp_love);
                final String _tmp_gcm;
                _tmp_gcm = _cursor.getString(_cursorIndexOfGcm);
                _item.setGcm(_tmp_gcm);

                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed on every path, including when a column lookup or a row
            // conversion throws.
            _cursor.close();
        }
    }

    @Override
    protected void finalize() {
        // The query object's a() runs only when this holder is garbage collected, so its timing is
        // not fixed.
        query.a();
    }
}
