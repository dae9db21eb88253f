package com.google.android.material.timepicker;

/** Plain stand-in for a time picker part; counts g() calls. */
public final class c_2 {
    public int calls;

    public void g() {
        calls++;
    }
}
