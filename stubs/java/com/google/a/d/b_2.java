// Stand-in for the JSON library's token kinds: what a JSON reader will read next.
package com.google.a.d;

public enum b_2 {
    BEGIN_ARRAY,
    END_ARRAY,
    BEGIN_OBJECT,
    END_OBJECT,
    NAME,
    STRING,
    NUMBER,
    BOOLEAN,
    NULL,
    END_DOCUMENT
}
