/*
 * Persists SingleIx rows in the ix table with hand-written SQL. The constructor creates statement
 * objects for insert, update and delete, each supplying its SQL text; the write ones also supply a
 * binder that copies a SingleIx into numbered placeholders. Public write methods run a statement
 * after __db.d() and call __db.f() only if it returned without throwing, with __db.e() in finally
 * on every path. The count lookups check whether the single count is non-zero and close the cursor
 * on every path, while getAll hands its select to IxLiveData. Binder positions must stay aligned
 * with the column order in each SQL string.
 */
package com.obreza.tester.DataBase.dao;

import android.database.Cursor;

import androidx.i.f;
import androidx.i.i;
import androidx.i.j;
import androidx.lifecycle.LiveData;

import com.obreza.tester.DataBase.converter.CountryConverter;
import com.obreza.tester.DataBase.converter.IxTypeConverter;
import com.obreza.tester.model.ix.SingleIx;

import java.util.List;

@SuppressWarnings("unchecked")
public final class IxDaoImpl implements IxDao {
    /**
     * Package-visible because IxLiveData reaches through it to run its query and to reach the
     * tracker.
     */
    final f __db;
    private final androidx.i.c_2 __insertionAdapterOfSingleIx;
    private final androidx.i.b_2 __deletionAdapterOfSingleIx;
    private final androidx.i.b_2 __updateAdapterOfSingleIx;
    /**
     * Writes the type field as the text stored in the type column. IxLiveData reads that column
     * back through a fresh f instance rather than this converter, so the two must agree on the
     * text form.
     */
    private final IxTypeConverter __typeConverter = new IxTypeConverter();
    private final CountryConverter __countryConverter = new CountryConverter();
    private final j __preparedStmtOfDeleteAll;

    /**
     * Shared holder for the deleteByUrl statement; each call borrows the statement and hands it
     * back afterwards.
     */
    private final j __preparedStmtOfDeleteByUrl;

