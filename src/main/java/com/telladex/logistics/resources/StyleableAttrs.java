package com.telladex.logistics.resources;

import com.telladex.logistics.R;

/**
 * The attribute arrays the custom widgets read, declared in res/values/attrs.xml. The widgets
 * read them by index, in the order declared there.
 */
public class StyleableAttrs {
    public static final int[] ContactButton = R.styleable.ContactButton;
    public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;
    public static final int[] TypeChoiceView = R.styleable.TypeChoiceView;
}
