package com.oblatia.iphone.comm.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The article view of SearchDetailActivity: the served wasabeef RichEditor.
 */
public class RichEditor extends jp.wasabeef.richeditor.RichEditor {

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