    public IxDaoImpl(f __db) {
        this.__db = __db;
        this.__insertionAdapterOfSingleIx = new androidx.i.c_2(__db) {
            @Override
            public String a() {
                // INSERT OR REPLACE replaces an existing row that clashes on a unique or primary
                // key instead of failing. The 14 placeholders follow the column list in order,
                // from status at 1 to gcm at 14.
                return "INSERT OR REPLACE INTO `ix`(`status`,`url`,`download_url`,`type_id`,`type`,`id`,`votes`,`country_id`,`created_at`,`updated_at`,`country`,`islocal`,`love`,`gcm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(androidx.j.a.f stmt, Object o) {
                SingleIx value = (SingleIx) o;
                // Status is stored as its integer code. IxLiveData maps the code back by testing
                // statuses in a fixed order, so each Status needs its own code.
                stmt.a(1, value.status.getCode());
                if (value.getUrl() == null) {
                    // Each nullable field takes the one-argument call when null and the
                    // two-argument call with its value otherwise, so every position is filled
                    // either way.
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getUrl());
                }
                if (value.getDownloadUrl() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getDownloadUrl());
                }
                if (value.getTypeId() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getTypeId());
                }
                final String _tmp;
                _tmp = __typeConverter.toJson(value.type);
                if (_tmp == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, _tmp);
                }
                if (value.getId() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.getId());
                }
                if (value.getVotes() == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, value.getVotes());
                }
                if (value.getCountryId() == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, value.getCountryId());
                }
                if (value.getCreatedAt() == null) {
                    stmt.a(9);
                } else {
                    stmt.a(9, value.getCreatedAt());
                }
                if (value.getUpdatedAt() == null) {
                    stmt.a(10);
                } else {
                    stmt.a(10, value.getUpdatedAt());
                }
                final String _tmp_1;
                _tmp_1 = __countryConverter.toJson(value.getCountry());
                if (_tmp_1 == null) {
                    stmt.a(11);
                } else {
                    stmt.a(11, _tmp_1);
                }
                // islocal is bound without a null check. hasNonLocalId later counts rows whose
                // islocal is 0.
                stmt.a(12, value.getIslocal());
                final int _tmp_2;
                // love is stored as 1 for true and 0 for false, and IxLiveData reads any non-zero
                // value as true.
                _tmp_2 = value.isLove() ? 1 : 0;
                stmt.a(13, _tmp_2);
                if (value.getGcm() == null) {
                    stmt.a(14);
                } else {
                    stmt.a(14, value.getGcm());
                }
            }
        };
        this.__deletionAdapterOfSingleIx = new androidx.i.b_2(__db) {
            @Override
            public String a() {
                // Rows are matched by id alone, so the other fields of the passed ix do not affect
                // which row is removed.
                return "DELETE FROM `ix` WHERE `id` = ?";
            }

            @Override
            public void a(androidx.j.a.f stmt, Object o) {
                SingleIx value = (SingleIx) o;
                if (value.getId() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfSingleIx = new androidx.i.b_2(__db) {
            @Override
            public String a() {
                // UPDATE OR ABORT stops the statement on a constraint clash instead of replacing
                // rows. The 15th placeholder is the WHERE id, so the id is bound twice: updating
                // an ix with id 5 writes id 5 into the row whose id is 5.
                return "UPDATE OR ABORT `ix` SET `status` = ?,`url` = ?,`download_url` = ?,`type_id` = ?,`type` = ?,`id` = ?,`votes` = ?,`country_id` = ?,`created_at` = ?,`updated_at` = ?,`country` = ?,`islocal` = ?,`love` = ?,`gcm` = ? WHERE `id` = ?";
            }

            @Override
            public void a(androidx.j.a.f stmt, Object o) {
                SingleIx value = (SingleIx) o;
                stmt.a(1, value.status.getCode());
                if (value.getUrl() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getUrl());
                }
                if (value.getDownloadUrl() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getDownloadUrl());
                }
                if (value.getTypeId() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getTypeId());
                }
                final String _tmp;
                _tmp = __typeConverter.toJson(value.type);
                if (_tmp == null) {
                    stmt.a(5);
                } else {
                    stmt.a(5, _tmp);
                }
                if (value.getId() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.getId());
                }
                if (value.getVotes() == null) {
                    stmt.a(7);
                } else {
                    stmt.a(7, value.getVotes());
                }
                if (value.getCountryId() == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, value.getCountryId());
                }
                if (value.getCreatedAt() == null) {
                    stmt.a(9);
                } else {
                    stmt.a(9, value.getCreatedAt());
                }
                if (value.getUpdatedAt() == null) {
                    stmt.a(10);
                } else {
                    stmt.a(10, value.getUpdatedAt());
                }
                final String _tmp_1;
                _tmp_1 = __countryConverter.toJson(value.getCountry());
                if (_tmp_1 == null) {
                    stmt.a(11);
                } else {
                    stmt.a(11, _tmp_1);
                }
                stmt.a(12, value.getIslocal());
                final int _tmp_2;
                _tmp_2 = value.isLove() ? 1 : 0;
                stmt.a(13, _tmp_2);
                if (value.getGcm() == null) {
                    stmt.a(14);
                } else {
                    stmt.a(14, value.getGcm());
                }
                // This is the same value as placeholder 6. Because the new id also selects the
                // row, this update can never change a row's id.
                if (value.getId() == null) {
                    stmt.a(15);
                } else {
                    stmt.a(15, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new j(__db) {
            @Override
            public String a() {
                final String _query = "DELETE FROM ix";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByUrl = new j(__db) {
            @Override
            public String a() {
                final String _query = "DELETE FROM ix WHERE url = ?";
                return _query;
            }
        };
    }

    /**
     * Returns the long that the insertion adapter produces for this one row, and is reached from
     * insert.
     */
    private long insertIx(SingleIx ix) {
        __db.d();
        try {
            long _result = __insertionAdapterOfSingleIx.a(ix);
            __db.f();
            return _result;
        } finally {
            __db.e();
        }
    }


    private int deleteIx(SingleIx ix) {
        // _total starts at 0 and adds the adapter's int result. With one row, it equals that
        // single result.
        int _total = 0;
        __db.d();
        try {
            _total += __deletionAdapterOfSingleIx.a(ix);
            __db.f();
            return _total;
        } finally {
            __db.e();
        }
    }

    private int updateIx(SingleIx ix) {
        int _total = 0;
        __db.d();
        try {
            _total += __updateAdapterOfSingleIx.a(ix);
            __db.f();
            return _total;
        } finally {
            __db.e();
        }
    }


    @Override
    public int deleteByUrl(String url) {
        // The statement is borrowed before the block and handed back in finally after __db.e(), so
        // it is returned even when executing throws.
        final androidx.j.a.f _stmt = __preparedStmtOfDeleteByUrl.b();
        __db.d();
        try {
            if (url == null) {
                _stmt.a(1);
            } else {
                _stmt.a(1, url);
            }
            // The int from executing the statement is returned only after __db.f() has been
            // reached.
            final int _result = _stmt.a();
            __db.f();
            return _result;
        } finally {
            __db.e();
            __preparedStmtOfDeleteByUrl.a(_stmt);
        }
    }

    @Override
    public long insert(SingleIx ix) {
        return insertIx(ix);
    }

    @Override
    public LiveData<List<SingleIx>> getAll() {
        // The 0 is the count of placeholders. The query itself runs inside IxLiveData.a(), so this
        // method returns without reading the database.
        final i _statement = i.a("Select * FROM ix", 0);
        return new IxLiveData(this,__db.b, _statement).b;
    }

    @Override
    public boolean hasNonLocalId(int id) {
        // The 1 is the count of placeholders. Only rows with this id and islocal 0 count: an id
        // stored once with islocal 0 gives 1 and true, while rows with islocal 1 give 0 and false.
        final i _statement = i.a("Select count(*) FROM ix where id ==? and islocal= 0", 1);
        int _argIndex = 1;
        _statement.a(_argIndex, id);
        final Cursor _cursor = __db.a(_statement);
        try {
            final boolean _result;
            // An empty cursor yields false, and any count above zero yields true.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            // The cursor is closed and the query object's a() is called even when reading the
            // count throws.
            _cursor.close();
            _statement.a();
        }
    }

    @Override
    public int delete(SingleIx ix) {
        return deleteIx(ix);
    }

    @Override
    public boolean existsByUrl(String url) {
        // Same count pattern as hasNonLocalId, keyed on url with no islocal filter, so local and
        // non-local rows both count.
        final i _statement = i.a("Select count(*) FROM ix where url ==?", 1);
        int _argIndex = 1;
        if (url == null) {
            _statement.e[_argIndex] = 1;
        } else {
            _statement.a(_argIndex, url);
        }
        final Cursor _cursor = __db.a(_statement);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.a();
        }
    }

    @Override
    public int update(SingleIx ix) {
        return updateIx(ix);
    }
}
